/*
 * Builds a full-screen scratch-card dialog entirely in code and drives it through three stages:
 * scratching the cover, showing the result, and flipping the card to a contact form. Chainable
 * setters fill fields that are read once in onCreateView, which builds the view tree, wires the
 * spring fade-in and then calls OnInitListener. Every public method that touches views needs that
 * tree to exist. The inner ScratchView clears a cover bitmap along the finger and, after each
 * touch step, measures the cleared share to switch the hint and call OnScratchListener. The send,
 * next and redeem actions go to listeners, to the stored URL, or to a dismiss.
 */
package com.jalridex.olislibrary_v3.view.ScratchView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.facebook.rebound.Spring;
import com.jalridex.olislibrary_v3.image.ImageTool;
import com.jalridex.olislibrary_v3.tool.JAVATool;
import com.jalridex.olislibrary_v3.tool.OlisNumber;
import com.jalridex.olislibrary_v3.tool.ViewTools;
import com.jalridex.olislibrary_v3.view.DialogFragment.OlisDialogFragment;
import com.jalridex.olislibrary_v3.view.OnSingleClickListener;

/**
 * 刮刮樂: a card whose result (image and final text) lies under a cover that the finger clears.
 * The card's back face is a form (name, phone, address, birth). Views are built in code; the
 * chainable setters are called before show, the other methods after the views exist.
 */
public class OlisScratchDialog extends OlisDialogFragment {

    private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT;
    private static final int WRAP = ViewGroup.LayoutParams.WRAP_CONTENT;
    private static final int TEXT_COLOR = 0xff333333;

    /**
     * Called at most once per cover view, posted through the view the first time the cleared share
     * reaches the enough threshold.
     */
    public interface OnScratchListener {
        void OnScratchEnough();
    }

    public interface OnNextListener {
        void OnNext();
    }

    /**
     * send calls only the four-argument form, passing the texts of the four fields.
     */
    public interface OnSendListener {
        void OnSend(String name, String phone, String address, String birth);

        void OnSend(String name, String birth);
    }

    public interface OnInitListener {
        void OnInit();
    }

    /**
     * Read only by the next button, as its fallback when no OnNextListener is set.
     */
    private String mUrl;
    private Bitmap mBehindBack;
    /**
     * Card background; its intrinsic width and height fix the card's aspect ratio, so it must be
     * set before show.
     */
    private Drawable mScratchCard;
    private Drawable mImage;
    /**
     * When non-null it takes precedence over mImage and is loaded through ImageTool.
     */
    private String mImageUrl;
    /**
     * Drawn into ScratchView's cover bitmap at every size change, so it must be set before the
     * cover is laid out.
     */
    private Drawable mSilver;
    private String mHintBefore, mHintAfter;
    /**
     * The default of 2 lies above any share checkShare can compute, which is at most 1, so the
     * more-hint never appears unless setScratchMore lowers it.
     */
    private float mMoreShare = 2;
    private String mMoreText;
    /**
     * Like mMoreShare, the default of 2 is never reached, so OnScratchEnough fires only after
     * setOnScratchListener gives a share of 1 or less.
     */
    private float mEnoughShare = 2;
    private OnScratchListener mOnScratchListener;
    private String mFinalTitle, mFinalName, mFinalHint;
    private int mFinalColor;
    private String mInfoText;
    private OnNextListener mOnNextListener;
    private String mSendText;
    private OnSendListener mOnSendListener;
    private OnInitListener mOnInitListener;

    private TextView mHint;
    private FrameLayout mCard;
    private FrameLayout mScratchFace;
    private ScratchView mScratchView;
    private LinearLayout mFinal;
    private ScrollView mInfoScroll;
    private LinearLayout mInfoFace;
    private EditText mName, mPhone, mAddress, mBirth;
    private TextView mSend;
    private ProgressBar mUpload;
    private TextView mNext;
    private TextView mRedeem;
    /**
     * True while the form face is showing or the flip toward it is running; rotate compares
     * against it to ignore repeated requests.
     */
    private boolean isShowInfo;

    /**
     * @param url opened by the next button when no OnNextListener is set (e.g. the no-hit page)
     * @return a dialog whose form asks for name, phone, address and birth
     */
    public static OlisScratchDialog showAddressAndBirth(String url) {
        OlisScratchDialog dialog = new OlisScratchDialog();
        dialog.mUrl = url;
        return dialog;
    }

    public OlisScratchDialog setDialogBehindBack(Bitmap bitmap) {
        mBehindBack = bitmap;
        return this;
    }

