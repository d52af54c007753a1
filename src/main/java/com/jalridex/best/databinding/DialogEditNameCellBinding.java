/*
 * Wraps the dialog_edit_name_cell layout: a RelativeLayout root with six required children, two of
 * them EditText fields, EditCell and EditName. inflate creates the tree and hands it to bind. bind
 * looks up each id in field order. It throws at the first one that is missing, and otherwise
 * builds the holder through the private constructor.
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

public final class DialogEditNameCellBinding implements ViewBinding {
  /**
   * Private root, handed out by getRoot; it is the view given to bind, cast to RelativeLayout.
   */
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

  @NonNull
  public final EditText EditCell;

  @NonNull
  public final EditText EditName;

  /**
   * Called only from bind once all six lookups have returned non-null, which is what backs the
   * NonNull annotations.
   */
  private DialogEditNameCellBinding(@NonNull RelativeLayout rootView, @NonNull ImageView Back,
      @NonNull TextView Cancel, @NonNull TextView Confirm, @NonNull LinearLayout DialogLayout,
      @NonNull EditText EditCell, @NonNull EditText EditName) {
    this.rootView = rootView;
    this.Back = Back;
    this.Cancel = Cancel;
    this.Confirm = Confirm;
    this.DialogLayout = DialogLayout;
    this.EditCell = EditCell;
    this.EditName = EditName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditNameCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so parent only gives the root its layout params; attaching is the
   * explicit addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static DialogEditNameCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_edit_name_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is a RelativeLayout holding all six ids with matching classes; any gap
   * or class mismatch ends in an exception.
   */
  @NonNull
  public static DialogEditNameCellBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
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

      // EditCell is looked up before EditName, so if both ids are missing, the message names
      // EditCell and EditName is never checked.
      id = R.id.EditCell;
      // A view with this id that is not an EditText makes the assignment throw ClassCastException
      // rather than reaching the missing-view message.
      EditText EditCell = ViewBindings.findChildViewById(rootView, id);
      if (EditCell == null) {
        break missingId;
      }

      id = R.id.EditName;
      EditText EditName = ViewBindings.findChildViewById(rootView, id);
      if (EditName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is another ViewGroup, even when
      // every child was found.
      return new DialogEditNameCellBinding((RelativeLayout) rootView, Back, Cancel, Confirm,
          DialogLayout, EditCell, EditName);
    }
    // Reached only through a break; id holds the failed lookup, turned into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
