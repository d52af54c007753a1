/*
 * Shows a full-screen dialog about a programme's DJ, built from a ProgramItemORM passed through
 * the fragment arguments. showInstance packs the arguments and hands over the tapped ImageView,
 * onCreate reads them back, and onCreateView binds the views and installs a DialogListener whose
 * spring callbacks drive the opening animation. As the spring value runs from 0 to 1, the DJ image
 * grows from the tapped view's size and travels from its position while the background, texts and
 * bars fade in, and the tapped view is hidden until the spring rests at 0. When isShowSong is set,
 * a two-page ViewPager pairs the programme details with a now-playing web page chosen by the
 * stored channel.
 */
package com.jalridex.best.Dialog;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.jalridex.best.MainActivity;
import com.jalridex.best.ORM.ProgramItemORM;
import com.jalridex.best.R;
import com.jalridex.olislibrary_v3.Animator.PathEvaluator;
import com.jalridex.olislibrary_v3.Animator.PathPoint;
import com.jalridex.olislibrary_v3.image.ImageTool;
import com.jalridex.olislibrary_v3.tool.JAVATool;
import com.jalridex.olislibrary_v3.tool.OlisNumber;
import com.jalridex.olislibrary_v3.tool.ViewTools;
import com.jalridex.olislibrary_v3.view.DialogFragment.OlisDialogFragment;

import de.hdodenhof.circleimageview.CircleImageView;

public class DJDialog extends OlisDialogFragment {
  private ProgramItemORM programItemORM;
  private boolean isShowSong;
  private boolean isSongList;
  /**
   * Not kept in the arguments, so a dialog re-created by the system has it null and the opening
   * animation then skips the move from the tapped view.
   */
  private ImageView fromView;
  /**
   * Starting scale of mImage relative to its laid-out size; it stays 1 when there is no fromView,
   * so the image then does not grow.
   */
  private float scale = 1;
  /**
   * Ends of the image's translation path, both set together in the runnable posted from
   * initSpring.
   */
  private PathPoint start, end;
  @BindView(R.id.BlurBG)
  ImageView mBlurBG;
  @BindView(R.id.Mask)
  View mMask;
  @BindView(R.id.Image)
  CircleImageView mImage;
  @BindView(R.id.ScrollView)
  ScrollView mScrollView;
  @BindView(R.id.Name)
  TextView mName;
  @BindView(R.id.ProgramName)
  TextView mProgramName;
  @BindView(R.id.Time)
  TextView mTime;
  @BindView(R.id.Info)
  TextView mInfo;
  @BindView(R.id.FB)
  View mFB;
  @BindView(R.id.ScrollContent1)
  View mScrollContent1;
  @BindView(R.id.ScrollContent2)
  View mScrollContent2;
  @BindView(R.id.Close)
  TextView mClose;
  @BindView(R.id.Logo)
  ImageView mLogo;
  @BindView(R.id.StatusBar)
  View mStatusBar;
  @BindView(R.id.NavigationBar)
  View mNavigationBar;
  @BindView(R.id.TitleLayout)
  View mTitleLayout;
  @BindView(R.id.TitleArrow)
  View mTitleArrow;
  @BindView(R.id.ProgramTitle)
  TextView mProgramTitle;
  @BindView(R.id.SongTitle)
  TextView mSongTitle;
  @BindView(R.id.ViewPager)
  ViewPager mViewPager;

  /**
   * Shorthand that never opens straight onto the song page.
   */
  public static void showInstance(FragmentActivity activity, ImageView fromView, ProgramItemORM programItemORM, boolean isShowSong) {
    showInstance(activity, fromView, programItemORM, isShowSong, false);
  }

  /**
   * fromView goes straight onto the field since a View cannot be put in a Bundle; the other three
   * values travel in the arguments and are read back in onCreate.
   */
  public static void showInstance(FragmentActivity activity, ImageView fromView, ProgramItemORM programItemORM, boolean isShowSong, boolean isShowSongList) {
    Bundle bundle = new Bundle();
    bundle.putParcelable("programItemORM", programItemORM);
    bundle.putBoolean("isShowSong", isShowSong);
    bundle.putBoolean("isSongList", isShowSongList);
    DJDialog djDialog = new DJDialog();
    djDialog.setArguments(bundle);
    djDialog.fromView = fromView;
    djDialog.show(activity.getSupportFragmentManager(), DJDialog.class.getName());
  }

