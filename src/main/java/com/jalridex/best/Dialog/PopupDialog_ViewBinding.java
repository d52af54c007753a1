/*
 * Looks up PopupDialog's five views by id and fails at once with the quoted field name if one is
 * missing or of the wrong type. Debounced taps on Cancel and Confirm are forwarded to the methods
 * of the same name, and unbind() reverses all of it but may run only once.
 */
package com.jalridex.best.Dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalridex.best.R;

/**
 * Binds the five PopupDialog fields and wires the Cancel and Confirm buttons.
 */
public class PopupDialog_ViewBinding implements Unbinder {
  private PopupDialog target;

  /**
   * The clicked views are kept so unbind() can remove their listeners; Cancel and Confirm have no
   * field in PopupDialog.
   */
  private View cancelClickView;

  private View confirmClickView;

  public PopupDialog_ViewBinding(final PopupDialog target, View source) {
    this.target = target;

    View view;
    target.mBack = Utils.findRequiredViewAsType(source, R.id.Back, "field 'mBack'", ImageView.class);
    target.mDialogLayout = Utils.findRequiredView(source, R.id.DialogLayout, "field 'mDialogLayout'");
    target.mImage = Utils.findRequiredViewAsType(source, R.id.Image, "field 'mImage'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.Title, "field 'mTitle'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.Content, "field 'mContent'", TextView.class);
    // The one local view is reused for each clickable view, and each is stored in its own field
    // before it is replaced.
    view = Utils.findRequiredView(source, R.id.Cancel, "method 'Cancel'");
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.Confirm, "method 'Confirm'");
    confirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Confirm();
      }
    });
  }

  @Override
  public void unbind() {
    PopupDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind() hits the exception above.
    this.target = null;

    target.mBack = null;
    target.mDialogLayout = null;
    target.mImage = null;
    target.mTitle = null;
    target.mContent = null;

    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
  }
}
