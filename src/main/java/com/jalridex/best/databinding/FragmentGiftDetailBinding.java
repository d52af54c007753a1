/*
 * Gives typed access to the views of the fragment_gift_detail layout. Either inflate overload
 * builds the view tree and hands its root to bind, or a caller passes an existing tree straight to
 * bind. bind searches beneath that root for six required ids in a fixed order and builds an
 * instance only if every one is found. Otherwise it throws an exception naming the first missing
 * id, so a returned binding never holds a null field.
 */
package com.jalridex.best.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.jalridex.best.R;
import com.jalridex.olislibrary_v3.view.RelativeLayout.SlidingRelativeLayout;

public final class FragmentGiftDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the narrower SlidingRelativeLayout
   * type so callers need no cast.
   */
  @NonNull
  private final SlidingRelativeLayout rootView;

  @NonNull
  public final LinearLayout Back;

  @NonNull
  public final ViewPager GiftDetailViewPager;

  @NonNull
  public final TextView NavTitle;

  @NonNull
  public final RelativeLayout NavigationBar;

  @NonNull
  public final LinearLayout Share;

  @NonNull
  public final View StatusBar;

  /**
   * Private, so bind is the only way to create an instance, and its checks guarantee every
   * argument is non-null.
   */
  private FragmentGiftDetailBinding(@NonNull SlidingRelativeLayout rootView,
      @NonNull LinearLayout Back, @NonNull ViewPager GiftDetailViewPager,
      @NonNull TextView NavTitle, @NonNull RelativeLayout NavigationBar,
      @NonNull LinearLayout Share, @NonNull View StatusBar) {
    this.rootView = rootView;
    this.Back = Back;
    this.GiftDetailViewPager = GiftDetailViewPager;
    this.NavTitle = NavTitle;
    this.NavigationBar = NavigationBar;
    this.Share = Share;
    this.StatusBar = StatusBar;
  }

  @Override
  @NonNull
  public SlidingRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root gets no layout params from a parent and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false and uses parent only for layout params, so the call returns the
    // layout's own root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_gift_detail, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.Back;
      LinearLayout Back = ViewBindings.findChildViewById(rootView, id);
      if (Back == null) {
        break missingId;
      }

      id = R.id.GiftDetailViewPager;
      ViewPager GiftDetailViewPager = ViewBindings.findChildViewById(rootView, id);
      if (GiftDetailViewPager == null) {
        break missingId;
      }

      id = R.id.NavTitle;
      TextView NavTitle = ViewBindings.findChildViewById(rootView, id);
      if (NavTitle == null) {
        break missingId;
      }

      id = R.id.NavigationBar;
      RelativeLayout NavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (NavigationBar == null) {
        break missingId;
      }

      id = R.id.Share;
      LinearLayout Share = ViewBindings.findChildViewById(rootView, id);
      if (Share == null) {
        break missingId;
      }

      id = R.id.StatusBar;
      View StatusBar = ViewBindings.findChildViewById(rootView, id);
      if (StatusBar == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a SlidingRelativeLayout.
      return new FragmentGiftDetailBinding((SlidingRelativeLayout) rootView, Back,
          GiftDetailViewPager, NavTitle, NavigationBar, Share, StatusBar);
    }
    // id still holds the failed lookup. For example, a missing Share view leaves id at R.id.Share,
    // and getResourceName turns it into a name of the form package:id/Share for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
