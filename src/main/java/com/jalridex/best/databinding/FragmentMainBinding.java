/*
 * Binds the fragment_main layout to twenty-three typed, non-null view references plus its
 * SlidingRelativeLayout root. Control runs from either inflate overload into bind. bind searches
 * beneath the root for each required id in a fixed sequence and stops at the first one that is
 * absent, throwing instead of returning a partly filled object. Callers therefore get either a
 * binding with every public field set or an exception naming one missing id. All fields are final
 * and set only by the private constructor, so a binding always reflects the single view tree it
 * was built from.
 */
package com.jalridex.best.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalridex.best.R;
import com.jalridex.olislibrary_v3.view.RelativeLayout.SlidingRelativeLayout;
import com.jalridex.olislibrary_v3.view.ViewPager.DisableSwipeViewPager;

public final class FragmentMainBinding implements ViewBinding {
  /**
   * Private; getRoot hands it out typed as SlidingRelativeLayout, so callers can use that type's
   * members without casting.
   */
  @NonNull
  private final SlidingRelativeLayout rootView;

  /**
   * The image and ViewFlipper references are plain handles to views in the layout; nothing in this
   * class starts, stops or configures them.
   */
  @NonNull
  public final ImageView ADImage1;

  @NonNull
  public final ImageView ADImage2;

  @NonNull
  public final ViewFlipper ADViewFlipper;

  @NonNull
  public final ViewFlipper LeftViewFlipper;

  /**
   * Typed as the library's DisableSwipeViewPager, so the element with this id must be that class
   * or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final DisableSwipeViewPager MainViewPager;

  @NonNull
  public final ImageView NavSetting;

  @NonNull
  public final LinearLayout NavStar;

  @NonNull
  public final TextView NavTitle;

  @NonNull
  public final RelativeLayout NavigationBar;

  /**
   * Held as a plain View, so a view of any class carrying this id satisfies the lookup; StatusBar
   * below works the same way.
   */
  @NonNull
  public final View NavigationBarBG;

  @NonNull
  public final ImageView RadioLogo;

  @NonNull
  public final LinearLayout RankBarBG;

  @NonNull
  public final ImageView RankBarLogo;

  @NonNull
  public final TextView RankBarSlogan;

  @NonNull
  public final View StatusBar;

  @NonNull
  public final LinearLayout TabBar;

  /**
   * The six tab containers are each looked up separately, so removing one tab from the layout
   * makes bind throw until its field and lookup are removed too.
   */
  @NonNull
  public final RelativeLayout TabGift;

  @NonNull
  public final RelativeLayout TabLive;

  @NonNull
  public final RelativeLayout TabNews;

  @NonNull
  public final RelativeLayout TabProgram;

  @NonNull
  public final RelativeLayout TabRank;

  @NonNull
  public final RelativeLayout TabVideo;

  @NonNull
  public final ViewFlipper TitleViewFlipper;

  /**
   * Private, so bind is the only path to an instance, and each argument has already passed a null
   * check there.
   */
  private FragmentMainBinding(@NonNull SlidingRelativeLayout rootView,
      @NonNull ImageView ADImage1, @NonNull ImageView ADImage2, @NonNull ViewFlipper ADViewFlipper,
      @NonNull ViewFlipper LeftViewFlipper, @NonNull DisableSwipeViewPager MainViewPager,
      @NonNull ImageView NavSetting, @NonNull LinearLayout NavStar, @NonNull TextView NavTitle,
      @NonNull RelativeLayout NavigationBar, @NonNull View NavigationBarBG,
      @NonNull ImageView RadioLogo, @NonNull LinearLayout RankBarBG,
      @NonNull ImageView RankBarLogo, @NonNull TextView RankBarSlogan, @NonNull View StatusBar,
      @NonNull LinearLayout TabBar, @NonNull RelativeLayout TabGift,
      @NonNull RelativeLayout TabLive, @NonNull RelativeLayout TabNews,
      @NonNull RelativeLayout TabProgram, @NonNull RelativeLayout TabRank,
      @NonNull RelativeLayout TabVideo, @NonNull ViewFlipper TitleViewFlipper) {
    this.rootView = rootView;
    this.ADImage1 = ADImage1;
    this.ADImage2 = ADImage2;
    this.ADViewFlipper = ADViewFlipper;
    this.LeftViewFlipper = LeftViewFlipper;
    this.MainViewPager = MainViewPager;
    this.NavSetting = NavSetting;
    this.NavStar = NavStar;
    this.NavTitle = NavTitle;
    this.NavigationBar = NavigationBar;
    this.NavigationBarBG = NavigationBarBG;
    this.RadioLogo = RadioLogo;
    this.RankBarBG = RankBarBG;
    this.RankBarLogo = RankBarLogo;
    this.RankBarSlogan = RankBarSlogan;
    this.StatusBar = StatusBar;
    this.TabBar = TabBar;
    this.TabGift = TabGift;
    this.TabLive = TabLive;
    this.TabNews = TabNews;
    this.TabProgram = TabProgram;
    this.TabRank = TabRank;
    this.TabVideo = TabVideo;
    this.TitleViewFlipper = TitleViewFlipper;
  }

