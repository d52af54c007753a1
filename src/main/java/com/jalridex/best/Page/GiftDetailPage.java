/*
 * Shows one gift's details and runs its scratch-card draw for the Gift passed through newInstance.
 * initJoin sets the draw button's text and tag from the stored DrawORM record for gift.idx. A null
 * tag lets Join act, while "" or "CD" blocks it. Join leads to toJoin, which loads a cover image
 * and then either reopens a past win or asks the server for a draw, saves the result and opens
 * showScratchDialog. A chain of AsyncTasks refreshes a cooldown countdown until it ends and
 * initJoin runs again, and LOCK is held while these paths change the tag and text.
 */
package com.jalridex.best.Page;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.jalridex.best.API;
import com.jalridex.best.Model.Gift;
import com.jalridex.best.ORM.DrawORM;
import com.jalridex.best.R;
import com.jalridex.olislibrary_v3.image.ImageTool;
import com.jalridex.olislibrary_v3.tool.GlobalTimeTool;
import com.jalridex.olislibrary_v3.tool.GoogleTool;
import com.jalridex.olislibrary_v3.tool.JAVATool;
import com.jalridex.olislibrary_v3.tool.JJLog;
import com.jalridex.olislibrary_v3.tool.OlisNumber;
import com.jalridex.olislibrary_v3.view.OnSingleClickListener;
import com.jalridex.olislibrary_v3.view.ScratchView.OlisScratchDialog;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class GiftDetailPage extends Fragment {
    @BindView(R.id.Title)
    TextView mTitle;
    @BindView(R.id.Date)
    TextView mDate;
    @BindView(R.id.JoinText)
    TextView mJoinText;
    @BindView(R.id.Image)
    RoundedImageView mImage;
    @BindView(R.id.Content)
    TextView mContent;
    @BindView(R.id.Join)
    View mJoin;
    /**
     * Read from the "gift" argument in onCreate; onCreateView and every draw path use it without a
     * null check, so the argument must be set.
     */
    private Gift gift;
    private View view;
    /**
     * Held while initJoin, the countdown update and Join read or change the tag and text of
     * mJoinText.
     */
    private final Object LOCK = new Object();
    /**
     * The countdown task now running; each disableDrawButton call cancels it before starting the
     * next one.
     */
    private AsyncTask<Void, Void, String> mAsyncTask;

    /**
     * Stores the gift under "gift", the key onCreate reads back.
     */
    public static GiftDetailPage newInstance(Gift gift) {
        Bundle args = new Bundle();
        args.putParcelable("gift", gift);
        GiftDetailPage fragment = new GiftDetailPage();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            gift = getArguments().getParcelable("gift");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.page_gift_detail, container, false);
        ButterKnife.bind(this, view);
        JAVATool.initViewGroupFromXML(view);

        mImage.setBorderWidth((float) OlisNumber.getPX(1.0F));
        mImage.setCornerRadius(OlisNumber.getPX(2.0F));

        mTitle.setText(gift.title);
        // Turns a begin_time shaped like "yyyy-MM-dd HH:mm:ss" into "yyyy.MM.dd HH:mm" by swapping
        // dashes for dots and keeping the first 16 characters; a shorter value makes substring
        // throw.
        mDate.setText(gift.begin_time.replace("-", ".").substring(0, 16));
        ImageTool.LoadImage(mImage, gift.image_url);
        mContent.setText(gift.content);

        // The button state is set before the click listener, so the first tap already sees the tag
        // initJoin chose.
        initJoin();
        mJoin.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Join();
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // initJoin starts the countdown again when the view is made anew.
        if (mAsyncTask != null) mAsyncTask.cancel(true);
    }

    /**
     * Sets the draw button from the stored draw result; it runs on view creation, a second after a
     * draw, after contact info is sent and when the countdown ends.
     */
    private void initJoin() {
        // Skips the work once the fragment is detached or its views are unbound.
        if (!isAdded() || mJoinText == null || LOCK == null) return;
        synchronized (LOCK) {
            // Clearing the tag first makes the button tappable unless the cooldown branch below
            // sets "CD".
            mJoinText.setTag(null);
            List<DrawORM> drawORMList = DrawORM.find(DrawORM.class, "didx = ?", gift.idx);
            // With no stored draw, the layout's own button text stays and a tap goes straight to a
            // draw.
            if (drawORMList.isEmpty()) return;
            DrawORM mDrawORM = drawORMList.get(0);
            // A miss ("0") may be retried once cd seconds have passed since pretime: pretime
            // 10:00:00 with cd 300 gives 10:05:00, so at 10:03:00 the button shows a countdown and
            // at 10:06:00 it offers a new draw.
            if (mDrawORM.hit.equals("0")) {
                Calendar cal = Calendar.getInstance();
                cal.setTime(GlobalTimeTool.getGlobalTimeDate(mDrawORM.pretime));
                cal.add(Calendar.SECOND, mDrawORM.cd);
                Date thisDate = cal.getTime();
                if (thisDate.after(GlobalTimeTool.getGlobalTimeDate(-1L)))//檢查是否可以再抽一次
                {
                    mJoinText.setTag("CD");
                    disableDrawButton(thisDate);
                } else
                    mJoinText.setText("即刻參加");
            } else if (mDrawORM.hit.equals("1")) {
                // A win ("1") that needs contact info but lacks a name or contact asks for the
                // info first; otherwise the text depends on whether the gift can be redeemed.
                if (!mDrawORM.contactNeeded.equals("0") && (mDrawORM.myname.equals("") || mDrawORM.mycontact.equals("")) )
                    mJoinText.setText("尚未填寫資料");
                else if (gift.isExchangeable())
                    mJoinText.setText("立即兌換");
                else
                    mJoinText.setText("修改中獎資訊");
            }
        }

    }

    /**
     * Each task computes the time left once, and onPostExecute shows it and starts the next task
     * with the same nextDate. The label keeps updating until the time left is zero or less, and
     * then initJoin takes over.
     */
    private void disableDrawButton(Date nextDate) {
        if (mAsyncTask != null) mAsyncTask.cancel(true);
        mAsyncTask = new AsyncTask<Void, Void, String>() {
            private boolean isContinue = true;

            @Override
            protected String doInBackground(Void... voids) {
                // Seconds left between nextDate and the getGlobalTimeDate(-1L) reference; for 125
                // seconds, second is 5 and the label begins "2:05".
                int time = (int) (nextDate.getTime() - GlobalTimeTool.getGlobalTimeDate(-1L).getTime()) / 1000;
                if (time <= 0)
                    isContinue = false;
                int second = time % 60;
                return time / 60 + ":" + new DecimalFormat("00").format(second) + " 後再次抽獎";
            }

            @Override
            protected void onPostExecute(String msg) {
                super.onPostExecute(msg);
                // The task can finish after the view is gone; then nothing is touched and the
                // chain stops.
                if (!isAdded() || mJoinText == null) return;
                if (!isContinue)
                    initJoin();
                else if (LOCK != null) {
                    synchronized (LOCK) {
                        // Setting "CD" again on each tick keeps Join blocked for the whole
                        // countdown.
                        mJoinText.setTag("CD");
                        mJoinText.setText(msg);
                        disableDrawButton(nextDate);
                    }
                }
            }
        }.execute();
    }

    /**
     * Acts only when the tag is null. Setting "" blocks repeated taps until showScratchDialog, a
     * refused draw or the login prompt's cancel button resets the tag to null.
     */
    private void Join() {
        if (mJoinText != null && LOCK != null) {
            synchronized (LOCK) {
                if (mJoinText.getTag() == null) {
                    mJoinText.setTag("");
                    // The event is sent before the login check, so it is sent even when the user
                    // then declines to log in.
                    GoogleTool.sendEvent("好事刮刮樂", "參加抽獎", gift.idx + ", " + gift.title);
                    // When JAVATool.isHaveFBID fails, a login prompt comes first, and its confirm
                    // button logs in and then continues to toJoin.
                    if (JAVATool.isHaveFBID(getActivity())) {
                        toJoin();
                    } else {
                        JAVATool.showAlert(getActivity(),
                                "趕快登入～才能參加刮刮樂抽獎，生日時還會有明星給你的生日驚喜喔！",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        API.Login(getActivity(), response -> toJoin());
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        mJoinText.setTag(null);
                                    }
                                });
                    }
                }
            }
        }
    }

    /**
     * Loads the silver cover image before drawing. With no silver_url, or when it fails to load,
     * null is passed, and showScratchDialog falls back to the bundled cover.
     */
    private void toJoin() {

        // Queried here, before the cover image loads, and handed to toJoin(list, silver), which
        // uses it to choose between reopening a win and a new draw.
        final List<DrawORM> DrawORMList = DrawORM.find(DrawORM.class, "didx = ?", gift.idx);
        if (JAVATool.isStringEmpty(gift.silver_url))
            toJoin(DrawORMList, null);
        else {
            ImageTool.getInstance().loadImage(gift.silver_url, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    // If the fragment has left its activity by the time the image arrives, nothing
                    // further runs and the tag stays "".
                    if (getActivity() != null)
                        toJoin(DrawORMList, ImageTool.Bitmap2Drawable(getActivity(), loadedImage));
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    super.onLoadingFailed(imageUri, view, failReason);
                    if (getActivity() != null)
                        toJoin(DrawORMList, null);
                }
            });
        }
    }

    private void toJoin(final List<DrawORM> DrawORMList, final Drawable silver) {
        // A stored win is reopened with isNew false and no server call; a miss or no record asks
        // the server for a new draw.
        if (!DrawORMList.isEmpty() && DrawORMList.get(0).hit.equals("1"))
            showScratchDialog(DrawORMList.get(0), false, silver);
        else
            API.TakeADraw(getActivity(), gift.idx, response -> {
                if (isAdded()) {
                    // Only a response accepted by JAVATool.isJsonCode500 is treated as a draw
                    // result.
                    if (JAVATool.isJsonCode500(response)) {
                        JSONObject mJSONObject = response.getJSONObject("data");
                        // The "data" object is parsed into a DrawORM, and init then adds the gift
                        // idx, the gift cd and the dw_idx and contact_needed values from the same
                        // object.
                        DrawORM mDrawORM = new Gson().fromJson(mJSONObject.toString(), DrawORM.class).
                                init(gift.idx, gift.cd, mJSONObject.optString("dw_idx"), mJSONObject.optString("contact_needed"));
                        // The first draw inserts a new record, and later draws are copied into the
                        // existing one through saveDrawORM, so the didx query keeps finding that
                        // record.
                        if (DrawORMList.isEmpty())
                            mDrawORM.save();
                        else
                            DrawORMList.get(0).saveDrawORM(mDrawORM);
                        // Stored per didx so that getNoHitUrl can pass it to the dialog on later
                        // openings too.
                        JAVATool.getRecordEditor(getActivity()).putString(mDrawORM.didx + "nohiturl", mDrawORM.nohiturl).apply();

                        // When a record already existed, that record is shown, after saveDrawORM
                        // has updated it.
                        showScratchDialog(DrawORMList.isEmpty() ? mDrawORM : DrawORMList.get(0), true, silver);

                        // One second later initJoin redraws the button from the saved record, and
                        // for a miss this starts the cooldown countdown.
                        new Handler().postDelayed(() -> {
                            if (isAdded())
                                initJoin();
                        }, 1000);
                    } else {
                        // A refused draw leaves the button tappable again.
                        mJoinText.setTag(null);
                    }
                }
            });
    }

    /**
     * Opens the scratch dialog for a miss or a win, using silver as the cover. isNew is true only
     * right after a fresh server draw; a past win skips scratching and never offers the info form
     * on its own.
     */
    private void showScratchDialog(final DrawORM mDrawORM, boolean isNew, Drawable silver) {
        // Clearing the tag here is what lets Join act again after the "" set at tap time.
        mJoinText.setTag(null);

        if (silver == null)
            silver = ResourcesCompat.getDrawable(getResources(), R.mipmap.sliver, null);

        // For a miss, scratching 10% of the card asks for more, and 50% removes the scratch layer
        // and shows the final state without a prize; the bundled sorry image is used when the
        // record has no image.
        if ("0".equals(mDrawORM.hit)) {
            OlisScratchDialog mOlisScratchDialog = OlisScratchDialog.showAddressAndBirth(getNoHitUrl(mDrawORM.didx));
            mOlisScratchDialog.setDialogBehindBack(ImageTool.blurBitmap(getActivity(), JAVATool.getScreenShot(getActivity()), 15, 8))
                    .setScratchCard(ResourcesCompat.getDrawable(getResources(), R.mipmap.ticket, null))
                    .setHint("動動手指\n刮開看你抽到的是什麼吧！", mDrawORM.msg)
                    .setScratchMore(0.1f, "很好！\n繼續刮開更多範圍")
                    .setOnScratchListener(0.5F, () -> {
                        mOlisScratchDialog.removeScratchView();
                        mOlisScratchDialog.setScratchFinal(false, true);
                    });
            if (JAVATool.isStringEmpty(mDrawORM.image))
                mOlisScratchDialog.setImage(ResourcesCompat.getDrawable(getResources(), R.mipmap.sorry, null), silver);
            else
                mOlisScratchDialog.setImage(mDrawORM.image, silver);
            mOlisScratchDialog.show(requireActivity());
        } else if ("1".equals(mDrawORM.hit)) {
            // For a win, the final view shows the prize name and hint, and contactNeeded decides
            // whether the contact form applies.
            final OlisScratchDialog mOlisScratchDialog = OlisScratchDialog.showAddressAndBirth(getNoHitUrl(mDrawORM.didx));

            mOlisScratchDialog.setDialogBehindBack(ImageTool.blurBitmap(getActivity(), JAVATool.getScreenShot(getActivity()), 15, 8))//設定背景
                    .setScratchCard(ResourcesCompat.getDrawable(getResources(), R.mipmap.ticket, null))
                    .setImage(mDrawORM.image, silver)
                    .setHint("動動手指\n刮開看你抽到的是什麼吧！", "恭喜你中奬啦！\n「請中獎人填寫完整的資料並詳記領取辦法」以免喪失領獎資格。")
                    .setFinalText("恭喜您獲得", mDrawORM.name, mDrawORM.hint, 0x66333333)//設定結果顯示
                    .setInfoText(gift.info)
                    .setScratchMore(0.1f, "很好！\n繼續刮開更多範圍")
                    .setOnScratchListener(0.5F, () -> {
                        JJLog.e("ddd", "OnScratchEnough");
                        mOlisScratchDialog.removeScratchView();
                        mOlisScratchDialog.setScratchFinal(true, "1".equals(mDrawORM.contactNeeded));
                        // A redeemable gift that needs no contact info lets a tap on the hint
                        // bring up the redeem button.
                        if (gift.isExchangeable() && "0".equals(mDrawORM.contactNeeded))
                            mOlisScratchDialog.setHintClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showRedeemNow(mOlisScratchDialog, mDrawORM);
                                }
                            });
                    }).setmOnNextListener(new OlisScratchDialog.OnNextListener() {
                        // Makes the info form show at most once per dialog, and only for a fresh
                        // draw.
                        private boolean isShowed = false;

                        @Override
                        public void OnNext() {
                            if (isNew && !isShowed) {
                                isShowed = true;
                                mOlisScratchDialog.showInfo();
                            }
                        }
                    }).setOnSendListener("送出", new OlisScratchDialog.OnSendListener() {
                @Override
                public void OnSend(String name, String phone, String address, String birth) {
                    mOlisScratchDialog.showUploadData();
                    // On success the name and phone go into the record, and the address and birth
                    // go into the stored records under didx keys that the past-win path reads
                    // back; the last callback hides the upload state again.
                    API.SubmitInfo(getActivity(), mDrawORM.daidx, mDrawORM.dwidx, name, phone, address, birth, response -> {
                        if (isAdded() && response != null) {
                            mDrawORM.myname = name;
                            mDrawORM.mycontact = phone;
                            JAVATool.getRecordEditor(getActivity()).putString(mDrawORM.didx + "address", address).
                                    putString(mDrawORM.didx + "birth", birth).apply();
                            mDrawORM.save();
                            mOlisScratchDialog.showDetailInfo(name, phone, address, birth, 0xff65d6e5);
                            showRedeemNow(mOlisScratchDialog, mDrawORM);
                            initJoin();
                        }
                    }, () -> mOlisScratchDialog.hideUploadData());
                }

                @Override
                public void OnSend(String name, String birth) {
                }
            });

            // A past win skips scratching: as soon as the dialog initialises, its final state is
            // shown directly.
            if (!isNew) {
                mOlisScratchDialog.setOnInitListener(() -> {
                    mOlisScratchDialog.removeScratchView();
                    mOlisScratchDialog.setScratchFinal(true, mDrawORM.contactNeeded.equals("1"));
                    // For a gift that can't be redeemed, saved details are shown only when contact
                    // info is needed and both name and contact are filled; otherwise
                    // showDetailInfo gets only the colour. A redeemable gift gets that bare form
                    // while required info is missing, and the redeem button otherwise.
                    if (!gift.isExchangeable())
                        if ("1".equals(mDrawORM.contactNeeded) && !JAVATool.isStringEmpty(mDrawORM.myname) && !JAVATool.isStringEmpty(mDrawORM.mycontact)) {
                            String show_address = JAVATool.getRecord(getActivity()).getString(mDrawORM.didx + "address", "");
                            String show_date = JAVATool.getRecord(getActivity()).getString(mDrawORM.didx + "birth", "");
                            mOlisScratchDialog.showDetailInfo(mDrawORM.myname, mDrawORM.mycontact, show_address, show_date, 0xff65d6e5);
                        } else
                            mOlisScratchDialog.showDetailInfo(0xff65d6e5);
                    else if ("1".equals(mDrawORM.contactNeeded) && (JAVATool.isStringEmpty(mDrawORM.myname) || JAVATool.isStringEmpty(mDrawORM.mycontact)))
                        mOlisScratchDialog.showDetailInfo(0xff65d6e5);
                    else
                        showRedeemNow(mOlisScratchDialog, mDrawORM);
                });
            }
            mOlisScratchDialog.show(getActivity());
        }
    }

    /**
     * Does nothing unless the gift is redeemable. The redeemed flag is kept per draw under
     * "redeemed" + daidx + "-" + dwidx, so daidx 12 and dwidx 3 give "redeemed12-3", and a later
     * opening shows the done state instead of the button.
     */
    private void showRedeemNow(OlisScratchDialog mOlisScratchDialog, DrawORM mDrawORM) {
        if (gift.isExchangeable()) {
            mOlisScratchDialog.rotateToScratch();
            if (JAVATool.getRecord(getActivity()).getBoolean("redeemed" + mDrawORM.daidx + "-" + mDrawORM.dwidx, false))
                showRedeemed(mOlisScratchDialog);
            else {
                // Confirming calls API.exchange: an accepted response sets the flag and shows the
                // done state, while a refused one or "not now" closes the dialog.
                TextView redeemNow = mOlisScratchDialog.showRedeemNow("立即兌換", v -> new AlertDialog.Builder(getActivity())
                        .setTitle("提醒")
                        .setMessage("你確定要兌換嗎？")
                        .setPositiveButton("確定", (dialog, which) -> API.exchange(getActivity(), mDrawORM.daidx, mDrawORM.dwidx, response -> {
                            if (JAVATool.isJsonCode500(response)) {
                                JAVATool.getRecordEditor(v.getContext()).putBoolean("redeemed" + mDrawORM.daidx + "-" + mDrawORM.dwidx, true).apply();
                                showRedeemed(mOlisScratchDialog);
                            } else
                                mOlisScratchDialog.dismissAllowingStateLoss();
                        }))
                        .setNegativeButton("先不要", (dialog, which) -> mOlisScratchDialog.dismissAllowingStateLoss())
                        .setCancelable(false)
                        .show());
                // Both sizes pass through OlisNumber.getPX before they are set on the layout
                // params.
                redeemNow.getLayoutParams().width = OlisNumber.getPX(146.484375f);
                redeemNow.getLayoutParams().height = OlisNumber.getPX(43.9453125f);
                redeemNow.setTextColor(0xff4dd0e1);
                redeemNow.setBackgroundResource(R.drawable.redeem_now_btn);
            }
        }
    }

    private void showRedeemed(OlisScratchDialog mOlisScratchDialog) {
        TextView redeemed = mOlisScratchDialog.showRedeemed("已兌換完成！");
        // Resource 0 removes the background.
        redeemed.setTextColor(Color.WHITE);
        redeemed.setBackgroundResource(0);
    }

    /**
     * Returns the URL a draw saved for this didx, or "" when none was saved; for didx "7" the key
     * is "7nohiturl".
     */
    public String getNoHitUrl(String DataIdx) {
        return JAVATool.getRecord(getActivity()).getString(DataIdx + "nohiturl", "");
    }

    /**
     * On exit the alpha goes from 1 to 1, so the page stays fully visible for the transaction
     * duration instead of vanishing at once.
     */
    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        if (!enter && view != null) {
            ObjectAnimator scaleOut = ObjectAnimator.ofFloat(view, "alpha", 1f, 1f);
            scaleOut.setDuration(getResources().getInteger(R.integer.TransactionDuration));
            return scaleOut;
        } else
            return super.onCreateAnimator(transit, enter, nextAnim);
    }
}
