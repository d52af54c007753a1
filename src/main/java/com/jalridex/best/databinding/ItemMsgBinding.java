/*
 * Holds typed references to the seventeen child views of the item_msg layout, under a LinearLayout
 * root. The inflate overloads build the view tree from R.layout.item_msg and pass it to bind. bind
 * looks up each child by its R.id and only then calls the private constructor, so every instance
 * comes through bind. A caller keeps the binding, reads the public fields instead of calling
 * findViewById, and uses getRoot for the view to place on screen.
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

public final class ItemMsgBinding implements ViewBinding {
  /**
   * This is the view bind received, kept as the LinearLayout it was cast to. Every field below is
   * non-null because bind throws before constructing if any lookup returns null.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView Date;

  @NonNull
  public final View Empty;

  @NonNull
  public final View Footer;

  @NonNull
  public final ImageView Image;

  @NonNull
  public final View ImageCircle;

  @NonNull
  public final TextView Msg;

  @NonNull
  public final RelativeLayout MsgLayout;

  @NonNull
  public final TextView MyDate;

  @NonNull
  public final ImageView MyImage;

  @NonNull
  public final View MyImageCircle;

  @NonNull
  public final TextView MyMsg;

  @NonNull
  public final RelativeLayout MyMsgLayout;

  @NonNull
  public final TextView MyName;

  @NonNull
  public final View MyTail;

  @NonNull
  public final TextView Name;

  @NonNull
  public final View RadioMsgArrow;

  @NonNull
  public final View Tail;

  /**
   * The constructor is private, so instances are built only by bind after all seventeen lookups
   * have succeeded.
   */
  private ItemMsgBinding(@NonNull LinearLayout rootView, @NonNull TextView Date,
      @NonNull View Empty, @NonNull View Footer, @NonNull ImageView Image,
      @NonNull View ImageCircle, @NonNull TextView Msg, @NonNull RelativeLayout MsgLayout,
      @NonNull TextView MyDate, @NonNull ImageView MyImage, @NonNull View MyImageCircle,
      @NonNull TextView MyMsg, @NonNull RelativeLayout MyMsgLayout, @NonNull TextView MyName,
      @NonNull View MyTail, @NonNull TextView Name, @NonNull View RadioMsgArrow,
      @NonNull View Tail) {
    this.rootView = rootView;
    this.Date = Date;
    this.Empty = Empty;
    this.Footer = Footer;
    this.Image = Image;
    this.ImageCircle = ImageCircle;
    this.Msg = Msg;
    this.MsgLayout = MsgLayout;
    this.MyDate = MyDate;
    this.MyImage = MyImage;
    this.MyImageCircle = MyImageCircle;
    this.MyMsg = MyMsg;
    this.MyMsgLayout = MyMsgLayout;
    this.MyName = MyName;
    this.MyTail = MyTail;
    this.Name = Name;
    this.RadioMsgArrow = RadioMsgArrow;
    this.Tail = Tail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root object bind received, so adding or removing it moves the views the
    // fields point to.
    return rootView;
  }

  @NonNull
  public static ItemMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root are not turned into LayoutParams, and the
    // view is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view by hand below, because inflating with
    // attach true would return parent rather than the new root. Passing parent still lets the
    // inflater build LayoutParams for the root. When attachToParent is true, parent must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after any break it still holds the ID whose
    // lookup failed, which the exception message then names.
    int id;
    // Each step sets id before its lookup and leaves this block on the first null, so later
    // lookups are skipped. Example: if Date and Empty are found but Footer is not, id equals
    // R.id.Footer at the break and the exception names that resource.
    missingId: {
      id = R.id.Date;
      // findChildViewById searches the children of rootView and their subtrees. The result is cast
      // to the declared type, so a view of another class under this ID fails with
      // ClassCastException instead of reaching the null check.
      TextView Date = ViewBindings.findChildViewById(rootView, id);
      if (Date == null) {
        break missingId;
      }

      id = R.id.Empty;
      View Empty = ViewBindings.findChildViewById(rootView, id);
      if (Empty == null) {
        break missingId;
      }

      id = R.id.Footer;
      View Footer = ViewBindings.findChildViewById(rootView, id);
      if (Footer == null) {
        break missingId;
      }

      id = R.id.Image;
      ImageView Image = ViewBindings.findChildViewById(rootView, id);
      if (Image == null) {
        break missingId;
      }

      id = R.id.ImageCircle;
      View ImageCircle = ViewBindings.findChildViewById(rootView, id);
      if (ImageCircle == null) {
        break missingId;
      }

      id = R.id.Msg;
      TextView Msg = ViewBindings.findChildViewById(rootView, id);
      if (Msg == null) {
        break missingId;
      }

      id = R.id.MsgLayout;
      RelativeLayout MsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (MsgLayout == null) {
        break missingId;
      }

      id = R.id.MyDate;
      TextView MyDate = ViewBindings.findChildViewById(rootView, id);
      if (MyDate == null) {
        break missingId;
      }

      id = R.id.MyImage;
      ImageView MyImage = ViewBindings.findChildViewById(rootView, id);
      if (MyImage == null) {
        break missingId;
      }

      id = R.id.MyImageCircle;
      View MyImageCircle = ViewBindings.findChildViewById(rootView, id);
      if (MyImageCircle == null) {
        break missingId;
      }

      id = R.id.MyMsg;
      TextView MyMsg = ViewBindings.findChildViewById(rootView, id);
      if (MyMsg == null) {
        break missingId;
      }

      id = R.id.MyMsgLayout;
      RelativeLayout MyMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (MyMsgLayout == null) {
        break missingId;
      }

      id = R.id.MyName;
      TextView MyName = ViewBindings.findChildViewById(rootView, id);
      if (MyName == null) {
        break missingId;
      }

      id = R.id.MyTail;
      View MyTail = ViewBindings.findChildViewById(rootView, id);
      if (MyTail == null) {
        break missingId;
      }

      id = R.id.Name;
      TextView Name = ViewBindings.findChildViewById(rootView, id);
      if (Name == null) {
        break missingId;
      }

      id = R.id.RadioMsgArrow;
      View RadioMsgArrow = ViewBindings.findChildViewById(rootView, id);
      if (RadioMsgArrow == null) {
        break missingId;
      }

      id = R.id.Tail;
      View Tail = ViewBindings.findChildViewById(rootView, id);
      if (Tail == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. If bind is given another root type, it
      // throws ClassCastException here, after all lookups have passed.
      return new ItemMsgBinding((LinearLayout) rootView, Date, Empty, Footer, Image, ImageCircle,
          Msg, MsgLayout, MyDate, MyImage, MyImageCircle, MyMsg, MyMsgLayout, MyName, MyTail, Name,
          RadioMsgArrow, Tail);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message is
    // readable. This line is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
