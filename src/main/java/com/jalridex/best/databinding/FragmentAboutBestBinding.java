/*
 * Binds the fragment_about_best layout. Its SlidingRelativeLayout root holds eight required views,
 * including a Play layout with its image and a CircleProgressBar. The inflate overloads produce
 * the tree and pass it to bind. bind checks every child in declaration order and creates the
 * holder only if all exist. A missing child ends in a NullPointerException with that child's
 * resource name. getRoot returns the exact root object bind received.
 */
package com.jalridex.best.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalridex.best.R;
import com.jalridex.olislibrary_v3.view.ProgressBar.CircleProgressBar;
import com.jalridex.olislibrary_v3.view.RelativeLayout.SlidingRelativeLayout;

public final class FragmentAboutBestBinding implements ViewBinding {
  @NonNull
  private final SlidingRelativeLayout rootView;

  @NonNull
  public final LinearLayout Back;

  @NonNull
  public final View Logo;

  @NonNull
  public final RelativeLayout NavigationBar;

  @NonNull
  public final RelativeLayout Play;

  @NonNull
  public final ImageView PlayImage;

  @NonNull
  public final RelativeLayout PlayLayout;

  /**
   * bind requires the view with id Progress to be a CircleProgressBar. Another class there fails
   * with ClassCastException at lookup.
   */
  @NonNull
  public final CircleProgressBar Progress;

  @NonNull
  public final View StatusBar;

  private FragmentAboutBestBinding(@NonNull SlidingRelativeLayout rootView,
      @NonNull LinearLayout Back, @NonNull View Logo, @NonNull RelativeLayout NavigationBar,
      @NonNull RelativeLayout Play, @NonNull ImageView PlayImage,
      @NonNull RelativeLayout PlayLayout, @NonNull CircleProgressBar Progress,
      @NonNull View StatusBar) {
    this.rootView = rootView;
    this.Back = Back;
    this.Logo = Logo;
    this.NavigationBar = NavigationBar;
    this.Play = Play;
    this.PlayImage = PlayImage;
    this.PlayLayout = PlayLayout;
    this.Progress = Progress;
    this.StatusBar = StatusBar;
  }

  @Override
  @NonNull
  public SlidingRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBestBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the conditional addView below does. This means bind always
    // receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_about_best, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBestBinding bind(@NonNull View rootView) {
    int id;
    // The ids are checked in this order, so if both PlayImage and StatusBar are missing, the
    // exception names PlayImage.
    missingId: {
      id = R.id.Back;
      LinearLayout Back = ViewBindings.findChildViewById(rootView, id);
      if (Back == null) {
        break missingId;
      }

      id = R.id.Logo;
      View Logo = ViewBindings.findChildViewById(rootView, id);
      if (Logo == null) {
        break missingId;
      }

      id = R.id.NavigationBar;
      RelativeLayout NavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (NavigationBar == null) {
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

      id = R.id.PlayLayout;
      RelativeLayout PlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (PlayLayout == null) {
        break missingId;
      }

      id = R.id.Progress;
      // The generic lookup returns its result already typed as CircleProgressBar for the
      // assignment.
      CircleProgressBar Progress = ViewBindings.findChildViewById(rootView, id);
      if (Progress == null) {
        break missingId;
      }

      id = R.id.StatusBar;
      View StatusBar = ViewBindings.findChildViewById(rootView, id);
      if (StatusBar == null) {
        break missingId;
      }

      // Every view is non-null at this point. A wrong root class still fails the
      // SlidingRelativeLayout cast.
      return new FragmentAboutBestBinding((SlidingRelativeLayout) rootView, Back, Logo,
          NavigationBar, Play, PlayImage, PlayLayout, Progress, StatusBar);
    }
    // Resolves the failed id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
