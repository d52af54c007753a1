/*
 * Binds the dialog_edit_name layout to a holder with its RelativeLayout root and five required
 * children: an ImageView, two TextViews, a LinearLayout and an EditText. inflate builds the tree
 * and passes it to bind. bind resolves each id in turn and throws at the first one that is
 * missing, so any holder it returns has every field set.
 */
package com.jalridex.best.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalridex.best.R;

public final class DialogEditNameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView Back;

  @NonNull
  public final TextView Cancel;

  @NonNull
  public final TextView Confirm;

  @NonNull
  public final LinearLayout DialogLayout;

  /**
   * This field is named like its type, which Java allows because type and variable names live
   * apart; the local in bind does the same.
   */
  @NonNull
  public final EditText EditText;

  private DialogEditNameBinding(@NonNull RelativeLayout rootView, @NonNull ImageView Back,
      @NonNull TextView Cancel, @NonNull TextView Confirm, @NonNull LinearLayout DialogLayout,
      @NonNull EditText EditText) {
    this.rootView = rootView;
    this.Back = Back;
    this.Cancel = Cancel;
    this.Confirm = Confirm;
    this.DialogLayout = DialogLayout;
    this.EditText = EditText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if any, only supplies layout params because the inflater is told not to attach; a
   * true attachToParent needs a non-null parent for addView.
   */
  @NonNull
  public static DialogEditNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_edit_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is a RelativeLayout containing all five ids below with matching
   * classes; otherwise the method throws instead of returning.
   */
  @NonNull
  public static DialogEditNameBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // Order matters for the message: with Confirm and EditText both absent, Confirm is reported
      // because it is looked up first.
      id = R.id.Back;
      ImageView Back = ViewBindings.findChildViewById(rootView, id);
      if (Back == null) {
        break missingId;
      }

      id = R.id.Cancel;
      TextView Cancel = ViewBindings.findChildViewById(rootView, id);
      if (Cancel == null) {
        break missingId;
      }

      id = R.id.Confirm;
      TextView Confirm = ViewBindings.findChildViewById(rootView, id);
      if (Confirm == null) {
        break missingId;
      }

      id = R.id.DialogLayout;
      LinearLayout DialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (DialogLayout == null) {
        break missingId;
      }

      id = R.id.EditText;
      EditText EditText = ViewBindings.findChildViewById(rootView, id);
      if (EditText == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root of dialog_edit_name is not a
      // RelativeLayout.
      return new DialogEditNameBinding((RelativeLayout) rootView, Back, Cancel, Confirm,
          DialogLayout, EditText);
    }
    // Only a break gets here, so id is the lookup that failed; its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
