/*
 * Binds the dialog_popup layout, holding its RelativeLayout root and seven required children: two
 * ImageViews, three TextViews and a LinearLayout container among them. inflate builds the tree and
 * delegates to bind. bind resolves the ids in field order and throws at the first missing one, or
 * otherwise passes all seven to the private constructor.
 */
package com.jalridex.best.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalridex.best.R;

public final class DialogPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView Back;

  @NonNull
  public final TextView Cancel;

  @NonNull
  public final TextView Confirm;

  @NonNull
  public final TextView Content;

  @NonNull
  public final LinearLayout DialogLayout;

  /**
   * A plain ImageView here, whereas the Image field of DialogDjBinding is a CircleImageView; each
   * bind casts to the type its own field declares.
   */
  @NonNull
  public final ImageView Image;

  @NonNull
  public final TextView Title;

  private DialogPopupBinding(@NonNull RelativeLayout rootView, @NonNull ImageView Back,
      @NonNull TextView Cancel, @NonNull TextView Confirm, @NonNull TextView Content,
      @NonNull LinearLayout DialogLayout, @NonNull ImageView Image, @NonNull TextView Title) {
    this.rootView = rootView;
    this.Back = Back;
    this.Cancel = Cancel;
    this.Confirm = Confirm;
    this.Content = Content;
    this.DialogLayout = DialogLayout;
    this.Image = Image;
    this.Title = Title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so parent only decides the root's layout params; a true
   * attachToParent requires a non-null parent for addView.
   */
  @NonNull
  public static DialogPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is a RelativeLayout containing all seven ids with compatible classes;
   * otherwise the method throws and returns nothing.
   */
  @NonNull
  public static DialogPopupBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // Lookups stop at the first gap: with Content and Title both missing, the message names
      // Content, which is reached first.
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

      id = R.id.Content;
      TextView Content = ViewBindings.findChildViewById(rootView, id);
      if (Content == null) {
        break missingId;
      }

      id = R.id.DialogLayout;
      LinearLayout DialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (DialogLayout == null) {
        break missingId;
      }

      id = R.id.Image;
      ImageView Image = ViewBindings.findChildViewById(rootView, id);
      if (Image == null) {
        break missingId;
      }

      id = R.id.Title;
      TextView Title = ViewBindings.findChildViewById(rootView, id);
      if (Title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout, even with
      // every child present.
      return new DialogPopupBinding((RelativeLayout) rootView, Back, Cancel, Confirm, Content,
          DialogLayout, Image, Title);
    }
    // Reached only by a break; id holds the failed lookup, converted to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
