/*
 * Holds typed references to the views of the item_vote_resulte layout, whose RelativeLayout root
 * contains Title, Rank (a TextView) beside RankImage, a Percent text inside PercentLayout, a
 * Progress view and a Line. Callers either inflate through one of the inflate overloads or call
 * bind on an existing tree; bind resolves all seven children before constructing the object, so
 * every field of an existing instance is non-null.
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

public final class ItemVoteResulteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Line and Progress are typed as plain View, so any sizing or styling a caller applies to them
   * goes through View methods alone.
   */
  @NonNull
  public final View Line;

  @NonNull
  public final TextView Percent;

  @NonNull
  public final LinearLayout PercentLayout;

  @NonNull
  public final View Progress;

  /**
   * A TextView, unlike the ImageView named Rank in item_rank; code shared between the two bindings
   * cannot treat Rank the same way.
   */
  @NonNull
  public final TextView Rank;

  @NonNull
  public final ImageView RankImage;

  @NonNull
  public final TextView Title;

  private ItemVoteResulteBinding(@NonNull RelativeLayout rootView, @NonNull View Line,
      @NonNull TextView Percent, @NonNull LinearLayout PercentLayout, @NonNull View Progress,
      @NonNull TextView Rank, @NonNull ImageView RankImage, @NonNull TextView Title) {
    this.rootView = rootView;
    this.Line = Line;
    this.Percent = Percent;
    this.PercentLayout = PercentLayout;
    this.Progress = Progress;
    this.Rank = Rank;
    this.RankImage = RankImage;
    this.Title = Title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoteResulteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoteResulteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind always receives the layout's own root; with attach true the
    // inflater would return the parent instead.
    View root = inflater.inflate(R.layout.item_vote_resulte, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoteResulteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups run in field order from Line to Title; the first id not found is left in id and
    // reported by the throw below.
    missingId: {
      id = R.id.Line;
      View Line = ViewBindings.findChildViewById(rootView, id);
      if (Line == null) {
        break missingId;
      }

      id = R.id.Percent;
      TextView Percent = ViewBindings.findChildViewById(rootView, id);
      if (Percent == null) {
        break missingId;
      }

      id = R.id.PercentLayout;
      LinearLayout PercentLayout = ViewBindings.findChildViewById(rootView, id);
      if (PercentLayout == null) {
        break missingId;
      }

      id = R.id.Progress;
      View Progress = ViewBindings.findChildViewById(rootView, id);
      if (Progress == null) {
        break missingId;
      }

      id = R.id.Rank;
      TextView Rank = ViewBindings.findChildViewById(rootView, id);
      if (Rank == null) {
        break missingId;
      }

      id = R.id.RankImage;
      ImageView RankImage = ViewBindings.findChildViewById(rootView, id);
      if (RankImage == null) {
        break missingId;
      }

      id = R.id.Title;
      TextView Title = ViewBindings.findChildViewById(rootView, id);
      if (Title == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new ItemVoteResulteBinding((RelativeLayout) rootView, Line, Percent, PercentLayout,
          Progress, Rank, RankImage, Title);
    }
    // Converts the numeric id to its resource name so the exception message names the missing XML
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
