/*
 * Holds typed references to the views of the item_vote_song layout: a RelativeLayout root
 * containing a CardView and a Title text. inflate builds the tree and passes its root to bind,
 * which looks up both children and throws, naming the first missing id, before any instance is
 * created, so both fields are always non-null.
 */
package com.jalridex.best.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalridex.best.R;

public final class ItemVoteSongBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field shares its name with the androidx CardView type; Java tells them apart by context,
   * so the declaration compiles, but the name refers to this field wherever an expression is
   * expected.
   */
  @NonNull
  public final CardView CardView;

  @NonNull
  public final TextView Title;

  private ItemVoteSongBinding(@NonNull RelativeLayout rootView, @NonNull CardView CardView,
      @NonNull TextView Title) {
    this.rootView = rootView;
    this.CardView = CardView;
    this.Title = Title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoteSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoteSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives this layout's root; attaching, if requested, is done
    // separately below.
    View root = inflater.inflate(R.layout.item_vote_song, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoteSongBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.CardView;
      CardView CardView = ViewBindings.findChildViewById(rootView, id);
      if (CardView == null) {
        break missingId;
      }

      id = R.id.Title;
      TextView Title = ViewBindings.findChildViewById(rootView, id);
      if (Title == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new ItemVoteSongBinding((RelativeLayout) rootView, CardView, Title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
