/*
 * Gives callers typed access to the dialog_choice layout: its RelativeLayout root plus fifteen
 * required children, each held in a final field so no id lookup is needed after binding. Both
 * inflate overloads build the view tree and pass its root to bind. bind resolves the ids one after
 * another. At the first id it cannot find, it throws. If all are found, it hands every reference
 * to the private constructor. The holder keeps only references, so it stays tied to the single
 * tree it was bound to.
 */
package com.jalridex.best.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalridex.best.R;

public final class DialogChoiceBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the view it receives to RelativeLayout
   * before it lands here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView Back;

  @NonNull
  public final FrameLayout BackLayout;

  @NonNull
  public final RelativeLayout Best903;

  /**
   * Declared as a plain View, so bind accepts any widget class that carries this id; the same is
   * true of the other Loc fields and of Line1 to Line3.
   */
  @NonNull
  public final View Best903Loc;

  @NonNull
  public final RelativeLayout Best953;

  @NonNull
  public final View Best953Loc;

  @NonNull
  public final RelativeLayout Best983;

  @NonNull
  public final View Best983Loc;

  @NonNull
  public final RelativeLayout Best989;

  @NonNull
  public final View Best989Loc;

  @NonNull
  public final TextView Hint;

  @NonNull
  public final View Line1;

  @NonNull
  public final View Line2;

  @NonNull
  public final View Line3;

  @NonNull
  public final TextView Title;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, which is what lets
   * each field keep its NonNull annotation.
   */
  private DialogChoiceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView Back,
      @NonNull FrameLayout BackLayout, @NonNull RelativeLayout Best903, @NonNull View Best903Loc,
      @NonNull RelativeLayout Best953, @NonNull View Best953Loc, @NonNull RelativeLayout Best983,
      @NonNull View Best983Loc, @NonNull RelativeLayout Best989, @NonNull View Best989Loc,
      @NonNull TextView Hint, @NonNull View Line1, @NonNull View Line2, @NonNull View Line3,
      @NonNull TextView Title) {
    this.rootView = rootView;
    this.Back = Back;
    this.BackLayout = BackLayout;
    this.Best903 = Best903;
    this.Best903Loc = Best903Loc;
    this.Best953 = Best953;
    this.Best953Loc = Best953Loc;
    this.Best983 = Best983;
    this.Best983Loc = Best983Loc;
    this.Best989 = Best989;
    this.Best989Loc = Best989Loc;
    this.Hint = Hint;
    this.Line1 = Line1;
    this.Line2 = Line2;
    this.Line3 = Line3;
    this.Title = Title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and is left detached
   * until the caller places it somewhere.
   */
  @NonNull
  public static DialogChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attachToRoot false, so it only supplies layout params for
   * the root; attaching happens through the explicit addView below. Passing true for
   * attachToParent therefore requires a non-null parent, because addView is called on it.
   */
  @NonNull
  public static DialogChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a RelativeLayout with every id listed below somewhere beneath
   * it; any lapse ends in an exception, never in a partly filled holder.
   */
  @NonNull
  public static DialogChoiceBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // Lookups follow field order, and later ids are never checked once one is missing. So if
      // both Hint and Title are absent, the message names Hint, the first one reached.
      id = R.id.Back;
      // A view that has this id but is not an ImageView makes the assignment throw
      // ClassCastException instead of taking the missing-view path.
      ImageView Back = ViewBindings.findChildViewById(rootView, id);
      if (Back == null) {
        break missingId;
      }

      id = R.id.BackLayout;
      FrameLayout BackLayout = ViewBindings.findChildViewById(rootView, id);
      if (BackLayout == null) {
        break missingId;
      }

      id = R.id.Best903;
      RelativeLayout Best903 = ViewBindings.findChildViewById(rootView, id);
      if (Best903 == null) {
        break missingId;
      }

      id = R.id.Best903Loc;
      View Best903Loc = ViewBindings.findChildViewById(rootView, id);
      if (Best903Loc == null) {
        break missingId;
      }

      id = R.id.Best953;
      RelativeLayout Best953 = ViewBindings.findChildViewById(rootView, id);
      if (Best953 == null) {
        break missingId;
      }

      id = R.id.Best953Loc;
      View Best953Loc = ViewBindings.findChildViewById(rootView, id);
      if (Best953Loc == null) {
        break missingId;
      }

      id = R.id.Best983;
      RelativeLayout Best983 = ViewBindings.findChildViewById(rootView, id);
      if (Best983 == null) {
        break missingId;
      }

      id = R.id.Best983Loc;
      View Best983Loc = ViewBindings.findChildViewById(rootView, id);
      if (Best983Loc == null) {
        break missingId;
      }

      id = R.id.Best989;
      RelativeLayout Best989 = ViewBindings.findChildViewById(rootView, id);
      if (Best989 == null) {
        break missingId;
      }

      id = R.id.Best989Loc;
      View Best989Loc = ViewBindings.findChildViewById(rootView, id);
      if (Best989Loc == null) {
        break missingId;
      }

      id = R.id.Hint;
      TextView Hint = ViewBindings.findChildViewById(rootView, id);
      if (Hint == null) {
        break missingId;
      }

      id = R.id.Line1;
      View Line1 = ViewBindings.findChildViewById(rootView, id);
      if (Line1 == null) {
        break missingId;
      }

      id = R.id.Line2;
      View Line2 = ViewBindings.findChildViewById(rootView, id);
      if (Line2 == null) {
        break missingId;
      }

      id = R.id.Line3;
      View Line3 = ViewBindings.findChildViewById(rootView, id);
      if (Line3 == null) {
        break missingId;
      }

      id = R.id.Title;
      TextView Title = ViewBindings.findChildViewById(rootView, id);
      if (Title == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's root is some other ViewGroup, even if
      // all fifteen children were found.
      return new DialogChoiceBinding((RelativeLayout) rootView, Back, BackLayout, Best903,
          Best903Loc, Best953, Best953Loc, Best983, Best983Loc, Best989, Best989Loc, Hint, Line1,
          Line2, Line3, Title);
    }
    // Reached only through a break, so id still holds the lookup that failed; getResourceName
    // turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
