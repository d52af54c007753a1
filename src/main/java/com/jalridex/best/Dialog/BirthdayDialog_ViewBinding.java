/*
 * Binds BirthdayDialog's five view fields by id from the inflated layout and wires the Play and
 * Close views to the dialog's methods. unbind undoes both and may run only once.
 */
package com.jalridex.best.Dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalridex.best.R;
import com.jalridex.olislibrary_v3.view.ProgressBar.CircleProgressBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class BirthdayDialog_ViewBinding implements Unbinder {
  private BirthdayDialog target;

  /**
   * Kept so unbind can detach the click listeners from these views.
   */
  private View playView;
  private View closeView;

  @UiThread
  public BirthdayDialog_ViewBinding(final BirthdayDialog target, View source) {
    this.target = target;

    // Each findRequired call fails with the quoted field or method description when the id is
    // absent from the layout.
    target.mStatusBar = Utils.findRequiredView(source, R.id.StatusBar, "field 'mStatusBar'");
    target.mImage = Utils.findRequiredViewAsType(source, R.id.Image, "field 'mImage'", CircleImageView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.Progress, "field 'mProgress'", CircleProgressBar.class);
    target.mPlayImage = Utils.findRequiredViewAsType(source, R.id.PlayImage, "field 'mPlayImage'", ImageView.class);
    target.mHint = Utils.findRequiredViewAsType(source, R.id.Hint, "field 'mHint'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.Play, "method 'Play'");
    playView = view;
    // The debouncing listener drops further clicks until its re-enable message has run on the main
    // thread, so a rapid double tap calls Play once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Play();
      }
    });
    view = Utils.findRequiredView(source, R.id.Close, "method 'Close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BirthdayDialog target = this.target;
    // A second unbind finds target already null and throws, so the fields and listeners are
    // cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.mImage = null;
    target.mProgress = null;
    target.mPlayImage = null;
    target.mHint = null;

    playView.setOnClickListener(null);
    playView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
