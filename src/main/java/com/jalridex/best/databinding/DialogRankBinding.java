/*
 * Holds typed references to the ten required views of the dialog_rank layout and to its
 * RelativeLayout root. Both inflate methods end in bind, and bind also accepts a root that was
 * inflated elsewhere. bind resolves each id in a fixed order and builds the holder only when every
 * view is found. Otherwise it throws an exception that names the first id it could not find. All
 * fields are final, so an instance stays tied to the view tree it was built from.
 */
package com.jalridex.best.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalridex.best.R;

public final class DialogRankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView BlurBG;

  @NonNull
  public final ImageView Close;

  @NonNull
  public final ImageView Image;

  @NonNull
  public final TextView Info;

  @NonNull
  public final View Mask;

  @NonNull
  public final ScrollView ScrollView;

  @NonNull
  public final TextView Song;

  @NonNull
  public final View StatusBar;

  @NonNull
  public final ImageView YTImage;

  @NonNull
  public final RelativeLayout YTLayout;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private DialogRankBinding(@NonNull RelativeLayout rootView, @NonNull ImageView BlurBG,
      @NonNull ImageView Close, @NonNull ImageView Image, @NonNull TextView Info,
      @NonNull View Mask, @NonNull ScrollView ScrollView, @NonNull TextView Song,
      @NonNull View StatusBar, @NonNull ImageView YTImage, @NonNull RelativeLayout YTLayout) {
    this.rootView = rootView;
    this.BlurBG = BlurBG;
    this.Close = Close;
    this.Image = Image;
    this.Info = Info;
    this.Mask = Mask;
    this.ScrollView = ScrollView;
    this.Song = Song;
    this.StatusBar = StatusBar;
    this.YTImage = YTImage;
    this.YTLayout = YTLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRankBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that its layout params apply to the root, but attachment is done
    // separately below. When attachToParent is true, parent must be non-null, or addView on it
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRankBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that was not
    // found. Lookups run top to bottom, so if Close and Song are both absent, the message names
    // Close.
    missingId: {
      id = R.id.BlurBG;
      ImageView BlurBG = ViewBindings.findChildViewById(rootView, id);
      if (BlurBG == null) {
        break missingId;
      }

      id = R.id.Close;
      ImageView Close = ViewBindings.findChildViewById(rootView, id);
      if (Close == null) {
        break missingId;
      }

      id = R.id.Image;
      ImageView Image = ViewBindings.findChildViewById(rootView, id);
      if (Image == null) {
        break missingId;
      }

      id = R.id.Info;
      TextView Info = ViewBindings.findChildViewById(rootView, id);
      if (Info == null) {
        break missingId;
      }

      id = R.id.Mask;
      View Mask = ViewBindings.findChildViewById(rootView, id);
      if (Mask == null) {
        break missingId;
      }

      id = R.id.ScrollView;
      ScrollView ScrollView = ViewBindings.findChildViewById(rootView, id);
      if (ScrollView == null) {
        break missingId;
      }

      id = R.id.Song;
      TextView Song = ViewBindings.findChildViewById(rootView, id);
      if (Song == null) {
        break missingId;
      }

      id = R.id.StatusBar;
      View StatusBar = ViewBindings.findChildViewById(rootView, id);
      if (StatusBar == null) {
        break missingId;
      }

      id = R.id.YTImage;
      ImageView YTImage = ViewBindings.findChildViewById(rootView, id);
      if (YTImage == null) {
        break missingId;
      }

      id = R.id.YTLayout;
      RelativeLayout YTLayout = ViewBindings.findChildViewById(rootView, id);
      if (YTLayout == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast throws ClassCastException if the
      // inflated root is not a RelativeLayout.
      return new DialogRankBinding((RelativeLayout) rootView, BlurBG, Close, Image, Info, Mask,
          ScrollView, Song, StatusBar, YTImage, YTLayout);
    }
    // Turns the numeric id back into its package-qualified resource name, so the exception text
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