    public OlisScratchDialog setScratchCard(Drawable card) {
        mScratchCard = card;
        return this;
    }

    /**
     * @param image  the result under the cover
     * @param silver the cover
     */
    public OlisScratchDialog setImage(Drawable image, Drawable silver) {
        mImage = image;
        mSilver = silver;
        return this;
    }

    public OlisScratchDialog setImage(String imageUrl, Drawable silver) {
        mImageUrl = imageUrl;
        mSilver = silver;
        return this;
    }

    /**
     * @param before shown while scratching
     * @param after  shown by setScratchFinal
     */
    public OlisScratchDialog setHint(String before, String after) {
        mHintBefore = before;
        mHintAfter = after;
        return this;
    }

    /**
     * @param share 0 ~ 1 of the cover cleared before the hint becomes text
     */
    public OlisScratchDialog setScratchMore(float share, String text) {
        mMoreShare = share;
        mMoreText = text;
        return this;
    }

    /**
     * @param share 0 ~ 1 of the cover cleared before the listener is called (once)
     */
    public OlisScratchDialog setOnScratchListener(float share, OnScratchListener listener) {
        mEnoughShare = share;
        mOnScratchListener = listener;
        return this;
    }

    /**
     * Text under the image, shown for a hit; hint is drawn in color.
     */
    public OlisScratchDialog setFinalText(String title, String name, String hint, int color) {
        mFinalTitle = title;
        mFinalName = name;
        mFinalHint = hint;
        mFinalColor = color;
        return this;
    }

    /**
     * Text above the form.
     */
    public OlisScratchDialog setInfoText(String info) {
        mInfoText = info;
        return this;
    }

    public OlisScratchDialog setmOnNextListener(OnNextListener listener) {
        mOnNextListener = listener;
        return this;
    }

    public OlisScratchDialog setOnSendListener(String sendText, OnSendListener listener) {
        mSendText = sendText;
        mOnSendListener = listener;
        return this;
    }

    /**
     * Called once the views exist.
     */
    public void setOnInitListener(OnInitListener listener) {
        mOnInitListener = listener;
    }

