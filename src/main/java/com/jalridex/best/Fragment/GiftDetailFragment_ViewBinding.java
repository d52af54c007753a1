/*
 * Binds a detail fragment's views and click handlers, in the generated Butter Knife style. The
 * constructor looks up the required views in the source view and stores the status bar and pager
 * on the target. It attaches debounced click listeners that call the target's Back and Share
 * methods. It keeps those two clickable views so that unbind can later detach their listeners and
 * clear every reference it set.
 */
package com.jalridex.best.Fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalridex.best.R;

public class GiftDetailFragment_ViewBinding implements Unbinder {
    private GiftDetailFragment target;

    /**
     * Held only so unbind can remove the listeners attached to these views.
     */
    private View backView;
    private View shareView;

    public GiftDetailFragment_ViewBinding(final GiftDetailFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout, and its message names the
        // field or method that needed it.
        target.mStatusBar = Utils.findRequiredView(source, R.id.StatusBar, "field 'mStatusBar'");
        target.mGiftDetailViewPager = Utils.findRequiredViewAsType(source, R.id.GiftDetailViewPager, "field 'mGiftDetailViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.Back, "method 'Back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Back();
            }
        });
        view = Utils.findRequiredView(source, R.id.Share, "method 'Share'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Share();
            }
        });
    }

    @Override
    public void unbind() {
        GiftDetailFragment target = this.target;
        // The target is nulled just below, so a second unbind throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStatusBar = null;
        target.mGiftDetailViewPager = null;

        backView.setOnClickListener(null);
        backView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
