/*
 * Fills NewsMsgDialog's status-bar, back and edit-text fields from the inflated view and sends
 * taps on the Close view to its Close method; unbind() clears those fields and the listener again.
 */
package com.jalridex.best.Dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalridex.best.R;

/**
 * Binds the three NewsMsgDialog fields and wires the Close button.
 */
public class NewsMsgDialog_ViewBinding implements Unbinder {
  private NewsMsgDialog target;

  private View closeClickView;

  public NewsMsgDialog_ViewBinding(final NewsMsgDialog target, View source) {
    this.target = target;

    View view;
    target.mStatusBar = Utils.findRequiredView(source, R.id.StatusBar, "field 'mStatusBar'");
    target.mBack = Utils.findRequiredView(source, R.id.Back, "field 'mBack'");
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.EditText, "field 'mEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.Close, "method 'Close'");
    closeClickView = view;
    // The debouncing listener drops further taps until the main thread has run its next posted
    // task, so a quick double tap calls Close once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Close();
      }
    });
  }

  @Override
  public void unbind() {
    NewsMsgDialog target = this.target;
    // A second unbind() fails here rather than touching fields that belong to nothing; target is
    // cleared before the fields so this check keeps holding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.mBack = null;
    target.mEditText = null;

    closeClickView.setOnClickListener(null);
    closeClickView = null;
  }
}
