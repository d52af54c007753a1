/*
 * Shows a full-screen dialog for a Surprise: its content text, a profile image and a circular
 * progress ring for an audio clip. Play binds MediaPlayerService to the clip's file_url. Later
 * taps pause or resume the clip through the static mMediaPlayerService reference, which the
 * connection callback fills. A self-rescheduling AsyncTask polls that service and drives the ring
 * and the play/pause icon. Destroying the view unbinds the service, clears the reference and asks
 * MainActivity to play the radio again.
 */
package com.jalridex.best.Dialog;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalridex.best.MainActivity;
import com.jalridex.best.Model.Surprise;
import com.jalridex.best.R;
import com.jalridex.best.Service.MediaPlayerService;
import com.jalridex.olislibrary_v3.image.ImageTool;
import com.jalridex.olislibrary_v3.tool.GoogleTool;
import com.jalridex.olislibrary_v3.tool.JAVATool;
import com.jalridex.olislibrary_v3.tool.OlisNumber;
import com.jalridex.olislibrary_v3.view.DialogFragment.OlisDialogFragment;
import com.jalridex.olislibrary_v3.view.ProgressBar.CircleProgressBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class BirthdayDialog extends OlisDialogFragment {

    @BindView(R.id.StatusBar)
    View mStatusBar;
    @BindView(R.id.Image)
    CircleImageView mImage;
    @BindView(R.id.Progress)
    CircleProgressBar mProgress;
    @BindView(R.id.Hint)
    TextView mHint;
    @BindView(R.id.PlayImage)
    ImageView mPlayImage;

    /**
     * Read from the "surprise" argument in onCreate. initLayout reads its content, so the dialog
     * should be opened through showInstance.
     */
    private Surprise surprise;
    private AsyncTask<Void, Void, Float> mAsyncTask;
    /**
     * Holds the result of bindService, so onDestroyView unbinds only when a bind was accepted.
     */
    private boolean isBound = false;
    /**
     * Static, so every BirthdayDialog shares it. Null means no bound service, and Play uses that
     * to choose between binding and toggling playback.
     */
    public static MediaPlayerService mMediaPlayerService = null;

    public static void showInstance(FragmentActivity mContext, Surprise surprise) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("surprise", surprise);
        BirthdayDialog dialog = new BirthdayDialog();
        dialog.setArguments(bundle);

        dialog.show(mContext.getSupportFragmentManager(), BirthdayDialog.class.getName());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JAVATool.setFullScreenDialogFragment(this);

        if (getArguments() != null) {
            this.surprise = getArguments().getParcelable("surprise");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.dialog_birthday, container, false);
        GoogleTool.sendView("生日驚喜");
        ButterKnife.bind(this, mView);
        JAVATool.initViewGroupFromXML(mView);
        JAVATool.setDialogFragmentBehindStatusBar(this);

        // The dialog is drawn behind the status bar, so this placeholder view takes the bar's
        // height to push the content below it.
        this.mStatusBar.getLayoutParams().height = MainActivity.StatusBarHeight;

        initLayout();
        detectProgress();

        return mView;
    }

    private ServiceConnection ServiceConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast works only for the local binder that MediaPlayerService returns. From here
            // on, Play toggles playback instead of binding.
            mMediaPlayerService = ((MediaPlayerService.LocalBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    @Override
    public void onDestroyView() {
        // Unbinds once Play has bound, even before the connection arrives. The radio resumes
        // whether or not the clip was played.
        if (isBound) {
            getActivity().unbindService(ServiceConn);
            mMediaPlayerService = null;
        }
        ((MainActivity) getActivity()).playRadio();
        super.onDestroyView();
    }

    private void initLayout() {
        // The hex string is parsed to an ARGB int for the border colour; parseInt accepts it
        // because the value stays below Integer.MAX_VALUE.
        this.mImage.setBorderColor(Integer.parseInt("18FFFFFF", 16));
        this.mImage.setBorderWidth(OlisNumber.getPX(1));
        // The mipmap stays as a placeholder until LoadImage fills in the 300 by 300 image for the
        // id from getFBID.
        this.mImage.setImageResource(R.mipmap.d4);
        ImageTool.LoadImage(this.mImage, ImageTool.getFBImageUrl(JAVATool.getFBID(getActivity()), 300, 300));
        this.mProgress.setForeColor(Color.WHITE);
        this.mProgress.setStrokeWidth(OlisNumber.getPX(4));
        this.mHint.setText(surprise.content);
    }

    // Polls the playback position and re-schedules itself while the dialog is shown
    private void detectProgress() {
        // Each finished task reaches here from its own onPostExecute, so cancel only matters if an
        // earlier poll is still running.
        if (mAsyncTask != null)
            mAsyncTask.cancel(true);

        mAsyncTask = new AsyncTask<Void, Void, Float>() {

            @Override
            protected Float doInBackground(Void... voids) {
                Float mFloat = 0F;
                // Progress is the position/duration quotient as a percentage, so a quotient of
                // 0.25 gives 25. Math.max lifts tiny values at the start to 0.1 because 0 is
                // reserved for "not playing": no service, a completed clip or a paused one.
                if (mMediaPlayerService != null && !mMediaPlayerService.isCompleted() && mMediaPlayerService.isPlaying())
                    mFloat = Math.max(0.1F, mMediaPlayerService.getPosition() / mMediaPlayerService.getDuration() * 100F);

                return mFloat;
            }

            @Override
            protected void onPostExecute(Float progress) {
                super.onPostExecute(progress);
                // The loop ends once the fragment is detached or the progress view is cleared;
                // otherwise each result schedules the next poll.
                if (isAdded() && mProgress != null) {
                    // 0 shows the play state icon; any positive value shows the pause icon.
                    if (progress == 0F)
                        mPlayImage.setImageResource(R.drawable.to_pause_00);
                    else
                        mPlayImage.setImageResource(R.mipmap.birthday_pause);

                    mProgress.setProgress(progress);
                    detectProgress();
                }
            }
        }.execute();
    }

    @OnClick(R.id.Play)
    public void Play() {

        // With no service, bindService with BIND_AUTO_CREATE creates it and passes the clip path
        // as the file_path extra. The pause icon is set at once, and later polls correct it.
        if (mMediaPlayerService == null) {
            GoogleTool.sendEvent("生日驚喜", "Play", "");
            isBound = getActivity().bindService(new Intent(getActivity(), MediaPlayerService.class).putExtra("file_path", surprise.file_url), ServiceConn, Context.BIND_AUTO_CREATE);
            mPlayImage.setImageResource(R.mipmap.birthday_pause);
        }else {
            if (mMediaPlayerService.isPlaying()) {
                GoogleTool.sendEvent("生日驚喜", "Pause", "");
                mMediaPlayerService.pause();
            }else{
                GoogleTool.sendEvent("生日驚喜", "Play", "");
                mMediaPlayerService.replay();
            }
        }

    }

    @OnClick(R.id.Close)
    public void Close() {
        // Allowing state loss lets the close button dismiss the dialog even after the activity
        // state has been saved.
        dismissAllowingStateLoss();
    }
}
