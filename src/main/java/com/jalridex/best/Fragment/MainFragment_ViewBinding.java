/*
 * Wires MainFragment's layout into the fragment. The constructor looks up each view by id inside
 * the given root and stores it in the fragment's matching field. For clickable views it also
 * attaches a debounced listener that calls the fragment's handler method of the same name. The
 * nine clickable views are kept in fields of this binding so that unbind can detach their
 * listeners later. unbind works only once: it clears the fragment's view fields and listeners, and
 * a second call throws.
 */
package com.jalridex.best.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalridex.best.R;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * This is the fragment whose fields are filled. unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private MainFragment target;

  /**
   * These views are kept only so unbind can remove their click listeners. NavSetting and NavStar
   * have no fragment field, so these references are the only handle on them.
   */
  private View radioLogoView;

  private View tabLiveView;

  private View tabNewsView;

  private View tabProgramView;

  private View tabRankView;

  private View tabVideoView;

  private View tabGiftView;

  private View navSettingView;

  private View navStarView;

  /**
   * Each findRequiredView call throws an exception naming its description string when the id is
   * absent from source, so a layout missing any of these ids cannot be bound. Because views are
   * bound in a fixed order, a failure part way through leaves the later fields unset.
   */
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    target.mStatusBar = Utils.findRequiredView(source, R.id.StatusBar, "field 'mStatusBar'");
    target.mNavigationBarBG = Utils.findRequiredView(source, R.id.NavigationBarBG, "field 'mNavigationBarBG'");
    target.mRankBarBG = Utils.findRequiredView(source, R.id.RankBarBG, "field 'mRankBarBG'");
    target.mRankBarLogo = Utils.findRequiredViewAsType(source, R.id.RankBarLogo, "field 'mRankBarLogo'", ImageView.class);
    target.mRankBarSlogan = Utils.findRequiredViewAsType(source, R.id.RankBarSlogan, "field 'mRankBarSlogan'", TextView.class);
    target.mLeftViewFlipper = Utils.findRequiredViewAsType(source, R.id.LeftViewFlipper, "field 'mLeftViewFlipper'", ViewFlipper.class);
    target.mTitleViewFlipper = Utils.findRequiredViewAsType(source, R.id.TitleViewFlipper, "field 'mTitleViewFlipper'", ViewFlipper.class);
    target.mNavTitle = Utils.findRequiredViewAsType(source, R.id.NavTitle, "field 'mNavTitle'", TextView.class);
    // Each clickable view is found once as a plain View, cast for the field, remembered for
    // unbind, and then given a listener. The same sequence repeats for each tab below.
    view = Utils.findRequiredView(source, R.id.RadioLogo, "field 'mRadioLogo' and method 'RadioLogo'");
    target.mRadioLogo = Utils.castView(view, R.id.RadioLogo, "field 'mRadioLogo'", ImageView.class);
    radioLogoView = view;
    // DebouncingOnClickListener drops any click on a debounced view that arrives before the
    // re-enable step posted by the previous click has run. As a result, fast repeated taps reach
    // RadioLogo() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.RadioLogo();
      }
    });
    target.mMainViewPager = Utils.findRequiredViewAsType(source, R.id.MainViewPager, "field 'mMainViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.TabLive, "field 'mTabLive' and method 'TabLive'");
    target.mTabLive = Utils.castView(view, R.id.TabLive, "field 'mTabLive'", RelativeLayout.class);
    tabLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.TabLive();
      }
    });
    view = Utils.findRequiredView(source, R.id.TabNews, "field 'mTabNews' and method 'TabNews'");
    target.mTabNews = Utils.castView(view, R.id.TabNews, "field 'mTabNews'", RelativeLayout.class);
    tabNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.TabNews();
      }
    });
    view = Utils.findRequiredView(source, R.id.TabProgram, "field 'mTabProgram' and method 'TabProgram'");
    target.mTabProgram = Utils.castView(view, R.id.TabProgram, "field 'mTabProgram'", RelativeLayout.class);
    tabProgramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.TabProgram();
      }
    });
    view = Utils.findRequiredView(source, R.id.TabRank, "field 'mTabRank' and method 'TabRank'");
    target.mTabRank = Utils.castView(view, R.id.TabRank, "field 'mTabRank'", RelativeLayout.class);
    tabRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.TabRank();
      }
    });
    view = Utils.findRequiredView(source, R.id.TabVideo, "field 'mTabVideo' and method 'TabVideo'");
    target.mTabVideo = Utils.castView(view, R.id.TabVideo, "field 'mTabVideo'", RelativeLayout.class);
    tabVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.TabVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.TabGift, "field 'mTabGift' and method 'TabGift'");
    target.mTabGift = Utils.castView(view, R.id.TabGift, "field 'mTabGift'", RelativeLayout.class);
    tabGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.TabGift();
      }
    });
    target.mADViewFlipper = Utils.findRequiredViewAsType(source, R.id.ADViewFlipper, "field 'mADViewFlipper'", ViewFlipper.class);
    target.mADImage1 = Utils.findRequiredViewAsType(source, R.id.ADImage1, "field 'mADImage1'", ImageView.class);
    target.mADImage2 = Utils.findRequiredViewAsType(source, R.id.ADImage2, "field 'mADImage2'", ImageView.class);
    // NavSetting and NavStar are bound only for their click handlers, so the fragment gets no
    // field for them.
    view = Utils.findRequiredView(source, R.id.NavSetting, "method 'NavSetting'");
    navSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.NavSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.NavStar, "method 'NavStar'");
    navStarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.NavStar();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before anything is cleared. This
    // means the fragment is no longer reachable from this binding, and a second call fails at the
    // check.
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.mNavigationBarBG = null;
    target.mRankBarBG = null;
    target.mRankBarLogo = null;
    target.mRankBarSlogan = null;
    target.mLeftViewFlipper = null;
    target.mTitleViewFlipper = null;
    target.mNavTitle = null;
    target.mRadioLogo = null;
    target.mMainViewPager = null;
    target.mTabLive = null;
    target.mTabNews = null;
    target.mTabProgram = null;
    target.mTabRank = null;
    target.mTabVideo = null;
    target.mTabGift = null;
    target.mADViewFlipper = null;
    target.mADImage1 = null;
    target.mADImage2 = null;

    // Listeners are removed from the remembered views rather than looked up again. The fragment's
    // fields were just nulled, and NavSetting and NavStar never had fields.
    radioLogoView.setOnClickListener(null);
    radioLogoView = null;
    tabLiveView.setOnClickListener(null);
    tabLiveView = null;
    tabNewsView.setOnClickListener(null);
    tabNewsView = null;
    tabProgramView.setOnClickListener(null);
    tabProgramView = null;
    tabRankView.setOnClickListener(null);
    tabRankView = null;
    tabVideoView.setOnClickListener(null);
    tabVideoView = null;
    tabGiftView.setOnClickListener(null);
    tabGiftView = null;
    navSettingView.setOnClickListener(null);
    navSettingView = null;
    navStarView.setOnClickListener(null);
    navStarView = null;
  }
}
