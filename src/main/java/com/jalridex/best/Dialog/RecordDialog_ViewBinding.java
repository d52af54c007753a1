/*
 * Connects RecordDialog's view fields and click handlers to the inflated layout, and disconnects
 * them again. The constructor looks up each required id in source and stores it in the dialog's
 * field. Four views also get a debouncing click listener that calls the matching handler method.
 * unbind nulls the same fields, removes those listeners, and refuses a second call.
 */
package com.jalridex.best.Dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalridex.best.R;

public class RecordDialog_ViewBinding implements Unbinder {
  private RecordDialog target;

  /**
   * The click views are kept so unbind can detach their listeners. LeftBtn and RightBtn are also
   * stored as fields, while Close and MidBtn are kept only here.
   */
  private View leftBtnClickView;

  private View rightBtnClickView;

  private View closeClickView;

  private View midBtnClickView;

  public RecordDialog_ViewBinding(final RecordDialog target, View source) {
    this.target = target;

    View view;
    target.mStatusBar = Utils.findRequiredView(source, R.id.StatusBar, "field 'mStatusBar'");
    target.mBack = Utils.findRequiredView(source, R.id.Back, "field 'mBack'");
    target.mTimer = Utils.findRequiredViewAsType(source, R.id.Timer, "field 'mTimer'", TextView.class);
    target.mMidIcon = Utils.findRequiredView(source, R.id.MidIcon, "field 'mMidIcon'");
    target.mMidText = Utils.findRequiredViewAsType(source, R.id.MidText, "field 'mMidText'", TextView.class);
    // One lookup serves both the mLeftBtn field and its click handler. castView then checks that
    // the view really is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.LeftBtn, "field 'mLeftBtn' and method 'LeftBtn'");
    target.mLeftBtn = Utils.castView(view, R.id.LeftBtn, "field 'mLeftBtn'", RelativeLayout.class);
    leftBtnClickView = view;
    // DebouncingOnClickListener drops clicks that come too close after one it has just handled,
    // which prevents a double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LeftBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.RightBtn, "field 'mRightBtn' and method 'RightBtn'");
    target.mRightBtn = Utils.castView(view, R.id.RightBtn, "field 'mRightBtn'", RelativeLayout.class);
    rightBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.RightBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.Close, "method 'Close'");
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Close();
      }
    });
    view = Utils.findRequiredView(source, R.id.MidBtn, "method 'MidBtn'");
    midBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.MidBtn();
      }
    });
  }

  @Override
  public void unbind() {
    RecordDialog target = this.target;
    // Clearing target first makes a repeated unbind throw here, before any field or listener is
    // touched a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.mBack = null;
    target.mTimer = null;
    target.mMidIcon = null;
    target.mMidText = null;
    target.mLeftBtn = null;
    target.mRightBtn = null;

    // Removing the listeners stops a click on a still-attached view from calling into a dialog
    // that has been unbound.
    leftBtnClickView.setOnClickListener(null);
    leftBtnClickView = null;
    rightBtnClickView.setOnClickListener(null);
    rightBtnClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
    midBtnClickView.setOnClickListener(null);
    midBtnClickView = null;
  }
}
