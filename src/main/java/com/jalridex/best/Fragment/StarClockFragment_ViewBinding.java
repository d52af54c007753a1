/*
 * Assigns StarClockFragment's five view fields from the inflated dialog layout and sends clicks on
 * the Cancel and Confirm views to the fragment's methods of the same names. It must be built with
 * the fragment and its inflated root view; each required lookup throws if its id is missing.
 * unbind reverses every assignment and listener.
 */
package com.jalridex.best.Fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalridex.best.R;

public class StarClockFragment_ViewBinding implements Unbinder {
    private StarClockFragment target;
    private View cancelView;
    private View confirmView;

    public StarClockFragment_ViewBinding(final StarClockFragment target, View source) {
        this.target = target;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.Title, "field 'mTitle'", TextView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.Content, "field 'mContent'", TextView.class);
        // One lookup serves both the field and the click method, so the description names both for
        // the error message.
        View view = Utils.findRequiredView(source, R.id.Cancel, "field 'mCancel' and method 'Cancel'");
        target.mCancel = Utils.castView(view, R.id.Cancel, "field 'mCancel'", TextView.class);
        cancelView = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap does not
        // call Cancel twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.Cancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.Confirm, "field 'mConfirm' and method 'Confirm'");
        target.mConfirm = Utils.castView(view, R.id.Confirm, "field 'mConfirm'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.Confirm();
            }
        });
        target.mDialogLayout = Utils.findRequiredViewAsType(source, R.id.DialogLayout, "field 'mDialogLayout'", LinearLayout.class);
    }

    /**
     * Can run only once: the second call finds target null and throws. Removing the listeners also
     * drops their captured reference to the fragment.
     */
    @Override public void unbind() {
        StarClockFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        else {
            this.target = null;
            target.mTitle = null;
            target.mContent = null;
            target.mCancel = null;
            target.mConfirm = null;
            target.mDialogLayout = null;
            cancelView.setOnClickListener(null);
            cancelView = null;
            confirmView.setOnClickListener(null);
            confirmView = null;
        }
    }
}
