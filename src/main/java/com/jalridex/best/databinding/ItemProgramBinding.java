/*
 * Inflates or wraps an item_program view and resolves its children by ID into public final fields.
 * Control runs from inflate to bind to the private constructor. bind throws a NullPointerException
 * naming the first child it cannot find, so a returned binding never holds a null field.
 */
package com.jalridex.best.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalridex.best.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Typed references to the seven child views of item_program, under a RelativeLayout root.
 */
public final class ItemProgramBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View BottomLine;

  @NonNull
  public final TextView DJ;

  /**
   * CircleImageView comes from the hdodenhof library, and the view under R.id.Image must be of
   * that class for bind to succeed.
   */
  @NonNull
  public final CircleImageView Image;

  @NonNull
  public final TextView Program;

  @NonNull
  public final ImageView Star;

  @NonNull
  public final TextView Time;

  @NonNull
  public final View TopLine;

  private ItemProgramBinding(@NonNull RelativeLayout rootView, @NonNull View BottomLine,
      @NonNull TextView DJ, @NonNull CircleImageView Image, @NonNull TextView Program,
      @NonNull ImageView Star, @NonNull TextView Time, @NonNull View TopLine) {
    this.rootView = rootView;
    this.BottomLine = BottomLine;
    this.DJ = DJ;
    this.Image = Image;
    this.Program = Program;
    this.Star = Star;
    this.Time = Time;
    this.TopLine = TopLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false and done by addView below, so bind always receives the inflated
    // RelativeLayout rather than parent. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgramBinding bind(@NonNull View rootView) {
    int id;
    // Checks run BottomLine, DJ, Image, Program, Star, Time, TopLine, and id is set before each,
    // so a break leaves it naming the first missing view. Example: a root with every ID except
    // R.id.Star breaks on the fifth check, and the message names Star's resource.
    missingId: {
      id = R.id.BottomLine;
      View BottomLine = ViewBindings.findChildViewById(rootView, id);
      if (BottomLine == null) {
        break missingId;
      }

      id = R.id.DJ;
      TextView DJ = ViewBindings.findChildViewById(rootView, id);
      if (DJ == null) {
        break missingId;
      }

      id = R.id.Image;
      CircleImageView Image = ViewBindings.findChildViewById(rootView, id);
      if (Image == null) {
        break missingId;
      }

      id = R.id.Program;
      TextView Program = ViewBindings.findChildViewById(rootView, id);
      if (Program == null) {
        break missingId;
      }

      id = R.id.Star;
      ImageView Star = ViewBindings.findChildViewById(rootView, id);
      if (Star == null) {
        break missingId;
      }

      id = R.id.Time;
      TextView Time = ViewBindings.findChildViewById(rootView, id);
      if (Time == null) {
        break missingId;
      }

      id = R.id.TopLine;
      View TopLine = ViewBindings.findChildViewById(rootView, id);
      if (TopLine == null) {
        break missingId;
      }

      // The cast requires the root handed to bind to be a RelativeLayout. Any other root type
      // throws ClassCastException here, even when all seven children exist.
      return new ItemProgramBinding((RelativeLayout) rootView, BottomLine, DJ, Image, Program, Star,
          Time, TopLine);
    }
    // getResourceName gives the ID's full resource name for the message, and this runs only after
    // a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
