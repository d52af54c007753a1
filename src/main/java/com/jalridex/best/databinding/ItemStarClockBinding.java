/*
 * Holds typed references to the views of the item_star_clock layout: a RelativeLayout root
 * containing Check, Line and Song. The inflate overloads build the tree and pass its root to bind,
 * which looks up all three children and throws before construction if any is absent, so the fields
 * of an existing instance are never null.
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

import com.jalridex.best.R;

public final class ItemStarClockBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on Check and Line without a cast.
   */
  @NonNull
  public final View Check;

  @NonNull
  public final View Line;

  @NonNull
  public final TextView Song;

  private ItemStarClockBinding(@NonNull RelativeLayout rootView, @NonNull View Check,
      @NonNull View Line, @NonNull TextView Song) {
    this.rootView = rootView;
    this.Check = Check;
    this.Line = Line;
    this.Song = Song;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStarClockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStarClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind receives this layout's root rather than the parent; attaching, when
    // asked, happens separately below.
    View root = inflater.inflate(R.layout.item_star_clock, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStarClockBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups run Check, Line, Song; the first missing one ends the block and is the only one
    // reported.
    missingId: {
      id = R.id.Check;
      View Check = ViewBindings.findChildViewById(rootView, id);
      if (Check == null) {
        break missingId;
      }

      id = R.id.Line;
      View Line = ViewBindings.findChildViewById(rootView, id);
      if (Line == null) {
        break missingId;
      }

      id = R.id.Song;
      TextView Song = ViewBindings.findChildViewById(rootView, id);
      if (Song == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new ItemStarClockBinding((RelativeLayout) rootView, Check, Line, Song);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
