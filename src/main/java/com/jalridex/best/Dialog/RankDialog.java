/*
 * Shows one Rank full screen, with the cover growing from the tapped list thumbnail to its
 * laid-out place while the blurred background, texts and close button fade in on the same spring
 * value. showInstance passes the Rank in the arguments and the thumbnail in a field, and
 * onCreateView binds the views, fills the texts and registers the spring listener. initSpring
 * loads the images and measures both views after layout. Only then does it set the spring's end
 * value to 1, so the opening starts from real positions. Close scrolls to the top and dismisses,
 * and the listener hides the thumbnail while the dialog is open and shows it again once the spring
 * rests at 0.
 */
package com.jalridex.best.Dialog;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.jalridex.best.MainActivity;
import com.jalridex.best.Model.Rank;
import com.jalridex.best.R;
import com.jalridex.best.U2Tool;
import com.jalridex.best.WebViewActivity;
import com.jalridex.olislibrary_v3.Animator.PathEvaluator;
import com.jalridex.olislibrary_v3.Animator.PathPoint;
import com.jalridex.olislibrary_v3.image.ImageTool;
import com.jalridex.olislibrary_v3.tool.JAVATool;
import com.jalridex.olislibrary_v3.tool.ViewTools;
import com.jalridex.olislibrary_v3.view.DialogFragment.OlisDialogFragment;

/**
 * Full-screen song detail. The cover springs open from the tapped thumbnail; a Rank with a
 * web_url also shows its YouTube thumbnail, which plays the video in WebViewActivity.
 */
public class RankDialog extends OlisDialogFragment {
  /**
   * True while a screen with its own sound is open (WebViewActivity's video, RecordDialog). The
   * phone and network listeners then leave the radio muted instead of resuming it.
   */
  public static boolean isWebView = false;

  private Rank rank;
  private ImageView fromView;
  /**
   * Cover scale at spring value 0; 1 means no scaling, which stays in place when there is no
   * thumbnail to measure.
   */
  private float scale = 1;
  /**
   * Path of the cover's translation; left null without a measurable thumbnail, and then the cover
   * is not moved.
   */
  private PathPoint start, end;
  @BindView(R.id.BlurBG)
  ImageView mBlurBG;
  @BindView(R.id.Mask)
  View mMask;
  @BindView(R.id.ScrollView)
  ScrollView mScrollView;
  @BindView(R.id.Image)
  ImageView mImage;
  @BindView(R.id.Song)
  TextView mSong;
  @BindView(R.id.Info)
  TextView mInfo;
  @BindView(R.id.YTLayout)
  View mYTLayout;
  @BindView(R.id.YTImage)
  ImageView mYTImage;
  @BindView(R.id.StatusBar)
  View mStatusBar;
  @BindView(R.id.Close)
  ImageView mClose;

