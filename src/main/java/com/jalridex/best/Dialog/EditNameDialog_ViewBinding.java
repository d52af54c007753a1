/*
 * Binds the EditNameDialog layout to the dialog's three view fields and routes Cancel and Confirm
 * clicks to its methods. Button views are kept so unbind can remove their listeners. unbind nulls
 * the fields and throws if it runs a second time.
 */
package com.jalridex.best.Dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalridex.best.R;

public class EditNameDialog_ViewBinding implements Unbinder {
  private EditNameDialog target;

  private View cancelClickView;

  private View confirmClickView;

  public EditNameDialog_ViewBinding(EditNameDialog target, View source) {
    this.target = target;

    View view;
    target.mBack = Utils.findRequiredViewAsType(source, R.id.Back, "field 'mBack'", ImageView.class);
    // Bound as a plain View because the dialog only scales it.
    target.mDialogLayout = Utils.findRequiredView(source, R.id.DialogLayout, "field 'mDialogLayout'");
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.EditText, "field 'mEditText'", EditText.class);
    // Cancel and Confirm have no fields on the dialog; they exist here only as click targets.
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
    EditNameDialog target = this.target;
    // The null target signals an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mDialogLayout = null;
    target.mEditText = null;

    // Listener removal releases the references that the anonymous listeners hold to the dialog.
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
  }
}
