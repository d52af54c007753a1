/*
 * Gives typed access to three child views of layout item_gift. inflate builds the tree and passes
 * it to bind, which looks up Image, Line and Title in that order. It throws NullPointerException
 * on the first one missing; otherwise it returns a binding with all three set.
 */
package com.jalridex.best.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalridex.best.R;

/**
 * Holds the views of layout item_gift. Its root is a plain RelativeLayout.
 */
public final class ItemGiftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * RoundedImageView comes from the com.makeramen library, so the view with this id must be of
   * that class or a subclass.
   */
  @NonNull
  public final RoundedImageView Image;

  @NonNull
  public final View Line;

  @NonNull
  public final TextView Title;

  private ItemGiftBinding(@NonNull RelativeLayout rootView, @NonNull RoundedImageView Image,
      @NonNull View Line, @NonNull TextView Title) {
    this.rootView = rootView;
    this.Image = Image;
    this.Line = Line;
    this.Title = Title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false. addView attaches afterwards only when attachToParent is true,
   * which needs a non-null parent.
   */
  @NonNull
  public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftBinding bind(@NonNull View rootView) {
    // id keeps the view currently looked up, so the error below can name a missing one.
    int id;
    // If Line is missing, Image has already been found, the break leaves id on Line, and the
    // message names it; Title is not checked.
    missingId: {
      id = R.id.Image;
      RoundedImageView Image = ViewBindings.findChildViewById(rootView, id);
      if (Image == null) {
        break missingId;
      }

      id = R.id.Line;
      View Line = ViewBindings.findChildViewById(rootView, id);
      if (Line == null) {
        break missingId;
      }

      id = R.id.Title;
      TextView Title = ViewBindings.findChildViewById(rootView, id);
      if (Title == null) {
        break missingId;
      }

      // Unlike the fragment bindings, the root is cast to RelativeLayout; any other root type
      // throws ClassCastException.
      return new ItemGiftBinding((RelativeLayout) rootView, Image, Line, Title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
