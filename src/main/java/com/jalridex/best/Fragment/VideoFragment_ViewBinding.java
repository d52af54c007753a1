/*
 * Assigns VideoFragment's single view field, the news RecyclerView, from the inflated layout and
 * throws if the id is missing. unbind sets the field back to null and rejects a second call with
 * IllegalStateException.
 */
package com.jalridex.best.Fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalridex.best.R;

public class VideoFragment_ViewBinding implements Unbinder {
    private VideoFragment target;

    public VideoFragment_ViewBinding(VideoFragment target, View source) {
        this.target = target;
        target.mNewsRecyclerView = Utils.findRequiredViewAsType(source, R.id.NewsRecyclerView, "field 'mNewsRecyclerView'", RecyclerView.class);
    }

    @Override public void unbind() {
        VideoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        else {
            this.target = null;
            target.mNewsRecyclerView = null;
        }
    }
}
