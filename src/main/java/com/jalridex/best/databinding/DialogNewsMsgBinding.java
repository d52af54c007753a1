/*
 * Gives typed access to the dialog_news_msg layout: a RelativeLayout root plus four required
 * children, namely Back, Close, EditText and StatusBar. inflate creates the tree and passes it to
 * bind. bind resolves the four ids in order and throws at the first absent one, so a returned
 * holder has all four set.
 */
package com.jalridex.best.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalridex.best.R;

public final class DialogNewsMsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Here Back is a plain View, unlike the ImageView named Back in the other dialog bindings, so
   * any widget class with this id is accepted.
   */
  @NonNull
  public final View Back;

  @NonNull
  public final ImageView Close;

  @NonNull
  public final EditText EditText;

  @NonNull
  public final View StatusBar;

  private DialogNewsMsgBinding(@NonNull RelativeLayout rootView, @NonNull View Back,
      @NonNull ImageView Close, @NonNull EditText EditText, @NonNull View StatusBar) {
    this.rootView = rootView;
    this.Back = Back;
    this.Close = Close;
    this.EditText = EditText;
    this.StatusBar = StatusBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewsMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params because the inflater is told not to attach; when
   * attachToParent is true, parent must be non-null for addView.
   */
  @NonNull
  public static DialogNewsMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_news_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is a RelativeLayout containing all four ids; with Close and StatusBar
   * both missing, the message names Close, the earlier lookup.
   */
  @NonNull
  public static DialogNewsMsgBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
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

      id = R.id.EditText;
      EditText EditText = ViewBindings.findChildViewById(rootView, id);
      if (EditText == null) {
        break missingId;
      }

      id = R.id.StatusBar;
      View StatusBar = ViewBindings.findChildViewById(rootView, id);
      if (StatusBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if dialog_news_msg does not have a RelativeLayout at
      // its root.
      return new DialogNewsMsgBinding((RelativeLayout) rootView, Back, Close, EditText, StatusBar);
    }
    // Only a break reaches this line, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
