/*
 * Binds the gift list's RecyclerView and empty view onto the fragment in the generated Butter
 * Knife style. unbind clears both fields and throws if it is called a second time.
 */
package com.jalridex.best.Fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalridex.best.R;

public class GiftFragment_ViewBinding implements Unbinder {
    private GiftFragment target;

    public GiftFragment_ViewBinding(GiftFragment target, View source) {
        this.target = target;


        target.mGiftRecyclerView = Utils.findRequiredViewAsType(source, R.id.GiftRecyclerView, "field 'mGiftRecyclerView'", RecyclerView.class);
        target.mEmpty = Utils.findRequiredView(source, R.id.Empty, "field 'mEmpty'");
    }

    @Override
    public void unbind() {
        GiftFragment target = this.target;
        // The target is nulled right after this check, so a repeated unbind fails instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGiftRecyclerView = null;
        target.mEmpty = null;
    }
}