    /**
     * The tag is the class name, so the shown dialog can be looked up in the fragment manager by
     * that name.
     */
    public void show(FragmentActivity activity) {
        show(activity, OlisScratchDialog.class.getName());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JAVATool.setFullScreenDialogFragment(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        final ImageView back = new ImageView(context);
        back.setScaleType(ImageView.ScaleType.CENTER_CROP);
        back.setImageBitmap(mBehindBack);
        root.addView(back, new FrameLayout.LayoutParams(MATCH, MATCH));

        final LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        // Wrapped and centered, so the column sizes itself to the card's fixed width.
        root.addView(content, new FrameLayout.LayoutParams(WRAP, WRAP, Gravity.CENTER));

        mHint = newText(context, mHintBefore, 16, Color.WHITE);
        content.addView(mHint);

        // The card keeps the proportions of its picture.
        mCard = new FrameLayout(context);
        mCard.setBackground(mScratchCard);
        // A large camera distance flattens the perspective of the rotationY flip in rotate, so the
        // card does not appear to swing out toward the viewer.
        mCard.setCameraDistance(8000 * getResources().getDisplayMetrics().density);
        int padding = OlisNumber.getPX(20);
        mCard.setPadding(padding, padding, padding, padding);
        int cardWidth = OlisNumber.getPX(300);
        // Height follows the drawable's ratio: a 600 x 800 picture on a card 300 wide gives 300 *
        // 800 / 600 = 400. The integer division needs a drawable with a positive intrinsic width.
        LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(cardWidth,
                cardWidth * mScratchCard.getIntrinsicHeight() / mScratchCard.getIntrinsicWidth());
        cardParams.topMargin = cardParams.bottomMargin = OlisNumber.getPX(16);
        content.addView(mCard, cardParams);

        // Front face: the result, covered by the scratch view.
        mScratchFace = new FrameLayout(context);
        LinearLayout result = new LinearLayout(context);
        result.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // A URL set through setImage(String, Drawable) takes precedence over a drawable.
        if (mImageUrl != null)
            ImageTool.LoadImage(image, mImageUrl);
        else
            image.setImageDrawable(mImage);
        // Weight 1 with zero height lets the image take whatever height the final text leaves.
        result.addView(image, new LinearLayout.LayoutParams(MATCH, 0, 1));
        mFinal = new LinearLayout(context);
        mFinal.setOrientation(LinearLayout.VERTICAL);
        mFinal.addView(newText(context, mFinalTitle, 14, TEXT_COLOR));
        mFinal.addView(newText(context, mFinalName, 18, TEXT_COLOR));
        mFinal.addView(newText(context, mFinalHint, 12, mFinalColor));
        // Hidden when no final name was given, so a card without hit text shows only the image;
        // setScratchFinal later overrides this.
        mFinal.setVisibility(mFinalName == null ? View.GONE : View.VISIBLE);
        result.addView(mFinal);
        mScratchFace.addView(result, new FrameLayout.LayoutParams(MATCH, MATCH));
        mScratchView = new ScratchView(context);
        // Added after the result, so it is drawn above it and receives touches first.
        mScratchFace.addView(mScratchView, new FrameLayout.LayoutParams(MATCH, MATCH));
        mCard.addView(mScratchFace, new FrameLayout.LayoutParams(MATCH, MATCH));

        // Back face: the form.
        mInfoScroll = new ScrollView(context);
        mInfoScroll.setBackgroundColor(Color.WHITE);
        // The form face starts hidden; rotate swaps the two faces' visibility at the flip's
        // midpoint.
        mInfoScroll.setVisibility(View.GONE);
        mInfoFace = new LinearLayout(context);
        mInfoFace.setOrientation(LinearLayout.VERTICAL);
        mInfoFace.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
        mInfoFace.addView(newText(context, mInfoText, 12, TEXT_COLOR));
        // newEdit adds each field to mInfoFace as it is made, so the order of these calls is the
        // order of the form, and the send button follows the four fields.
        mName = newEdit(context, "姓名", InputType.TYPE_CLASS_TEXT);
        mPhone = newEdit(context, "電話", InputType.TYPE_CLASS_PHONE);
        mAddress = newEdit(context, "地址", InputType.TYPE_CLASS_TEXT);
        mBirth = newEdit(context, "生日 (yyyy-MM-dd)", InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);
        mSend = newText(context, mSendText, 16, Color.WHITE);
        mSend.setPadding(0, padding / 2, 0, padding / 2);
        mSend.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                send();
            }
        });
        mInfoFace.addView(mSend, new LinearLayout.LayoutParams(MATCH, WRAP));
        mUpload = new ProgressBar(context);
        mUpload.setVisibility(View.GONE);
        mInfoFace.addView(mUpload);
        mInfoScroll.addView(mInfoFace);
        mCard.addView(mInfoScroll, new FrameLayout.LayoutParams(MATCH, MATCH));

        mNext = newText(context, "下一步", 16, Color.WHITE);
        mNext.setVisibility(View.GONE);
        mNext.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Checked at click time, not at build time: a listener set later still takes
                // precedence, then a non-empty URL; otherwise the dialog closes.
                if (mOnNextListener != null)
                    mOnNextListener.OnNext();
                else if (!JAVATool.isStringEmpty(mUrl))
                    JAVATool.intentToWeb(getActivity(), mUrl);
                else
                    dismissAllowingStateLoss();
            }
        });
        content.addView(mNext);

        mRedeem = newText(context, "", 16, Color.WHITE);
        mRedeem.setVisibility(View.GONE);
        content.addView(mRedeem, new LinearLayout.LayoutParams(WRAP, WRAP));

        // Added to the root last so it is drawn above the content; its top margin of
        // JAVATool.getStatusBarHeight keeps it below the status bar.
        TextView close = newText(context, "✕", 24, Color.WHITE);
        close.setPadding(padding, padding, padding, padding);
        close.setOnClickListener(v -> dismissAllowingStateLoss());
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(WRAP, WRAP, Gravity.TOP | Gravity.END);
        closeParams.topMargin = JAVATool.getStatusBarHeight(context);
        root.addView(close, closeParams);

        // Back and content start transparent; each spring update sets their alpha and the
        // content's scale to the spring value, and updates are skipped once the fragment is no
        // longer added.
        setDialogListener(new DialogListener() {
            @Override
            public void initSpring() {
                back.setAlpha(0);
                content.setAlpha(0);
            }

            @Override
            public void onSpringUpdate(Spring spring) {
                if (!isAdded()) return;
                float value = (float) spring.getCurrentValue();
                back.setAlpha(value);
                content.setAlpha(value);
                ViewTools.setScale(content, value);
            }

            @Override
            public void onSpringEndStateChange(Spring spring) {

            }

            @Override
            public void onSpringAtRest(Spring spring) {

            }

            @Override
            public void onKeyBack() {
                dismissAllowingStateLoss();
            }
        });
        super.onCreateView(inflater, container, savedInstanceState);
        JAVATool.setDialogFragmentBehindStatusBar(this);
        // Called last, when every view field is assigned, so the listener can call methods such as
        // setScratchFinal or showDetailInfo that dereference those fields.
        if (mOnInitListener != null)
            mOnInitListener.OnInit();
        return root;
    }

    /**
     * The size argument is converted by OlisNumber.getPX and applied as raw pixels.
     */
    private static TextView newText(Context context, String text, float size, int color) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, OlisNumber.getPX(size));
        textView.setTextColor(color);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * Not static because it appends to mInfoFace, which must exist before the first call.
     */
    private EditText newEdit(Context context, String hint, int inputType) {
        EditText editText = new EditText(context);
        editText.setHint(hint);
        editText.setInputType(inputType);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, OlisNumber.getPX(14));
        editText.setTextColor(TEXT_COLOR);
        editText.setHintTextColor(0xff999999);
        mInfoFace.addView(editText, new LinearLayout.LayoutParams(MATCH, WRAP));
        return editText;
    }

    /**
     * Shows a toast and returns without calling the listener when JAVATool.isStringAllEmpty judges
     * any field empty. With all four fields filled and no listener set, nothing happens. The
     * upload indicator is left to the caller's showUploadData and hideUploadData.
     */
    private void send() {
        if (JAVATool.isStringAllEmpty(mName) || JAVATool.isStringAllEmpty(mPhone)
                || JAVATool.isStringAllEmpty(mAddress) || JAVATool.isStringAllEmpty(mBirth)) {
            Toast.makeText(getActivity(), "請填寫完整資料！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mOnSendListener != null)
            mOnSendListener.OnSend(mName.getText().toString(), mPhone.getText().toString(),
                    mAddress.getText().toString(), mBirth.getText().toString());
    }

    /**
     * From here on, the public methods dereference views built in onCreateView and must not run
     * before it.
     */
    public void setHintClick(View.OnClickListener listener) {
        mHint.setOnClickListener(listener);
    }

    /**
     * Takes the cover off the front face; nothing here puts it back.
     */
    public void removeScratchView() {
        mScratchFace.removeView(mScratchView);
    }

    /**
     * Shows the after-hint, the final text for a hit, and the next button.
     */
    public void setScratchFinal(boolean isHit, boolean isShowNext) {
        mHint.setText(mHintAfter);
        mFinal.setVisibility(isHit ? View.VISIBLE : View.GONE);
        mNext.setVisibility(isShowNext ? View.VISIBLE : View.GONE);
    }

    /**
     * Turns the card to an empty form.
     */
    public void showInfo() {
        showDetailInfo(0xff65d6e5);
    }

    public void showDetailInfo(int color) {
        showDetailInfo("", "", "", "", color);
    }

    /**
     * Turns the card to the form filled with these values; color is the send button's.
     */
    public void showDetailInfo(String name, String phone, String address, String birth, int color) {
        // Resets the field texts and the upload state every time and hides the next button before
        // flipping. If the form is already showing, the fields still change but rotate does
        // nothing.
        mName.setText(name);
        mPhone.setText(phone);
        mAddress.setText(address);
        mBirth.setText(birth);
        mSend.setBackgroundColor(color);
        mNext.setVisibility(View.GONE);
        hideUploadData();
        rotate(true);
    }

    public void showUploadData() {
        mUpload.setVisibility(View.VISIBLE);
        // The send button stays disabled until hideUploadData or a later showDetailInfo.
        mSend.setEnabled(false);
    }

    public void hideUploadData() {
        mUpload.setVisibility(View.GONE);
        mSend.setEnabled(true);
    }

    /**
     * Turns the card back to the result.
     */
    public void rotateToScratch() {
        rotate(false);
    }

    private void rotate(boolean showInfo) {
        // The flag is set at once, before any animation, so a second call for the same face during
        // the flip is ignored.
        if (isShowInfo == showInfo) return;
        isShowInfo = showInfo;
        // The first half turns the card edge-on at 90 degrees, where the faces are swapped while
        // unseen; the card then jumps to -90 and turns back to 0, so the new face arrives from the
        // other side. Each half takes 150 ms, 300 ms in all.
        mCard.animate().rotationY(90).setDuration(150).withEndAction(() -> {
            mScratchFace.setVisibility(isShowInfo ? View.GONE : View.VISIBLE);
            mInfoScroll.setVisibility(isShowInfo ? View.VISIBLE : View.GONE);
            mCard.setRotationY(-90);
            mCard.animate().rotationY(0).setDuration(150);
        });
    }

    /**
     * Returns the label so callers can style it further; the label stays clickable with the given
     * listener.
     */
    public TextView showRedeemNow(String text, View.OnClickListener listener) {
        mRedeem.setText(text);
        mRedeem.setOnClickListener(listener);
        mRedeem.setVisibility(View.VISIBLE);
        return mRedeem;
    }

    public TextView showRedeemed(String text) {
        mRedeem.setText(text);
        // Clears the click listener, so the redeemed label no longer reacts to taps.
        mRedeem.setOnClickListener(null);
        mRedeem.setVisibility(View.VISIBLE);
        return mRedeem;
    }

    /**
     * The cover: a bitmap of mSilver that the finger clears (PorterDuff CLEAR).
     */
    private class ScratchView extends View {
        /**
         * CLEAR mode writes transparent pixels, so every stroke punches holes in the cover bitmap;
         * round caps and joins make a dot on touch-down and smooth turns along a path.
         */
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Owned by this view and recreated on each size change, which discards any earlier
         * scratching.
         */
        private Bitmap mCover;
        private Canvas mCoverCanvas;
        /**
         * mClearAtStart counts the sample points already transparent when the cover was drawn;
         * mSamples is the total number of points in the latest countClear.
         */
        private int mClearAtStart, mSamples;
        private float mLastX, mLastY;
        /**
         * Latches, so each threshold acts only once per cover view.
         */
        private boolean isMore, isEnough;

        ScratchView(Context context) {
            super(context);
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            mPaint.setStrokeWidth(OlisNumber.getPX(30));
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            mCover = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            mCoverCanvas = new Canvas(mCover);
            mSilver.setBounds(0, 0, w, h);
            mSilver.draw(mCoverCanvas);
            // Parts of the cover that are transparent from the start do not count as scratched.
            mClearAtStart = countClear();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // A null paint draws the cover as it is; the cleared holes show the result underneath.
            canvas.drawBitmap(mCover, 0, 0, null);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX(), y = event.getY();
            switch (event.getAction()) {
                // DOWN marks a dot and sets the start point; MOVE draws a line from the last
                // point, so fast moves leave no gaps.
                case MotionEvent.ACTION_DOWN:
                    mLastX = x;
                    mLastY = y;
                    mCoverCanvas.drawPoint(x, y, mPaint);
                    break;
                case MotionEvent.ACTION_MOVE:
                    mCoverCanvas.drawLine(mLastX, mLastY, x, y, mPaint);
                    mLastX = x;
                    mLastY = y;
                    break;
                // Up, cancel and any other action change nothing but are still consumed, as every
                // event is, so this view keeps the whole gesture.
                default:
                    return true;
            }
            invalidate();
            // The share is recounted on every down and move event, with a full grid scan each
            // time.
            checkShare();
            return true;
        }

        /**
         * Counts fully transparent pixels on a grid of about 40 x 40 samples (mSamples).
         */
        private int countClear() {
            // The step is the shorter side divided by 40, and at least 1. A 600 x 400 cover gives
            // a step of 10 and 60 * 40 = 2400 samples; a cover under 40 on its short side is
            // sampled at every pixel.
            int step = Math.max(1, Math.min(mCover.getWidth(), mCover.getHeight()) / 40);
            int clear = 0;
            // Reset here, so mSamples always matches the latest scan.
            mSamples = 0;
            for (int y = 0; y < mCover.getHeight(); y += step)
                for (int x = 0; x < mCover.getWidth(); x += step) {
                    mSamples++;
                    if (Color.alpha(mCover.getPixel(x, y)) == 0) clear++;
                }
            return clear;
        }

        private void checkShare() {
            int clear = countClear();
            // The share counts only the part of the cover that was opaque at the start. With 2400
            // samples, 100 clear at the start and 1300 clear now, the share is (1300 - 100) /
            // (2400 - 100), about 0.52. A cover with no opaque sample counts as fully scratched.
            float share = mSamples == mClearAtStart ? 1 : (float) (clear - mClearAtStart) / (mSamples - mClearAtStart);
            // The more-hint needs the share to land between the two thresholds; a stroke that
            // jumps straight past mEnoughShare skips it.
            if (!isMore && share >= mMoreShare && share < mEnoughShare) {
                isMore = true;
                mHint.setText(mMoreText);
            }
            if (!isEnough && share >= mEnoughShare) {
                isEnough = true;
                // Posted: the listener may remove this view, which is still handling the touch.
                if (mOnScratchListener != null)
                    post(() -> mOnScratchListener.OnScratchEnough());
            }
        }
    }
}
