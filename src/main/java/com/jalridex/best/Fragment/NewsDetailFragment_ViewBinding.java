/*
 * Binds NewsDetailFragment's status bar spacer and pager to its fields, and routes debounced
 * clicks on Back and Share to the fragment's methods of the same names. unbind clears the two
 * fields, detaches both listeners, and throws if called a second time.
 */
package com.jalridex.best.Fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalridex.best.R;

public class NewsDetailFragment_ViewBinding implements Unbinder {
  private NewsDetailFragment target;

  private View backView;

  private View shareView;

  public NewsDetailFragment_ViewBinding(final NewsDetailFragment target, View source) {
    this.target = target;

    View view;
    target.mStatusBar = Utils.findRequiredView(source, R.id.StatusBar, "field 'mStatusBar'");
    target.mNewsDetailViewPager = Utils.findRequiredViewAsType(source, R.id.NewsDetailViewPager, "field 'mNewsDetailViewPager'", ViewPager.class);
    // Back and Share have no fragment field, so their views are kept here only so unbind can
    // remove the listeners.
    view = Utils.findRequiredView(source, R.id.Back, "method 'Back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Back();
      }
    });
    view = Utils.findRequiredView(source, R.id.Share, "method 'Share'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Share();
      }
    });
  }

  @Override
  public void unbind() {
    NewsDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.mNewsDetailViewPager = null;

    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
