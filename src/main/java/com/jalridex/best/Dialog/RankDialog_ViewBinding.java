/*
 * Looks up each RankDialog view by id and fails with the quoted field name if one is missing or of
 * another type. It sets debounced click listeners on the YouTube row and on the close button that
 * call YTLayout() and Close(). unbind() throws if called twice.
 */
package com.jalridex.best.Dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalridex.best.R;

/**
 * Binds the views of the rank dialog layout to RankDialog's fields and wires the YouTube and
 * Close clicks. unbind() undoes both.
 */
public class RankDialog_ViewBinding implements Unbinder {
  private RankDialog target;

  private View ytLayoutClickView;

  private View closeClickView;

  public RankDialog_ViewBinding(final RankDialog target, View source) {
    this.target = target;

    View view;
    target.mBlurBG = Utils.findRequiredViewAsType(source, R.id.BlurBG, "field 'mBlurBG'", ImageView.class);
    target.mMask = Utils.findRequiredView(source, R.id.Mask, "field 'mMask'");
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.ScrollView, "field 'mScrollView'", ScrollView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.Image, "field 'mImage'", ImageView.class);
    target.mSong = Utils.findRequiredViewAsType(source, R.id.Song, "field 'mSong'", TextView.class);
    target.mInfo = Utils.findRequiredViewAsType(source, R.id.Info, "field 'mInfo'", TextView.class);
    // YTLayout is both a bound field and a click target, so one lookup serves both, and the view
    // is also kept for unbind().
    view = Utils.findRequiredView(source, R.id.YTLayout, "field 'mYTLayout' and method 'YTLayout'");
    target.mYTLayout = view;
    ytLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.YTLayout();
      }
    });
    target.mYTImage = Utils.findRequiredViewAsType(source, R.id.YTImage, "field 'mYTImage'", ImageView.class);
    target.mStatusBar = Utils.findRequiredView(source, R.id.StatusBar, "field 'mStatusBar'");
    view = Utils.findRequiredView(source, R.id.Close, "field 'mClose' and method 'Close'");
    // Close is looked up as a plain View for the listener and then cast to ImageView for mClose; a
    // Close view of another type fails here.
    target.mClose = Utils.castView(view, R.id.Close, "field 'mClose'", ImageView.class);
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Close();
      }
    });
  }

  @Override
  public void unbind() {
    RankDialog target = this.target;
    // Clearing target first means a second unbind() throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBlurBG = null;
    target.mMask = null;
    target.mScrollView = null;
    target.mImage = null;
    target.mSong = null;
    target.mInfo = null;
    target.mYTLayout = null;
    target.mYTImage = null;
    target.mStatusBar = null;
    target.mClose = null;

    // The anonymous listeners hold the dialog through the captured target, so removing them drops
    // that reference from the views.
    ytLayoutClickView.setOnClickListener(null);
    ytLayoutClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
  }
}
