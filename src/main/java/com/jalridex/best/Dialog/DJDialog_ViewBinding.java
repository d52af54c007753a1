/*
 * Binds the views of a DJDialog's layout to that dialog's fields and routes clicks on four of them
 * (Close, FB, ProgramTitle, SongTitle) to the dialog's methods of the same names. The constructor
 * looks up every id in the source view, casting where the field needs a specific type, and keeps
 * each clickable view in a field of its own. unbind later uses those fields to remove the
 * listeners and null every view field on the target. unbind is meant to run once per binding; a
 * second call throws.
 */
package com.jalridex.best.Dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalridex.best.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DJDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog until unbind; null afterwards marks the binding as already cleared.
   */
  private DJDialog target;

  /**
   * Kept only so unbind can remove the click listener; the other three click-view fields follow
   * the same rule.
   */
  private View closeClickView;

  private View fbClickView;

  private View programTitleClickView;

  private View songTitleClickView;

  public DJDialog_ViewBinding(DJDialog target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a click listener.
    View view;
    target.mBlurBG = Utils.findRequiredViewAsType(source, R.id.BlurBG, "field 'mBlurBG'", ImageView.class);
    target.mMask = Utils.findRequiredView(source, R.id.Mask, "field 'mMask'");
    target.mStatusBar = Utils.findRequiredView(source, R.id.StatusBar, "field 'mStatusBar'");
    target.mNavigationBar = Utils.findRequiredView(source, R.id.NavigationBar, "field 'mNavigationBar'");
    target.mTitleLayout = Utils.findRequiredView(source, R.id.TitleLayout, "field 'mTitleLayout'");
    // findRequiredView throws IllegalStateException naming this description if the id is absent
    // from the layout, so the layout must contain every id bound here.
    view = Utils.findRequiredView(source, R.id.Close, "field 'mClose' and method 'Close'");
    // The same view serves as the mClose field and as the click target, so it is looked up once
    // and then cast to TextView.
    target.mClose = Utils.castView(view, R.id.Close, "field 'mClose'", TextView.class);
    closeClickView = view;
    // The debouncing listener filters rapid repeated taps before calling the dialog's Close
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Close();
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.ScrollView, "field 'mScrollView'", ScrollView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.Image, "field 'mImage'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.FB, "field 'mFB' and method 'FB'");
    // Stored without a cast because the field only needs to be a plain View.
    target.mFB = view;
    fbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.FB();
      }
    });
    target.mName = Utils.findRequiredViewAsType(source, R.id.Name, "field 'mName'", TextView.class);
    target.mProgramName = Utils.findRequiredViewAsType(source, R.id.ProgramName, "field 'mProgramName'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.Time, "field 'mTime'", TextView.class);
    target.mInfo = Utils.findRequiredViewAsType(source, R.id.Info, "field 'mInfo'", TextView.class);
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.Logo, "field 'mLogo'", ImageView.class);
    // The pager is only bound here; no listener is attached to it.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.ViewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ProgramTitle, "field 'mProgramTitle' and method 'ProgramTitle'");
    target.mProgramTitle = Utils.castView(view, R.id.ProgramTitle, "field 'mProgramTitle'", TextView.class);
    programTitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ProgramTitle();
      }
    });
    view = Utils.findRequiredView(source, R.id.SongTitle, "field 'mSongTitle' and method 'SongTitle'");
    target.mSongTitle = Utils.castView(view, R.id.SongTitle, "field 'mSongTitle'", TextView.class);
    songTitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.SongTitle();
      }
    });
    target.mTitleArrow = Utils.findRequiredView(source, R.id.TitleArrow, "field 'mTitleArrow'");
    target.mScrollContent1 = Utils.findRequiredView(source, R.id.ScrollContent1, "field 'mScrollContent1'");
    target.mScrollContent2 = Utils.findRequiredView(source, R.id.ScrollContent2, "field 'mScrollContent2'");
  }

  @Override
  public void unbind() {
    DJDialog target = this.target;
    // Guards against a second unbind; without it, the listener calls below would fail on the
    // nulled click-view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBlurBG = null;
    target.mMask = null;
    target.mStatusBar = null;
    target.mNavigationBar = null;
    target.mTitleLayout = null;
    target.mClose = null;
    target.mScrollView = null;
    target.mImage = null;
    target.mFB = null;
    target.mName = null;
    target.mProgramName = null;
    target.mTime = null;
    target.mInfo = null;
    target.mLogo = null;
    target.mViewPager = null;
    target.mProgramTitle = null;
    target.mSongTitle = null;
    target.mTitleArrow = null;
    target.mScrollContent1 = null;
    target.mScrollContent2 = null;

    // Removing each listener drops the anonymous class's reference to the dialog, so the views no
    // longer keep it reachable.
    closeClickView.setOnClickListener(null);
    closeClickView = null;
    fbClickView.setOnClickListener(null);
    fbClickView = null;
    programTitleClickView.setOnClickListener(null);
    programTitleClickView = null;
    songTitleClickView.setOnClickListener(null);
    songTitleClickView = null;
  }
}
