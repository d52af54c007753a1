/*
 * Binds an activity's layout views and click handlers in one pass. The constructor looks up each
 * view by id under a root view, stores it into the matching field of the MainActivity, and
 * attaches a debouncing click listener that forwards taps to an activity method. Every view that
 * gets a listener is also kept in a field here, so that unbind() can later detach the listeners,
 * clear the activity's view fields and then refuse a second call.
 */
package com.jalridex.best;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalridex.olislibrary_v3.view.ProgressBar.CircleProgressBar;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind() sets it to null; that null is the only sign that
   * unbinding has already happened.
   */
  private MainActivity target;

  /**
   * Each of these view fields exists only so unbind() can remove the click listener it set; some,
   * such as controlerView, are the only reference kept to their view.
   */
  private View radioLogoView;

  private View radioDJView;

  private View starProgramView;

  private View keyboardMaskView;

  private View goodViewFlipperView;

  private View controlerView;

  private View shareView;

  private View msgSendView;

  private View msgNavBackView;

  private View songListView;

  private View navSongListView;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set on the
   * activity, or the required lookups below find nothing and fail.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookup order only matters for error reporting: the first missing or wrongly typed view stops
   * binding, leaving the later fields unset.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each view that needs both a field and a listener.
    View view;
    // The quoted description is what ButterKnife puts in its error message when the id is not
    // found, so it names the field that could not be bound.
    target.mRoot = Utils.findRequiredView(source, R.id.Root, "field 'mRoot'");
    target.mGoodParent = Utils.findRequiredViewAsType(source, R.id.GoodParent, "field 'mGoodParent'", RelativeLayout.class);
    target.mVisualizerView = Utils.findRequiredViewAsType(source, R.id.VisualizerView, "field 'mVisualizerView'", VisualizerView.class);
    target.mRadioLayout = Utils.findRequiredViewAsType(source, R.id.RadioLayout, "field 'mRadioLayout'", RelativeLayout.class);
    // Found first and cast separately, rather than in one step, because the same untyped view is
    // also needed for the listener and for radioLogoView.
    view = Utils.findRequiredView(source, R.id.RadioLogo, "field 'mRadioLogo' and method 'RadioLogo'");
    target.mRadioLogo = Utils.castView(view, R.id.RadioLogo, "field 'mRadioLogo'", ImageView.class);
    radioLogoView = view;
    // The listener calls the final constructor parameter target rather than this.target, so it
    // would keep reaching the activity after unbind() unless unbind() removes it, which it does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.RadioLogo();
      }
    });
    target.mRadioProgress = Utils.findRequiredViewAsType(source, R.id.RadioProgress, "field 'mRadioProgress'", CircleProgressBar.class);
    view = Utils.findRequiredView(source, R.id.RadioDJ, "field 'mRadioDJ' and method 'RadioDJ'");
    target.mRadioDJ = Utils.castView(view, R.id.RadioDJ, "field 'mRadioDJ'", ImageView.class);
    radioDJView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.RadioDJ();
      }
    });
    target.mRadioSongArrow = Utils.findRequiredView(source, R.id.RadioSongArrow, "field 'mRadioSongArrow'");
    target.mRadioSongLayout = Utils.findRequiredView(source, R.id.RadioSongLayout, "field 'mRadioSongLayout'");
    target.mRadioSong = Utils.findRequiredViewAsType(source, R.id.RadioSong, "field 'mRadioSong'", TextView.class);
    target.mDJName = Utils.findRequiredViewAsType(source, R.id.DJName, "field 'mDJName'", TextView.class);
    target.mProgramTime = Utils.findRequiredViewAsType(source, R.id.ProgramTime, "field 'mProgramTime'", TextView.class);
    target.mProgramName = Utils.findRequiredViewAsType(source, R.id.ProgramName, "field 'mProgramName'", TextView.class);
    target.mPlay = Utils.findRequiredViewAsType(source, R.id.Play, "field 'mPlay'", ImageView.class);
    target.mPause = Utils.findRequiredViewAsType(source, R.id.Pause, "field 'mPause'", ImageView.class);
    target.mStar = Utils.findRequiredViewAsType(source, R.id.Star, "field 'mStar'", ImageView.class);
    // No cast here: mStarProgram is assigned as a plain View, so any view type with this id binds.
    view = Utils.findRequiredView(source, R.id.StarProgram, "field 'mStarProgram' and method 'StarProgram'");
    target.mStarProgram = view;
    starProgramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.StarProgram();
      }
    });
    target.mStarText = Utils.findRequiredViewAsType(source, R.id.StarText, "field 'mStarText'", TextView.class);
    target.mShowMsg = Utils.findRequiredView(source, R.id.ShowMsg, "field 'mShowMsg'");
    target.mRadioCellLayout = Utils.findRequiredView(source, R.id.RadioCellLayout, "field 'mRadioCellLayout'");
    target.mRadioCellArrow = Utils.findRequiredView(source, R.id.RadioCellArrow, "field 'mRadioCellArrow'");
    target.mMsgNavLayout = Utils.findRequiredView(source, R.id.MsgNavLayout, "field 'mMsgNavLayout'");
    target.mMsgRecyclerView = Utils.findRequiredViewAsType(source, R.id.MsgRecyclerView, "field 'mMsgRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.KeyboardMask, "field 'mKeyboardMask' and method 'KeyboardMask'");
    target.mKeyboardMask = view;
    keyboardMaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.KeyboardMask();
      }
    });
    target.mMsgLayout = Utils.findRequiredView(source, R.id.MsgLayout, "field 'mMsgLayout'");
    target.mMsgEditText = Utils.findRequiredViewAsType(source, R.id.MsgEditText, "field 'mMsgEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.GoodViewFlipper, "field 'mGoodViewFlipper' and method 'GoodViewFlipper'");
    target.mGoodViewFlipper = Utils.castView(view, R.id.GoodViewFlipper, "field 'mGoodViewFlipper'", ViewFlipper.class);
    goodViewFlipperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.GoodViewFlipper();
      }
    });
    target.mGoodCount = Utils.findRequiredViewAsType(source, R.id.GoodCount, "field 'mGoodCount'", TextView.class);
    target.mContent = Utils.findRequiredView(source, R.id.Content, "field 'mContent'");
    target.mFloatButton = Utils.findRequiredView(source, R.id.FloatButton, "field 'mFloatButton'");
    target.mADViewFlipper = Utils.findRequiredViewAsType(source, R.id.ADViewFlipper, "field 'mADViewFlipper'", ViewFlipper.class);
    target.mADSmallImage = Utils.findRequiredViewAsType(source, R.id.ADSmallImage, "field 'mADSmallImage'", ImageView.class);
    target.mADText = Utils.findRequiredViewAsType(source, R.id.ADText, "field 'mADText'", TextView.class);
    target.mADImage = Utils.findRequiredViewAsType(source, R.id.ADImage, "field 'mADImage'", ImageView.class);
    target.mLoaderLayout = Utils.findRequiredView(source, R.id.LoaderLayout, "field 'mLoaderLayout'");
    target.mLoader = Utils.findRequiredViewAsType(source, R.id.Loader, "field 'mLoader'", ImageView.class);
    // Only a click handler is bound, with no activity field, so the description names just the
    // method.
    view = Utils.findRequiredView(source, R.id.Controler, "method 'Controler'");
    controlerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Controler();
      }
    });
    view = Utils.findRequiredView(source, R.id.Share, "method 'Share'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Share();
      }
    });
    view = Utils.findRequiredView(source, R.id.MsgSend, "method 'MsgSend'");
    msgSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.MsgSend();
      }
    });
    view = Utils.findRequiredView(source, R.id.MsgNavBack, "method 'MsgNavBack'");
    msgNavBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.MsgNavBack();
      }
    });
    // SongList and NavSongList both forward to NavSong and pass the clicked view, so NavSong can
    // tell the two sources apart by v.
    view = Utils.findRequiredView(source, R.id.SongList, "method 'NavSong'");
    songListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.NavSong(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.NavSongList, "method 'NavSong'");
    navSongListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.NavSong(v);
      }
    });
  }

  /**
   * Must be called at most once; after it, the activity's bound fields are null and none of the
   * tracked views will call back into the activity.
   */
  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call, or a call after a failed earlier one had already cleared target, throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work below, so even if a later step throws, the guard above still
    // reports the bindings as cleared.
    this.target = null;

    // Nulling every field bound in the constructor keeps the activity from holding on to its views
    // after unbinding; code using these fields afterwards will see null.
    target.mRoot = null;
    target.mGoodParent = null;
    target.mVisualizerView = null;
    target.mRadioLayout = null;
    target.mRadioLogo = null;
    target.mRadioProgress = null;
    target.mRadioDJ = null;
    target.mRadioSongArrow = null;
    target.mRadioSongLayout = null;
    target.mRadioSong = null;
    target.mDJName = null;
    target.mProgramTime = null;
    target.mProgramName = null;
    target.mPlay = null;
    target.mPause = null;
    target.mStar = null;
    target.mStarProgram = null;
    target.mStarText = null;
    target.mShowMsg = null;
    target.mRadioCellLayout = null;
    target.mRadioCellArrow = null;
    target.mMsgNavLayout = null;
    target.mMsgRecyclerView = null;
    target.mKeyboardMask = null;
    target.mMsgLayout = null;
    target.mMsgEditText = null;
    target.mGoodViewFlipper = null;
    target.mGoodCount = null;
    target.mContent = null;
    target.mFloatButton = null;
    target.mADViewFlipper = null;
    target.mADSmallImage = null;
    target.mADText = null;
    target.mADImage = null;
    target.mLoaderLayout = null;
    target.mLoader = null;

    // Removing each listener drops the reference it captured to the activity; the views are then
    // released here as well.
    radioLogoView.setOnClickListener(null);
    radioLogoView = null;
    radioDJView.setOnClickListener(null);
    radioDJView = null;
    starProgramView.setOnClickListener(null);
    starProgramView = null;
    keyboardMaskView.setOnClickListener(null);
    keyboardMaskView = null;
    goodViewFlipperView.setOnClickListener(null);
    goodViewFlipperView = null;
    controlerView.setOnClickListener(null);
    controlerView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    msgSendView.setOnClickListener(null);
    msgSendView = null;
    msgNavBackView.setOnClickListener(null);
    msgNavBackView = null;
    songListView.setOnClickListener(null);
    songListView = null;
    navSongListView.setOnClickListener(null);
    navSongListView = null;
  }
}
