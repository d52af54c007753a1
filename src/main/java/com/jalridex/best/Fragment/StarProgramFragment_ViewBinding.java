/*
 * Assigns StarProgramFragment's status bar, empty placeholder and recycler view from its layout,
 * throwing if any id is missing. Clicks on the Back view are routed to the fragment's Back method,
 * and unbind clears the fields and the listener.
 */
package com.jalridex.best.Fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalridex.best.R;

public class StarProgramFragment_ViewBinding implements Unbinder {
    private StarProgramFragment target;
    private View backView;

    public StarProgramFragment_ViewBinding(final StarProgramFragment target, View source) {
        this.target = target;
        target.mStatusBar = Utils.findRequiredView(source, R.id.StatusBar, "field 'mStatusBar'");
        target.mEmpty = Utils.findRequiredView(source, R.id.Empty, "field 'mEmpty'");
        target.mStarRecyclerView = Utils.findRequiredViewAsType(source, R.id.StarRecyclerView, "field 'mStarRecyclerView'", RecyclerView.class);
        // The Back view has no field in the fragment, so it is kept only in backView, where unbind
        // can remove its listener.
        View view = Utils.findRequiredView(source, R.id.Back, "method 'Back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.Back();
            }
        });
    }

    /**
     * Single use: a second call throws because target has already been cleared.
     */
    @Override public void unbind() {
        StarProgramFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        else {
            this.target = null;
            target.mStatusBar = null;
            target.mEmpty = null;
            target.mStarRecyclerView = null;
            backView.setOnClickListener(null);
            backView = null;
        }
    }
}
