/*
 * Binds the dialog_starclock layout. It gives direct access to its title, content and close text
 * views, its inner LinearLayout, and its RelativeLayout root. Inflation goes through the inflate
 * methods into bind, which looks up each child in turn. It throws with the resource name of the
 * first one that is missing.
 */
package com.jalridex.best.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalridex.best.R;

public final class DialogStarclockBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView Close;

  @NonNull
  public final TextView Content;

  @NonNull
  public final LinearLayout DialogLayout;

  /**
   * Refers to the same object as rootView, so getRoot() and Root are interchangeable.
   */
  @NonNull
  public final RelativeLayout Root;

  @NonNull
  public final TextView Title;

  private DialogStarclockBinding(@NonNull RelativeLayout rootView, @NonNull TextView Close,
      @NonNull TextView Content, @NonNull LinearLayout DialogLayout, @NonNull RelativeLayout Root,
      @NonNull TextView Title) {
    this.rootView = rootView;
    this.Close = Close;
    this.Content = Content;
    this.DialogLayout = DialogLayout;
    this.Root = Root;
    this.Title = Title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStarclockBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without parent-derived layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStarclockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_starclock, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStarclockBinding bind(@NonNull View rootView) {
    int id;
    // Stores each id before its lookup so that a break reports the right view.
    missingId: {
      id = R.id.Close;
      TextView Close = ViewBindings.findChildViewById(rootView, id);
      if (Close == null) {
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

      // Root is the bound view itself, not a descendant, so it needs no lookup or null check. Only
      // a cast failure can stop it here.
      RelativeLayout Root = (RelativeLayout) rootView;

      id = R.id.Title;
      TextView Title = ViewBindings.findChildViewById(rootView, id);
      if (Title == null) {
        break missingId;
      }

      // rootView is cast a second time for the private field. Both casts yield the same object as
      // Root.
      return new DialogStarclockBinding((RelativeLayout) rootView, Close, Content, DialogLayout,
          Root, Title);
    }
    // Builds the error text from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
