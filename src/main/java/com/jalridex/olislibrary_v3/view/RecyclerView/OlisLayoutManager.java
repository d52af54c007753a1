/*
 * A LinearLayoutManager that only forwards the context, so it keeps the default vertical,
 * non-reversed layout.
 */
package com.jalridex.olislibrary_v3.view.RecyclerView;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class OlisLayoutManager extends LinearLayoutManager {

    public OlisLayoutManager(Context context) {
        super(context);
    }
}