  public static void showInstance(FragmentActivity activity, ImageView fromView, Rank rank) {
    Bundle bundle = new Bundle();
    bundle.putParcelable("rank", rank);
    RankDialog rankDialog = new RankDialog();
    rankDialog.setArguments(bundle);
    // Not in the arguments bundle, so a re-created dialog has a null fromView; every use checks.
    rankDialog.fromView = fromView;
    rankDialog.show(activity.getSupportFragmentManager(), RankDialog.class.getName());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    JAVATool.setFullScreenDialogFragment(this);
    if (getArguments() != null) rank = getArguments().getParcelable("rank");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_rank, container, false);
    ButterKnife.bind(this, view);
    JAVATool.initViewGroupFromXML(view);
    JAVATool.setDialogFragmentBehindStatusBar(this);
    // The dialog is drawn behind the status bar, so this spacer takes the status bar's height to
    // keep the content below it.
    mStatusBar.getLayoutParams().height = MainActivity.StatusBarHeight;
    setDialogListener();
    // initSpring sets the end value itself after measuring, so the automatic start is turned off.
    setIsAutoPlay(false);
    super.onCreateView(inflater, container, savedInstanceState);
    setSpringConfig(40, 8);
    return view;
  }

  private void setDialogListener() {
    mSong.setText(rank.name);
    // Singer, album and publisher each go on their own labelled line.
    mInfo.setText("歌手：" + rank.singer + "\n專輯：" + rank.album + "\n發行：" + rank.publisher);
    // The video id taken from web_url builds the YouTube thumbnail address; without a web_url the
    // whole video row is hidden, so YTLayout cannot be tapped with an empty url.
    if (JAVATool.isStringEmpty(rank.web_url))
      mYTLayout.setVisibility(View.GONE);
    else
      ImageTool.LoadImage(mYTImage, "http://img.youtube.com/vi/" + U2Tool.getU2IDFromURL(rank.web_url) + "/0.jpg");
    setDialogListener(new DialogListener() {
      @Override
      public void initSpring() {
        // The full cover is loaded a second time to blur it into the background; the callback may
        // arrive after dismissal, hence the isAdded and null checks.
        ImageLoader.getInstance().loadImage(rank.image_url, new SimpleImageLoadingListener() {
          @Override
          public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            super.onLoadingComplete(imageUri, view, loadedImage);
            if (isAdded() && mBlurBG != null)
              mBlurBG.setImageBitmap(ImageTool.blurBitmap(getActivity(), loadedImage));
          }
        });
        // The thumbnail stands in until the large cover arrives.
        if (fromView != null)
          mImage.setImageDrawable(fromView.getDrawable());
        ImageTool.LoadImage(mImage, rank.image_url);

        // Posted so both views are laid out and report real positions and sizes.
        mImage.post(new Runnable() {
          @Override
          public void run() {
            // A zero width means the image has not been laid out, so the grow-from-thumbnail
            // motion is skipped and the dialog opens in place.
            if (fromView != null && mImage.getWidth() > 0) {
              float x = ViewTools.getLocationCenterX(fromView) - ViewTools.getLocationCenterX(mImage);
              float y = ViewTools.getLocationCenterY(fromView) - ViewTools.getLocationCenterY(mImage);
              // Example: a 200 px thumbnail and a 1000 px cover give scale 0.2, while x and y are
              // the offsets between the centres, so the motion starts with the cover sized and
              // placed over the thumbnail.
              scale = fromView.getWidth() / (float) mImage.getWidth();
              start = PathPoint.moveTo(x, y);
              end = PathPoint.curveTo(x, 0, 0, 0, 0, 0);
            }
            DialogSpring.setEndValue(1);
          }
        });
      }

      @Override
      public void onSpringUpdate(Spring spring) {
        if (isAdded() && mImage != null) {
          float value = (float) spring.getCurrentValue();
          // The cover's scale runs linearly from scale to 1: with scale 0.2, a spring value of 0.5
          // gives 0.6.
          ViewTools.setScale(mImage, (float) SpringUtil.mapValueFromRangeToRange(value, 0, 1, scale, 1));
          mBlurBG.setAlpha(value);
          mMask.setAlpha(value);
          mClose.setAlpha(value);
          mSong.setAlpha(value);
          mInfo.setAlpha(value);
          mYTLayout.setAlpha(value);
          mStatusBar.setAlpha(value);
          if (start != null && end != null) {
            PathPoint point = PathEvaluator.getEvaluate(value, start, end);
            mImage.setTranslationX(point.mX);
            mImage.setTranslationY(point.mY);
          }
        }
      }

      @Override
      public void onSpringEndStateChange(Spring spring) {
        // Opening hides the thumbnail so only the animated copy is visible.
        if (spring.getEndValue() == 1 && fromView != null)
          fromView.setVisibility(View.INVISIBLE);
      }

      @Override
      public void onSpringAtRest(Spring spring) {
        if (spring.getEndValue() == 0 && fromView != null)
          fromView.setVisibility(View.VISIBLE);
      }

      @Override
      public void onKeyBack() {
        Close();
      }
    });
  }

  @OnClick(R.id.YTLayout)
  public void YTLayout() {
    Intent intent = new Intent(getActivity(), WebViewActivity.class);
    intent.putExtra("u2id", U2Tool.getU2IDFromURL(rank.web_url));
    startActivity(intent);
  }

  @OnClick(R.id.Close)
  public void Close() {
    // Back to the top, so the cover shrinks into the thumbnail from its laid-out place.
    mScrollView.smoothScrollTo(0, 0);
    dismissAllowingStateLoss();
  }
}