  /**
   * Page 0 placeholder: an empty view that forwards its touches to the dialog's own ScrollView.
   * The adapter sets mScrollView before the page is shown; a page the pager restores after the
   * dialog is re-created takes it from the dialog at the first touch.
   */
  public static class ProgramPageFragment extends Fragment {
    private ScrollView mScrollView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = new View(getActivity());
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          // The touch is shifted down by OlisNumber.getPX(94) before the ScrollView receives it,
          // so positions on this page land that far lower in the ScrollView's coordinates.
          event.setLocation(event.getX(), event.getY() + OlisNumber.getPX(94));
          if (mScrollView == null)
            mScrollView = ((DJDialog) getParentFragment()).mScrollView;
          mScrollView.dispatchTouchEvent(event);
          // Returning true makes this view the target for the rest of the gesture, so each later
          // move and up event is forwarded as well.
          return true;
        }
      });
      return view;
    }
  }

  public static class NowPlayingFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      WebView webView = new WebView(getActivity());
      WebSettings webSettings = webView.getSettings();
      webSettings.setJavaScriptEnabled(true);
      webSettings.setAllowFileAccess(true);
      webSettings.setLoadWithOverviewMode(true);
      webSettings.setUseWideViewPort(true);
      webView.setWebViewClient(new WebViewClient());
      webView.setWebChromeClient(new WebChromeClient());
      // The stored channel picks which nowplay URL to load; any value outside 1 to 4 reaches the
      // default label, which shares case 1.
      int channel = JAVATool.getRecord(getActivity()).getInt("Channel", 1);
      switch (channel) {
        default:
        case 1:
          webView.loadUrl(JAVATool.getRecord(getActivity()).getString("nowplay1", ""));
          break;
        case 2:
          webView.loadUrl(JAVATool.getRecord(getActivity()).getString("nowplay2", ""));
          break;
        case 3:
          webView.loadUrl(JAVATool.getRecord(getActivity()).getString("nowplay3", ""));
          break;
        case 4:
          webView.loadUrl(JAVATool.getRecord(getActivity()).getString("nowplay4", ""));
          break;
      }
      return webView;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    JAVATool.setFullScreenDialogFragment(this);
    if (getArguments() != null) {
      programItemORM = getArguments().getParcelable("programItemORM");
      isShowSong = getArguments().getBoolean("isShowSong");
      isSongList = getArguments().getBoolean("isSongList", false);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_dj, container, false);
    // Binding has to come first because the status-bar sizing and setDialogListener below use the
    // bound fields.
    ButterKnife.bind(this, view);
    JAVATool.initViewGroupFromXML(view);
    JAVATool.setDialogFragmentBehindStatusBar(this);
    // The status-bar spacer takes the height held in MainActivity.StatusBarHeight, since the
    // dialog is drawn behind the status bar.
    mStatusBar.getLayoutParams().height = MainActivity.StatusBarHeight;
    setDialogListener();
    setIsAutoPlay(false);
    super.onCreateView(inflater, container, savedInstanceState);
    setSpringConfig(40, 8);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  /**
   * Lays out the dialog for its mode, fills in the DJ texts, then registers the spring callbacks;
   * the call at the end is the inherited overload taking a DialogListener.
   */
  private void setDialogListener() {
    if (isShowSong) {
      initViewPager();
    } else {
      // Without the song pager, the bars, title strip, arrow and pager are hidden, the content
      // gets vertical padding and is centred, and the image loses its top margin.
      mStatusBar.setVisibility(View.GONE);
      mNavigationBar.setVisibility(View.GONE);
      mTitleLayout.setVisibility(View.GONE);
      mTitleArrow.setVisibility(View.GONE);
      mViewPager.setVisibility(View.GONE);
      mScrollContent1.setPadding(0, OlisNumber.getPX(40), 0, OlisNumber.getPX(40));
      RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mScrollContent2.getLayoutParams();
      params.addRule(RelativeLayout.CENTER_IN_PARENT);
      params = (RelativeLayout.LayoutParams) mImage.getLayoutParams();
      params.topMargin = 0;
    }
    initLogo();

    final String url = programItemORM.dj.imageUrl;
    mName.setText(programItemORM.dj.name);
    mProgramName.setText(programItemORM.program.name);
    // substring(11, 16) keeps characters 11 to 15, so a value laid out as yyyy-MM-dd HH:mm:ss
    // shows as HH:mm, and the two are joined by a full-width tilde.
    mTime.setText(programItemORM.beginTime.substring(11, 16) + "～" + programItemORM.endTime.substring(11, 16));
    mInfo.setText(programItemORM.dj.introduction);
    setDialogListener(new DialogListener() {
      @Override
      public void initSpring() {
        // The blurred background comes from a separate load of the same URL; its callback may
        // arrive after the dialog is gone, hence the isAdded and null checks.
        ImageLoader.getInstance().loadImage(url, new SimpleImageLoadingListener() {
          @Override
          public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            super.onLoadingComplete(imageUri, view, loadedImage);
            if (isAdded()) {
              if (mBlurBG != null)
                mBlurBG.setImageBitmap(ImageTool.blurBitmap(getActivity(), loadedImage));
            }
          }
        });
        mImage.setBorderWidth(OlisNumber.getPX(1));
        // The placeholder stays until ImageTool.LoadImage fills in the DJ image.
        mImage.setImageResource(R.mipmap.d4);
        ImageTool.LoadImage(mImage, url);

        // Posted so it runs after layout, when both views have screen positions; only then is the
        // spring's end value set to 1, which starts the opening.
        mImage.post(new Runnable() {
          @Override
          public void run() {
            if (fromView != null) {
              // x and y are the offsets from mImage's centre to fromView's centre, so translating
              // mImage by them places it over the tapped view.
              float x = ViewTools.getLocationCenterX(fromView) - ViewTools.getLocationCenterX(mImage);
              float y = ViewTools.getLocationCenterY(fromView) - ViewTools.getLocationCenterY(mImage);
              // Ratio of the two layout widths, for example 0.5 when fromView is 100 wide and
              // mImage is 200 wide.
              scale = fromView.getLayoutParams().width / (float) mImage.getLayoutParams().width;
              start = PathPoint.moveTo(x, y);
              end = PathPoint.curveTo(x, 0, 0, 0, 0, 0);
            }
            DialogSpring.setEndValue(1);
          }
        });
      }

      @Override
      public void onSpringUpdate(Spring spring) {
        if (isAdded()) {
          if (mImage != null) {
            double value = spring.getCurrentValue();
            // Maps the spring value from 0..1 onto scale..1; with scale 0.5 a value of 0.5 gives
            // 0.75, and at 1 the image is at full size.
            ViewTools.setScale(mImage, (float) SpringUtil.mapValueFromRangeToRange(value, 0, 1, scale, 1));
            mBlurBG.setAlpha((float) value);
            mMask.setAlpha((float) value);
            mClose.setAlpha((float) value);
            mName.setAlpha((float) value);
            mProgramName.setAlpha((float) value);
            mTime.setAlpha((float) value);
            mInfo.setAlpha((float) value);
            mStatusBar.setAlpha((float) value);
            mNavigationBar.setAlpha((float) value);
            mTitleLayout.setAlpha((float) value);
            mTitleArrow.setAlpha((float) value);

            // The FB button pops in once, while opening and past the halfway value, and only when
            // a fan link exists; the empty-string tag records that this has happened so later
            // updates skip it.
            if (spring.getEndValue() == 1 && spring.getCurrentValue() > .5f && mFB.getTag() == null && !JAVATool.isStringEmpty(programItemORM.dj.fbFansLink)) {
              mFB.setTag("");
              mFB.animate().scaleX(1).scaleY(1).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(300);
            }

            if (fromView != null && start != null && end != null) {
              // PathEvaluator turns the spring value into a point between start and end, which
              // becomes mImage's translation.
              PathPoint point = PathEvaluator.getEvaluate((float) value, start, end);
              mImage.setTranslationX(point.mX);
              mImage.setTranslationY(point.mY);
            }
          }
        }
      }

      @Override
      public void onSpringEndStateChange(Spring spring) {
        // The end value is cast to int, so only ends of 0 and 1 are handled: 0 shrinks the FB
        // button away, 1 hides the tapped view while mImage is shown in its place.
        switch ((int) spring.getEndValue()) {
          case 0:
            if (mFB != null)
              mFB.animate().scaleX(0).scaleY(0).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(150);
            break;
          case 1:
            hideFromView();
            break;
        }
      }

      @Override
      public void onSpringAtRest(Spring spring) {
        // showFromView acts only when the spring has come to rest at end value 0, making the
        // tapped view visible again.
        showFromView();

        // For the song-list entry, the pager moves to page 1 only once the opening has settled,
        // with the titles recoloured to match.
        if (spring.getEndValue() == 1 && isSongList) {
          mProgramTitle.setTextColor(0x88ffffff);
          mSongTitle.setTextColor(Color.WHITE);
          mViewPager.setCurrentItem(1);
        }
      }

      @Override
      public void onKeyBack() {
        Close();
      }
    });
  }

  private void initLogo() {
    // Same channel lookup as NowPlayingFragment; values outside 1 to 4 show the case 1 logo.
    int channel = JAVATool.getRecord(getActivity()).getInt("Channel", 1);
    switch (channel) {
      default:
      case 1:
        mLogo.setImageResource(R.mipmap.best989_logo);
        break;
      case 2:
        mLogo.setImageResource(R.mipmap.best903_logo);
        break;
      case 3:
        mLogo.setImageResource(R.mipmap.best983_logo);
        break;
      case 4:
        mLogo.setImageResource(R.mipmap.best935_logo);
        break;
    }
  }

  private void initViewPager() {
    // Page 0 is the empty ProgramPageFragment that passes touches to the real ScrollView, page 1
    // is the now-playing web page; getItem runs only when the pager has no fragment for that page
    // yet.
    mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
      @Override
      public Fragment getItem(int position) {
        switch (position) {
          case 0:
            ProgramPageFragment fragment = new ProgramPageFragment();
            fragment.mScrollView = mScrollView;
            return fragment;
          default:
            return new NowPlayingFragment();
        }
      }

      @Override
      public int getCount() {
        return 2;
      }
    });
    mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        // The ScrollView is not one of the pages, so it is slid by hand: at position 0 with offset
        // 0.5 and a screen width of 1080 it moves to -540, while the title arrow moves to 270,
        // half as far the other way.
        mScrollView.setTranslationX(-(position + positionOffset) * OlisNumber.getScreenWidth());
        mTitleArrow.setTranslationX((position + positionOffset) * OlisNumber.getScreenWidth() / 2);
      }

      @Override
      public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Swiping recolours the titles through the same methods the title taps use.
        switch (position) {
          case 0:
            ProgramTitle();
            break;
          default:
            SongTitle();
            break;
        }
      }
    });
  }

  private void showFromView() {
    if (DialogSpring.getEndValue() == 0 && fromView != null)
      fromView.setVisibility(View.VISIBLE);
  }

  private void hideFromView() {
    if (fromView != null)
      fromView.setVisibility(View.INVISIBLE);
  }

  @OnClick(R.id.FB)
  public void FB() {
    // Does nothing when the DJ has no fan link.
    if (!JAVATool.isStringEmpty(programItemORM.dj.fbFansLink))
      JAVATool.intentToWeb(getActivity(), programItemORM.dj.fbFansLink);
  }

  @OnClick(R.id.Close)
  public void Close() {
    // Scrolls back to the top before dismissing; dismissAllowingStateLoss lets the dismissal go
    // through even after the activity's state has been saved.
    mScrollView.smoothScrollTo(0, 0);
    dismissAllowingStateLoss();
  }

  @OnClick(R.id.ProgramTitle)
  public void ProgramTitle() {
    // The active title is white and the other a translucent white; onPageSelected also calls here,
    // asking for the page already selected.
    mProgramTitle.setTextColor(Color.WHITE);
    mSongTitle.setTextColor(0x88ffffff);
    mViewPager.setCurrentItem(0);
  }

  @OnClick(R.id.SongTitle)
  public void SongTitle() {
    mProgramTitle.setTextColor(0x88ffffff);
    mSongTitle.setTextColor(Color.WHITE);
    mViewPager.setCurrentItem(1);
  }
}
