/*
 * Plays one audio clip through a bound media service and shows its progress on a ring. On view
 * creation it mutes the radio service unless MainActivity.isMute is already set, then starts a
 * polling loop. Each background task reads the player state, and its completion handler updates
 * the icon and ring and then starts the next task. Tapping play first binds the service with the
 * stored audio URL, and later taps pause or resume it. Leaving the view unbinds the service and
 * unmutes the radio under the same isMute condition.
 */
package com.jalridex.best.Fragment;

import android.app.Service;
import android.content.ComponentName;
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

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalridex.best.MainActivity;
import com.jalridex.best.R;
import com.jalridex.best.Service.MediaPlayerService;
import com.jalridex.olislibrary_v3.tool.GoogleTool;
import com.jalridex.olislibrary_v3.tool.JAVATool;
import com.jalridex.olislibrary_v3.tool.OlisNumber;
import com.jalridex.olislibrary_v3.view.ProgressBar.CircleProgressBar;

public class AboutBestFragment extends Fragment {
    /**
     * Static, so every instance shares one service handle. Null means the service is not connected
     * yet or was released, and Play uses that to choose between binding and toggling playback.
     */
    public static MediaPlayerService mMediaPlayerService;
    @BindView(R.id.StatusBar) View mStatusBar;
    @BindView(R.id.PlayImage) ImageView mPlayImage;
    @BindView(R.id.Progress) CircleProgressBar mProgress;
    private AsyncTask<Void, Void, Float> mAsyncTask;
    /**
     * Holds the result of bindService; onDestroyView unbinds only when it is true.
     */
    private boolean isBound;
    private final ServiceConnection ServiceConn = new ServiceConnection () {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The cast only works when the binder is MediaPlayerService's LocalBinder, as it is
            // for a service in the same process.
            mMediaPlayerService = ((MediaPlayerService.LocalBinder)service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_about_best, container, false);

        GoogleTool.sendView("關於好事聯播網");
        ButterKnife.bind(this, rootView);
        JAVATool.initViewGroupFromXML(rootView);
        mStatusBar.getLayoutParams().height = MainActivity.StatusBarHeight;

        // 收音機未靜音時先設為靜音
        if (MainActivity.mRadioService != null){
            if (!MainActivity.isMute)
                MainActivity.mRadioService.setMute();
        }

        initLayout();
        detectProgress();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Unbinds once Play has bound, also before the connection has come. Nulling the field
        // makes the next Play bind again.
        if (isBound) {
            requireActivity().unbindService(ServiceConn);
            mMediaPlayerService = null;
        }
        // 離開時恢復收音機聲音
        if (MainActivity.mRadioService != null){
            if (!MainActivity.isMute)
                MainActivity.mRadioService.setUnMute();
        }

        super.onDestroyView();
    }

    private void initLayout(){
        mProgress.setForeColor(Color.WHITE);
        mProgress.setStrokeWidth(OlisNumber.getPX(3f));
    }

    private void detectProgress(){
        // Cancelling a task that has already finished, as when onPostExecute calls back into this
        // method, has no effect. It matters when the view is recreated while an older poll is
        // still pending.
        if (mAsyncTask != null){
            mAsyncTask.cancel(true);
        }

        mAsyncTask = new AsyncTask<Void, Void, Float>(){

            @Override
            protected Float doInBackground(Void... voids) {
                // Stays 0 when no service is connected, when playback has completed or when it is
                // not playing. onPostExecute maps 0 to the to_pause_00 image.
                Float progress = 0f;

                if (mMediaPlayerService != null) {
                    if (!mMediaPlayerService.isCompleted() &&
                            mMediaPlayerService.isPlaying()) {
                        // For example, a position/duration ratio of 0.25 gives 25. Any result
                        // under 0.1, such as the very start of playback, is raised to 0.1, so a
                        // playing track never reports 0.
                        progress = Math.max(0.1f, mMediaPlayerService.getPosition() / mMediaPlayerService.getDuration() * 100f);
                    }
                }
                return progress;
            }

            @Override
            protected void onPostExecute(Float progress) {
                super.onPostExecute(progress);

                // The loop ends here once the fragment is no longer added or mProgress is null.
                // Otherwise the call below starts the next poll straight away, with no delay
                // between polls.
                if (isAdded() && mProgress != null){
                    if (progress == 0){
                        mPlayImage.setImageResource(R.drawable.to_pause_00);
                    } else {
                        mPlayImage.setImageResource(R.mipmap.birthday_pause);
                    }
                    mProgress.setProgress(progress);

                    detectProgress();
                }
            }
        }.execute();
    }

    @OnClick(R.id.Back)
    public void Back() {
        requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }

    @OnClick(R.id.Play)
    public void Play() {
        if (mMediaPlayerService == null) {
            GoogleTool.sendEvent("關於好事聯播網", "Play", "");
            // BIND_AUTO_CREATE creates the service if it is not running. The clip path is passed
            // as the file_path extra, read from the stored audio_url key with an empty default.
            // mMediaPlayerService stays null until onServiceConnected runs, so another tap in that
            // window takes this branch again.
            isBound = getActivity().bindService(
                    new Intent(getActivity(), MediaPlayerService.class).putExtra("file_path", JAVATool.getRecord(getActivity()).getString("audio_url", "")),
                    ServiceConn,
                    Service.BIND_AUTO_CREATE);
            // Set right away for feedback; the next poll result replaces this image.
            mPlayImage.setImageResource(R.mipmap.birthday_pause);

        } else {
            // Once the service is connected, a tap toggles playback: it pauses while playing and
            // otherwise calls replay.
            if (mMediaPlayerService.isPlaying()) {
                GoogleTool.sendEvent("關於好事聯播網", "Pause", "");
                mMediaPlayerService.pause();
            } else {
                GoogleTool.sendEvent("關於好事聯播網", "Play", "");
                mMediaPlayerService.replay();
            }
        }
    }
}
