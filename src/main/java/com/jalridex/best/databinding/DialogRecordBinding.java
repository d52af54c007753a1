/*
 * Binds the dialog_record layout. It gives callers typed access to nine required child views and
 * to its RelativeLayout root. The inflate overloads create the view tree and hand it to bind, or a
 * caller may bind an existing tree directly. bind checks each child in declaration order and
 * returns an instance only when all are present. Any gap ends in a NullPointerException carrying
 * the missing view's resource name.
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
import com.jalridex.olislibrary_v3.view.TextView.LatoLightTextView;

public final class DialogRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View Back;

  @NonNull
  public final ImageView Close;

  @NonNull
  public final RelativeLayout LeftBtn;

  @NonNull
  public final RelativeLayout MidBtn;

  @NonNull
  public final View MidIcon;

  @NonNull
  public final TextView MidText;

  @NonNull
  public final RelativeLayout RightBtn;

  @NonNull
  public final View StatusBar;

  @NonNull
  public final LatoLightTextView Timer;

  private DialogRecordBinding(@NonNull RelativeLayout rootView, @NonNull View Back,
      @NonNull ImageView Close, @NonNull RelativeLayout LeftBtn, @NonNull RelativeLayout MidBtn,
      @NonNull View MidIcon, @NonNull TextView MidText, @NonNull RelativeLayout RightBtn,
      @NonNull View StatusBar, @NonNull LatoLightTextView Timer) {
    this.rootView = rootView;
    this.Back = Back;
    this.Close = Close;
    this.LeftBtn = LeftBtn;
    this.MidBtn = MidBtn;
    this.MidIcon = MidIcon;
    this.MidText = MidText;
    this.RightBtn = RightBtn;
    this.StatusBar = StatusBar;
    this.Timer = Timer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards lets the parent supply layout params even
    // when the view is not attached. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump straight past the constructor to the error path, with
    // id still holding the failed lookup's value.
    missingId: {
      id = R.id.Back;
      View Back = ViewBindings.findChildViewById(rootView, id);
      if (Back == null) {
        break missingId;
      }

      id = R.id.Close;
      ImageView Close = ViewBindings.findChildViewById(rootView, id);
      if (Close == null) {
        break missingId;
      }

      id = R.id.LeftBtn;
      RelativeLayout LeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (LeftBtn == null) {
        break missingId;
      }

      id = R.id.MidBtn;
      RelativeLayout MidBtn = ViewBindings.findChildViewById(rootView, id);
      if (MidBtn == null) {
        break missingId;
      }

      id = R.id.MidIcon;
      View MidIcon = ViewBindings.findChildViewById(rootView, id);
      if (MidIcon == null) {
        break missingId;
      }

      id = R.id.MidText;
      TextView MidText = ViewBindings.findChildViewById(rootView, id);
      if (MidText == null) {
        break missingId;
      }

      id = R.id.RightBtn;
      RelativeLayout RightBtn = ViewBindings.findChildViewById(rootView, id);
      if (RightBtn == null) {
        break missingId;
      }

      id = R.id.StatusBar;
      View StatusBar = ViewBindings.findChildViewById(rootView, id);
      if (StatusBar == null) {
        break missingId;
      }

      id = R.id.Timer;
      // The generic lookup returns whatever type the assignment asks for. A view with this id of
      // another class would fail here with ClassCastException rather than return null.
      LatoLightTextView Timer = ViewBindings.findChildViewById(rootView, id);
      if (Timer == null) {
        break missingId;
      }

      // Every argument here has passed its null check, which matches the @NonNull promises on the
      // constructor.
      return new DialogRecordBinding((RelativeLayout) rootView, Back, Close, LeftBtn, MidBtn,
          MidIcon, MidText, RightBtn, StatusBar, Timer);
    }
    // getResourceName throws Resources.NotFoundException if the id is not known to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
