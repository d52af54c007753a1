/*
 * Connects AboutAPPFragment to its inflated layout by hand. The constructor looks up the
 * status-bar spacer and two buttons, and keeps each button in a field so unbind can detach it
 * later. Each button gets a debouncing listener that calls the fragment's Back or Olis method.
 * unbind nulls the fragment's field, removes both listeners and may run only once.
 */
package com.jalridex.best.Fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalridex.best.R;

public class AboutAPPFragment_ViewBinding implements Unbinder {
  private AboutAPPFragment target;

  private View backView;

  private View olisView;

  public AboutAPPFragment_ViewBinding(final AboutAPPFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the layout, and the quoted text names the
    // field in that error.
    target.mStatusBar = Utils.findRequiredView(source, R.id.StatusBar, "field 'mStatusBar'");
    View view;
    view = Utils.findRequiredView(source, R.id.Back, "method 'Back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Back();
      }
    });
    view = Utils.findRequiredView(source, R.id.Olis, "method 'Olis'");
    olisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Olis();
      }
    });
  }

  @Override
  public void unbind() {
    AboutAPPFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind call hits the check above and throws.
    this.target = null;

    target.mStatusBar = null;

    backView.setOnClickListener(null);
    backView = null;
    olisView.setOnClickListener(null);
    olisView = null;
  }
}
