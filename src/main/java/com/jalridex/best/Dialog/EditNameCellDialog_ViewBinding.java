/*
 * Binds the EditNameCellDialog layout to the dialog's four view fields and wires the Cancel and
 * Confirm buttons to the methods of the same names. The button views are kept only so unbind can
 * detach their listeners. unbind nulls the fields, may run once, and throws if called again.
 */
package com.jalridex.best.Dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalridex.best.R;

public class EditNameCellDialog_ViewBinding implements Unbinder {
  private EditNameCellDialog target;

  private View cancelClickView;

  private View confirmClickView;

  public EditNameCellDialog_ViewBinding(EditNameCellDialog target, View source) {
    this.target = target;

    View view;
    target.mBack = Utils.findRequiredViewAsType(source, R.id.Back, "field 'mBack'", ImageView.class);
    target.mEditName = Utils.findRequiredViewAsType(source, R.id.EditName, "field 'mEditName'", EditText.class);
    target.mEditCell = Utils.findRequiredViewAsType(source, R.id.EditCell, "field 'mEditCell'", EditText.class);
    target.mDialogLayout = Utils.findRequiredViewAsType(source, R.id.DialogLayout, "field 'mDialogLayout'", LinearLayout.class);
    // Cancel and Confirm are bound only as click targets; the dialog has no fields for them.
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
    // Clicks pass through a debouncing listener, so quick repeated taps on Confirm are filtered
    // before reaching the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Confirm();
      }
    });
  }

  @Override
  public void unbind() {
    EditNameCellDialog target = this.target;
    // A second unbind throws instead of dereferencing the already-nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mEditName = null;
    target.mEditCell = null;
    target.mDialogLayout = null;

    // Clearing the listeners drops their references to the dialog.
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
  }
}
