/*
 * Connects AboutBestFragment to its inflated layout. The constructor assigns the status-bar
 * spacer, the play icon and the circular progress view. It also attaches debouncing click
 * listeners that call Back and Play, and keeps those two views so unbind can detach them. unbind
 * nulls the fragment's three fields and both listeners, and throws if it is called a second time.
 */
package com.jalridex.best.Fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalridex.best.R;
import com.jalridex.olislibrary_v3.view.ProgressBar.CircleProgressBar;

public class AboutBestFragment_ViewBinding implements Unbinder {
  private AboutBestFragment target;

  private View backView;

  private View playView;

  public AboutBestFragment_ViewBinding(final AboutBestFragment target, View source) {
    this.target = target;

    target.mStatusBar = Utils.findRequiredView(source, R.id.StatusBar, "field 'mStatusBar'");
    // findRequiredViewAsType also casts the found view to the given class, and fails if the id is
    // missing or the view is of another type.
    target.mPlayImage = Utils.findRequiredViewAsType(source, R.id.PlayImage, "field 'mPlayImage'", ImageView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.Progress, "field 'mProgress'", CircleProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.Back, "method 'Back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Back();
      }
    });
    view = Utils.findRequiredView(source, R.id.Play, "method 'Play'");
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Play();
      }
    });
  }

  @Override
  public void unbind() {
    AboutBestFragment target = this.target;
    // target is nulled right after this check, so only the first call gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.mPlayImage = null;
    target.mProgress = null;

    backView.setOnClickListener(null);
    backView = null;
    playView.setOnClickListener(null);
    playView = null;
  }
}
