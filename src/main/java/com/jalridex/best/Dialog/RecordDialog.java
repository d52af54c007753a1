/*
 * A full-screen dialog for one News item that records a microphone clip, plays it back, and
 * uploads it. The state in nowState decides what the middle button does, and each handler moves
 * between Init, Recording, Done and Playing. recorder, mediaPlayer and mTimerTask are each held in
 * one field and stopped before being replaced. A chain of TimerTask runs updates the mm:ss label
 * and calls recordDone once the elapsed seconds reach the item's limit. A spring slides the side
 * buttons in after a recording ends, and RightBtn sends the file to API.UploadFile.
 */
package com.jalridex.best.Dialog;

import android.Manifest;
import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.SpringUtil;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.jalridex.best.API;
import com.jalridex.best.Event.GetNewsMsgEvent;
import com.jalridex.best.MainActivity;
import com.jalridex.best.Model.News;
import com.jalridex.best.R;
import com.jalridex.best.Service.OlisPhoneStateListener;
import com.jalridex.olislibrary_v3.image.ImageTool;
import com.jalridex.olislibrary_v3.tool.GlobalTimeTool;
import com.jalridex.olislibrary_v3.tool.JAVATool;
import com.jalridex.olislibrary_v3.tool.OlisNumber;
import com.jalridex.olislibrary_v3.view.DialogFragment.OlisDialogFragment;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RecordDialog extends OlisDialogFragment {

    private News news;
    private Spring mSpring;
    /**
     * Time limit in whole seconds, parsed from news.limit_time. TimerTask compares its elapsed
     * seconds against it, in both recording and playback.
     */
    private int radio_time;

    private MediaRecorder recorder;
    private MediaPlayer mediaPlayer;

    @BindView(R.id.StatusBar)
    View mStatusBar;
    @BindView(R.id.Back)
    View mBack;
    @BindView(R.id.Timer)
    TextView mTimer;
    @BindView(R.id.MidIcon)
    View mMidIcon;
    @BindView(R.id.MidText)
    TextView mMidText;
    @BindView(R.id.LeftBtn)
    RelativeLayout mLeftBtn;
    @BindView(R.id.RightBtn)
    RelativeLayout mRightBtn;

    /**
     * Drives the MidBtn state machine. LeftBtn, recordDone, the player's completion listener and
     * the failure paths in startRecorder and startPlayer also set it.
     */
    private NowState nowState = NowState.Init;

    /**
     * The News goes into the arguments Bundle, so onCreate can read it back when the fragment is
     * recreated. The class name serves as the fragment tag.
     */
    public static void showInstance(FragmentActivity activity, News news) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("news", news);

        RecordDialog dialog = new RecordDialog();
        dialog.setArguments(bundle);
        dialog.show(activity.getSupportFragmentManager(), RecordDialog.class.getName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JAVATool.setFullScreenDialogFragment(this);
        if (getArguments() != null) news = getArguments().getParcelable("news");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_record, container, false);
        ButterKnife.bind(this, view);
        JAVATool.initViewGroupFromXML(view);
        JAVATool.setDialogFragmentBehindStatusBar(this);
        mStatusBar.getLayoutParams().height = MainActivity.StatusBarHeight;
        // The backdrop is a blurred screenshot of the activity behind the dialog, taken before
        // this view is shown.
        JAVATool.setBackground(mBack, ImageTool.Bitmap2Drawable(getActivity(), ImageTool.blurBitmap(getActivity(), JAVATool.getScreenShot(getActivity()), 15, 8)));
        // Throws NumberFormatException if limit_time is not an integer string. The method also
        // needs news to be non-null, so the dialog must be opened through showInstance.
        radio_time = Integer.valueOf(news.limit_time);
        initSpring();
        setDialogListener(view);
        super.onCreateView(inflater, container, savedInstanceState);
        // Called after super.onCreateView, so this tension and friction come after whatever the
        // parent set up there.
        setSpringConfig(50, 7);
        RankDialog.isWebView = true;
        // The mute here and the RankDialog flag above are undone in onDestroyView, so they last
        // exactly as long as the view.
        OlisPhoneStateListener.setAllMute();
        return view;
    }

    @Override
    public void onDestroyView() {
        RankDialog.isWebView = false;
        OlisPhoneStateListener.setUnMute();
        // Releasing the player and recorder and cancelling the timer chain here stops any later
        // onPostExecute from touching the views or starting another task.
        stopPlayer();
        stopRecorder();
        stopTimer();
        super.onDestroyView();
    }

    /**
     * The spring value runs from 0 (hidden) to 1 (shown). For example, at value 0.5 the left
     * button is shifted right by half of 85dp in px, the right button left by the same amount, and
     * both are at alpha 0.5. At 1 both sit at their layout positions, fully opaque.
     */
    private void initSpring() {
        mSpring = SpringSystem.create().createSpring();
        mSpring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(40, 6));
        mSpring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                if (isAdded()) {
                    double value = spring.getCurrentValue();
                    mLeftBtn.setTranslationX((float) SpringUtil.mapValueFromRangeToRange(value, 0, 1, OlisNumber.getPX(85.0f), 0));
                    mRightBtn.setTranslationX((float) SpringUtil.mapValueFromRangeToRange(value, 0, 1, -OlisNumber.getPX(85.0f), 0));
                    mLeftBtn.setAlpha((float) value);
                    mRightBtn.setAlpha((float) value);
                }
            }

            @Override
            public void onSpringEndStateChange(Spring spring) {
                super.onSpringEndStateChange(spring);
                // The buttons become visible as soon as the target becomes 1, so the slide-in
                // animation is seen. They are only set to GONE once the spring has come to rest at
                // 0, after the fade-out.
                if (isAdded()) if (spring.getEndValue() == 1) {
                    mLeftBtn.setVisibility(View.VISIBLE);
                    mRightBtn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSpringAtRest(Spring spring) {
                super.onSpringAtRest(spring);
                if (isAdded()) if (spring.getEndValue() == 0) {
                    mLeftBtn.setVisibility(View.GONE);
                    mRightBtn.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The parent's own spring fades the whole root view, and the back key closes the dialog
     * through Close.
     */
    private void setDialogListener(final View view) {
        setDialogListener(new DialogListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                if (isAdded()) view.setAlpha((float) spring.getCurrentValue());
            }

            @Override
            public void initSpring() {

            }

            @Override
            public void onSpringEndStateChange(Spring spring) {

            }

            @Override
            public void onSpringAtRest(Spring spring) {

            }

            @Override
            public void onKeyBack() {
                Close();
            }
        });
    }

    @OnClick(R.id.Close)
    public void Close() {
        dismissAllowingStateLoss();
    }

    /**
     * Does nothing in Init or Recording. From Done or Playing it discards playback, hides the side
     * buttons and returns to Init. The old file stays on disk until the next recording overwrites
     * it.
     */
    @OnClick(R.id.LeftBtn)
    public void LeftBtn() {
        if (nowState != NowState.Init && nowState != NowState.Recording) {
            mSpring.setEndValue(0);
            nowState = NowState.Init;
            stopPlayer();
            stopRecorder();
            stopTimer();
            mMidIcon.setBackgroundResource(R.mipmap.record_record);
            mMidText.setText("開始錄音");
        }
    }

    /**
     * Has no state check of its own. It is reachable only while the side buttons are visible,
     * which happens after recordDone. Everything is stopped first, so the file is closed before
     * upload.
     */
    @OnClick(R.id.RightBtn)
    public void RightBtn() {
        nowState = NowState.Done;
        mMidIcon.setBackgroundResource(R.mipmap.record_play);
        mMidText.setText("播放");
        stopTimer();
        stopPlayer();
        stopRecorder();
        EditNameCellDialog.showInstance(getActivity(), JAVATool.getScreenShot(getActivity()), (name, desc) -> {
            if (isAdded() && getActivity() != null) {
                // Same path that startRecorder writes and startPlayer reads.
                File file = new File(getActivity().getFilesDir() + File.separator + "Best/record.3gp");
                ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "上傳中...", true, false);
                // The progress dialog cannot be cancelled. Both the response callback and the
                // failure callback dismiss it, each only while the fragment is still added.
                API.UploadFile(getActivity(), news.idx, file, name, desc, (response) -> {
                    if (isAdded()) {
                        progressDialog.dismiss();
                        // The success dialog is shown only when this check passes. Confirming it
                        // posts GetNewsMsgEvent and then closes this dialog.
                        if (JAVATool.isJsonCode500(response)) {
                            new AlertDialog.Builder(getActivity()).setMessage("上傳成功！").setPositiveButton("確定", (dialogInterface, i) -> {
                                EventBus.getDefault().post(new GetNewsMsgEvent());
                                dismissAllowingStateLoss();
                            }).setCancelable(false).show();
                        }
                    }
                }, () -> {
                    if (isAdded()) progressDialog.dismiss();
                });
            }
        });
    }

    /**
     * RECORD_AUDIO is checked on every tap. The state only changes in onPermissionGranted, so a
     * denial leaves everything as it was.
     */
    @OnClick(R.id.MidBtn)
    public void MidBtn() {
        TedPermission.with(requireActivity())
                .setPermissions(Manifest.permission.RECORD_AUDIO)
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // Init starts recording, Recording finishes it, Done starts playback, and
                        // Playing stops playback back to Done.
                        if (nowState == NowState.Init) {
                            nowState = NowState.Recording;
                            mMidIcon.setBackgroundResource(R.mipmap.record_stop);
                            mMidText.setText("停止");
                            startRecorder();
                        } else if (nowState == NowState.Recording) {
                            recordDone();
                        } else if (nowState == NowState.Done) {
                            nowState = NowState.Playing;
                            mMidIcon.setBackgroundResource(R.mipmap.record_stop);
                            mMidText.setText("停止");
                            startPlayer();
                        } else if (nowState == NowState.Playing) {
                            nowState = NowState.Done;
                            mMidIcon.setBackgroundResource(R.mipmap.record_play);
                            mMidText.setText("播放");
                            stopPlayer();
                            stopTimer();
                        }
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {
                    }
                })
                .setRationaleTitle("提醒")
                .setRationaleMessage("授權「麥克風」權限，以參加錄音活動")
                .setRationaleConfirmText("確認")
                .setDeniedTitle("提醒")
                .setDeniedMessage("未授權「麥克風」權限，將無法參加錄音活動")
                .setDeniedCloseButtonText("關閉")
                .setGotoSettingButtonText("前往設定")
                .check();
    }

    /**
     * Ends a recording, either from the middle button or when TimerTask reaches radio_time. A
     * target of 1 slides in the side buttons. The same path runs if playback reaches the limit.
     */
    private void recordDone() {
        mSpring.setEndValue(1);
        nowState = NowState.Done;
        mMidIcon.setBackgroundResource(R.mipmap.record_play);
        mMidText.setText("播放");
        stopPlayer();
        stopRecorder();
        stopTimer();
    }

    enum NowState {
        Init, Recording, Done, Playing
    }

    // 錄音器
    private void startRecorder() {
        try {
            // mkdirs and createNewFile report failure or an existing file only through their
            // return values, which are ignored. An existing file is simply overwritten.
            new File(getActivity().getFilesDir() + "/Best/").mkdirs();
            new File(getActivity().getFilesDir() + "/Best", "record.3gp").createNewFile();
            // Any earlier recorder is released before a new one claims the microphone.
            stopRecorder();

            recorder = new MediaRecorder();
            // MediaRecorder needs the source, then the format, then the encoder and the output
            // file, all before prepare. Changing this order makes the setters throw.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(getActivity().getFilesDir() + "/Best/record.3gp");

            try {
                recorder.prepare();
            } catch (IOException e) {
                Log.e("AsyncHttpClient", "prepare() failed");
            }

            recorder.start();
            startTimer();
        } catch (Exception e) {
            e.printStackTrace();
            // Nothing records: the recorder is released and the state goes back to Init.
            stopRecorder();
            nowState = NowState.Init;
            mMidIcon.setBackgroundResource(R.mipmap.record_record);
            mMidText.setText("開始錄音");
        }
    }

    /**
     * An exception from stop, as when nothing was recorded yet, is only logged; the recorder is
     * released either way.
     */
    private void stopRecorder() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                recorder.release();
                recorder = null;
            }
        }
    }

    // 播放器
    private void startPlayer() {
        try {
            // Stopping first keeps only one MediaPlayer alive at a time.
            stopPlayer();
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(getActivity().getFilesDir() + "/Best/record.3gp");
            // The state check ignores completion after playback has already been stopped or reset.
            // It resets the label to 00:00 because the timer chain stops here and would otherwise
            // leave the last position shown.
            mediaPlayer.setOnCompletionListener(mp -> {
                if (isAdded() && nowState == NowState.Playing) {
                    stopTimer();
                    nowState = NowState.Done;
                    mMidIcon.setBackgroundResource(R.mipmap.record_play);
                    mMidText.setText("播放");
                    mTimer.setText("00:00");
                }
            });
            mediaPlayer.prepare();
            mediaPlayer.start();
            startTimer();
        } catch (Exception e) {
            e.printStackTrace();
            // Nothing plays: the unprepared player is released and the state goes back to Done.
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            nowState = NowState.Done;
            mMidIcon.setBackgroundResource(R.mipmap.record_play);
            mMidText.setText("播放");
        }
    }

    private void stopPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    // 錄音計時器
    private long startDate;
    private TimerTask mTimerTask;

    /**
     * startDate is the reference point for elapsed recording time, in milliseconds from
     * GlobalTimeTool. Any running chain is cancelled before a new one starts.
     */
    private void startTimer() {
        startDate = GlobalTimeTool.getGlobalTimeDate(-1).getTime();
        stopTimer();
        mTimerTask = new TimerTask();
        mTimerTask.execute();
    }

    /**
     * Cancelled AsyncTasks get onCancelled instead of onPostExecute, so a cancelled task does not
     * reschedule itself.
     */
    private void stopTimer() {
        if (mTimerTask != null && !mTimerTask.isCancelled()) {
            mTimerTask.cancel(true);
            mTimerTask = null;
        }
    }

    /**
     * Each run computes one label and, in onPostExecute, starts the next run. The chain repeats
     * until the limit is hit or stopTimer cancels it, with no pause between runs.
     */
    private class TimerTask extends AsyncTask<Void, Void, String> {

        private long time;

        @Override
        protected String doInBackground(Void... params) {
            // For example, 75000 ms since startDate gives 75 s, which is 1 minute and 15 seconds,
            // and the label "01:15".
            long totalSeconds = (GlobalTimeTool.getGlobalTimeDate(-1).getTime() - startDate) / 1000;
            time = totalSeconds;
            int minutes = (int) (totalSeconds / 60);
            int seconds = (int) (totalSeconds % 60);
            return new DecimalFormat("00").format(minutes) + ":" + new DecimalFormat("00").format(seconds);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // During playback the label and time come from the player position instead, so the
            // limit check uses playback seconds.
            if (nowState == NowState.Playing && mediaPlayer != null) {
                long totalSeconds = mediaPlayer.getCurrentPosition() / 1000;
                time = totalSeconds;
                int minutes = (int) (totalSeconds / 60);
                int seconds = (int) (totalSeconds % 60);
                s = new DecimalFormat("00").format(minutes) + ":" + new DecimalFormat("00").format(seconds);
            }

            mTimer.setText(s);
            // When the limit is reached, recordDone stops everything and the chain ends, because
            // no new task is started on this branch.
            if (time >= radio_time) {
                recordDone();
            } else {
                mTimerTask = new TimerTask();
                mTimerTask.execute();
            }
        }
    }
}
