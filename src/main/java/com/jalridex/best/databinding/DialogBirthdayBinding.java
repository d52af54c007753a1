/*
 * Binds the seven required children of the dialog_birthday layout to typed fields. Callers inflate
 * through either inflate method or pass an existing tree to bind. bind looks up each id below the
 * root in a fixed order, stops at the first absent one and throws an exception that names it. Only
 * when all seven are found and the root is a RelativeLayout does it build an instance through the
 * private constructor, and the fields then stay fixed.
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
import com.jalridex.olislibrary_v3.view.ProgressBar.CircleProgressBar;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DialogBirthdayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView Close;

  @NonNull
  public final TextView Hint;

  @NonNull
  public final CircleImageView Image;

  /**
   * Typed as RelativeLayout, so the layout must use that class or a subclass for this id. The
   * separate image view is PlayImage.
   */
  @NonNull
  public final RelativeLayout Play;

  @NonNull
  public final ImageView PlayImage;

  @NonNull
  public final CircleProgressBar Progress;

  @NonNull
  public final View StatusBar;

  private DialogBirthdayBinding(@NonNull RelativeLayout rootView, @NonNull ImageView Close,
      @NonNull TextView Hint, @NonNull CircleImageView Image, @NonNull RelativeLayout Play,
      @NonNull ImageView PlayImage, @NonNull CircleProgressBar Progress,
      @NonNull View StatusBar) {
    this.rootView = rootView;
    this.Close = Close;
    this.Hint = Hint;
    this.Image = Image;
    this.Play = Play;
    this.PlayImage = PlayImage;
    this.Progress = Progress;
    this.StatusBar = StatusBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false here and is done with addView below, so root is the layout's own root
    // when it reaches bind. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_birthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBirthdayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.Close;
      ImageView Close = ViewBindings.findChildViewById(rootView, id);
      if (Close == null) {
        break missingId;
      }

      id = R.id.Hint;
      TextView Hint = ViewBindings.findChildViewById(rootView, id);
      if (Hint == null) {
        break missingId;
      }

      id = R.id.Image;
      // CircleImageView comes from an outside library. The layout must declare that class or a
      // subclass here; otherwise the cast on this assignment throws ClassCastException rather than
      // taking the missing-id path.
      CircleImageView Image = ViewBindings.findChildViewById(rootView, id);
      if (Image == null) {
        break missingId;
      }

      id = R.id.Play;
      RelativeLayout Play = ViewBindings.findChildViewById(rootView, id);
      if (Play == null) {
        break missingId;
      }

      id = R.id.PlayImage;
      ImageView PlayImage = ViewBindings.findChildViewById(rootView, id);
      if (PlayImage == null) {
        break missingId;
      }

      id = R.id.Progress;
      CircleProgressBar Progress = ViewBindings.findChildViewById(rootView, id);
      if (Progress == null) {
        break missingId;
      }

      id = R.id.StatusBar;
      View StatusBar = ViewBindings.findChildViewById(rootView, id);
      if (StatusBar == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters. Several parameters share a
      // type, so a swapped pair may still compile.
      return new DialogBirthdayBinding((RelativeLayout) rootView, Close, Hint, Image, Play,
          PlayImage, Progress, StatusBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
