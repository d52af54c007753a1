/*
 * Binds the fragment_about_app layout, whose root is the library's SlidingRelativeLayout, and
 * exposes four required descendants. The inflate overloads create the tree and delegate to bind.
 * bind finds Back, NavigationBar, Olis and StatusBar in that order and stops with an exception at
 * the first one missing.
 */
package com.jalridex.best.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalridex.best.R;
import com.jalridex.olislibrary_v3.view.RelativeLayout.SlidingRelativeLayout;

public final class FragmentAboutAppBinding implements ViewBinding {
  @NonNull
  private final SlidingRelativeLayout rootView;

  @NonNull
  public final LinearLayout Back;

  @NonNull
  public final RelativeLayout NavigationBar;

  /**
   * Typed only as View, so callers get no widget-specific methods from it.
   */
  @NonNull
  public final View Olis;

  @NonNull
  public final View StatusBar;

  private FragmentAboutAppBinding(@NonNull SlidingRelativeLayout rootView,
      @NonNull LinearLayout Back, @NonNull RelativeLayout NavigationBar, @NonNull View Olis,
      @NonNull View StatusBar) {
    this.rootView = rootView;
    this.Back = Back;
    this.NavigationBar = NavigationBar;
    this.Olis = Olis;
    this.StatusBar = StatusBar;
  }

  @Override
  @NonNull
  public SlidingRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout params during inflation. Attaching happens next,
    // and only on request.
    View root = inflater.inflate(R.layout.fragment_about_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutAppBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block gives a single exit to the error path. id always holds the value of the last
    // lookup attempted.
    missingId: {
      id = R.id.Back;
      LinearLayout Back = ViewBindings.findChildViewById(rootView, id);
      if (Back == null) {
        break missingId;
      }

      id = R.id.NavigationBar;
      RelativeLayout NavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (NavigationBar == null) {
        break missingId;
      }

      id = R.id.Olis;
      View Olis = ViewBindings.findChildViewById(rootView, id);
      if (Olis == null) {
        break missingId;
      }

      id = R.id.StatusBar;
      View StatusBar = ViewBindings.findChildViewById(rootView, id);
      if (StatusBar == null) {
        break missingId;
      }

      // All four views were found. The root cast fails with ClassCastException if the layout root
      // is another class.
      return new FragmentAboutAppBinding((SlidingRelativeLayout) rootView, Back, NavigationBar,
          Olis, StatusBar);
    }
    // Converts the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