  @Override
  @NonNull
  public SlidingRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root rather than parent, so bind always
    // receives the tree it expects; attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      // Assumes parent is non-null whenever attachToParent is true; a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ADImage1;
      // Only the first missing view in this sequence is reported. For example, if both TabGift and
      // TabVideo are absent, the exception names TabGift and TabVideo is never checked.
      ImageView ADImage1 = ViewBindings.findChildViewById(rootView, id);
      if (ADImage1 == null) {
        break missingId;
      }

      id = R.id.ADImage2;
      ImageView ADImage2 = ViewBindings.findChildViewById(rootView, id);
      if (ADImage2 == null) {
        break missingId;
      }

      id = R.id.ADViewFlipper;
      ViewFlipper ADViewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (ADViewFlipper == null) {
        break missingId;
      }

      id = R.id.LeftViewFlipper;
      ViewFlipper LeftViewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (LeftViewFlipper == null) {
        break missingId;
      }

      id = R.id.MainViewPager;
      // findChildViewById returns an unchecked generic type, so a view with this id of the wrong
      // class fails with ClassCastException at this assignment rather than yielding null.
      DisableSwipeViewPager MainViewPager = ViewBindings.findChildViewById(rootView, id);
      if (MainViewPager == null) {
        break missingId;
      }

      id = R.id.NavSetting;
      ImageView NavSetting = ViewBindings.findChildViewById(rootView, id);
      if (NavSetting == null) {
        break missingId;
      }

      id = R.id.NavStar;
      LinearLayout NavStar = ViewBindings.findChildViewById(rootView, id);
      if (NavStar == null) {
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

      id = R.id.NavigationBarBG;
      View NavigationBarBG = ViewBindings.findChildViewById(rootView, id);
      if (NavigationBarBG == null) {
        break missingId;
      }

      id = R.id.RadioLogo;
      ImageView RadioLogo = ViewBindings.findChildViewById(rootView, id);
      if (RadioLogo == null) {
        break missingId;
      }

      id = R.id.RankBarBG;
      LinearLayout RankBarBG = ViewBindings.findChildViewById(rootView, id);
      if (RankBarBG == null) {
        break missingId;
      }

      id = R.id.RankBarLogo;
      ImageView RankBarLogo = ViewBindings.findChildViewById(rootView, id);
      if (RankBarLogo == null) {
        break missingId;
      }

      id = R.id.RankBarSlogan;
      TextView RankBarSlogan = ViewBindings.findChildViewById(rootView, id);
      if (RankBarSlogan == null) {
        break missingId;
      }

      id = R.id.StatusBar;
      View StatusBar = ViewBindings.findChildViewById(rootView, id);
      if (StatusBar == null) {
        break missingId;
      }

      id = R.id.TabBar;
      LinearLayout TabBar = ViewBindings.findChildViewById(rootView, id);
      if (TabBar == null) {
        break missingId;
      }

      id = R.id.TabGift;
      RelativeLayout TabGift = ViewBindings.findChildViewById(rootView, id);
      if (TabGift == null) {
        break missingId;
      }

      id = R.id.TabLive;
      RelativeLayout TabLive = ViewBindings.findChildViewById(rootView, id);
      if (TabLive == null) {
        break missingId;
      }

      id = R.id.TabNews;
      RelativeLayout TabNews = ViewBindings.findChildViewById(rootView, id);
      if (TabNews == null) {
        break missingId;
      }

      id = R.id.TabProgram;
      RelativeLayout TabProgram = ViewBindings.findChildViewById(rootView, id);
      if (TabProgram == null) {
        break missingId;
      }

      id = R.id.TabRank;
      RelativeLayout TabRank = ViewBindings.findChildViewById(rootView, id);
      if (TabRank == null) {
        break missingId;
      }

      id = R.id.TabVideo;
      RelativeLayout TabVideo = ViewBindings.findChildViewById(rootView, id);
      if (TabVideo == null) {
        break missingId;
      }

      id = R.id.TitleViewFlipper;
      ViewFlipper TitleViewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (TitleViewFlipper == null) {
        break missingId;
      }

      // Runs only when all twenty-three lookups found a view. The root cast throws
      // ClassCastException if the layout's top element is not a SlidingRelativeLayout.
      return new FragmentMainBinding((SlidingRelativeLayout) rootView, ADImage1, ADImage2,
          ADViewFlipper, LeftViewFlipper, MainViewPager, NavSetting, NavStar, NavTitle,
          NavigationBar, NavigationBarBG, RadioLogo, RankBarBG, RankBarLogo, RankBarSlogan,
          StatusBar, TabBar, TabGift, TabLive, TabNews, TabProgram, TabRank, TabVideo,
          TitleViewFlipper);
    }
    // id holds the lookup that broke out of the block. For example, a missing TabLive view leaves
    // id at R.id.TabLive, and the message ends with a name of the form package:id/TabLive.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
