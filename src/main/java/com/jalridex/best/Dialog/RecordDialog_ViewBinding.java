package com.jalridex.best.Dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalridex.best.R;

/**
 * Assigns RecordDialog's view fields and routes clicks to its handler methods by id. unbind undoes
 * both.
 */
public class RecordDialog_ViewBinding implements Unbinder {
  private RecordDialog target;

  private View view7f0a006b;

  private View view7f0a00bf;

  private View view7f0a0021;

  private View view7f0a0077;

  public RecordDialog_ViewBinding(final RecordDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The message names the field or
    // method being bound.
    target.mStatusBar = Utils.findRequiredView(source, R.id.StatusBar, "field 'mStatusBar'");
    target.mBack = Utils.findRequiredView(source, R.id.Back, "field 'mBack'");
    target.mTimer = Utils.findRequiredViewAsType(source, R.id.Timer, "field 'mTimer'", TextView.class);
    target.mMidIcon = Utils.findRequiredView(source, R.id.MidIcon, "field 'mMidIcon'");
    target.mMidText = Utils.findRequiredViewAsType(source, R.id.MidText, "field 'mMidText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.LeftBtn, "field 'mLeftBtn' and method 'LeftBtn'");
    target.mLeftBtn = Utils.castView(view, R.id.LeftBtn, "field 'mLeftBtn'", RelativeLayout.class);
    view7f0a006b = view;
    // The debouncing listener lets a rapid double tap run the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LeftBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.RightBtn, "field 'mRightBtn' and method 'RightBtn'");
    target.mRightBtn = Utils.castView(view, R.id.RightBtn, "field 'mRightBtn'", RelativeLayout.class);
    view7f0a00bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.RightBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.Close, "method 'Close'");
    view7f0a0021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Close();
      }
    });
    view = Utils.findRequiredView(source, R.id.MidBtn, "method 'MidBtn'");
    view7f0a0077 = view;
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
    // unbind may run only once per binding. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.mBack = null;
    target.mTimer = null;
    target.mMidIcon = null;
    target.mMidText = null;
    target.mLeftBtn = null;
    target.mRightBtn = null;

    // Clearing the listeners drops the views' references to the dialog.
    view7f0a006b.setOnClickListener(null);
    view7f0a006b = null;
    view7f0a00bf.setOnClickListener(null);
    view7f0a00bf = null;
    view7f0a0021.setOnClickListener(null);
    view7f0a0021 = null;
    view7f0a0077.setOnClickListener(null);
    view7f0a0077 = null;
  }
}
