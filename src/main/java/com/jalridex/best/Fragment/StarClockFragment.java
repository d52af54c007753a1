/*
 * Shows a full-screen preview dialog for a StarClock clip, plays the clip through a bound
 * MediaPlayerService, and keeps the radio muted while the dialog is open. showInstance passes the
 * StarClock as the "starClock" argument, which onCreate reads back. The dialog listener's
 * initSpring fills in the texts and picks a local copy if one exists, otherwise the remote
 * file_url. It then calls Confirm, which either replays on the already connected service or binds
 * a new one with the path as "file_path". onDestroyView releases the binding and restores the
 * radio. The static helpers download the clip with DownloadManager and check for the local copy,
 * and both use the same folder and filename rule.
 */
package com.jalridex.best.Fragment;

import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.rebound.Spring;
import com.jalridex.best.MainActivity;
import com.jalridex.best.Model.StarClock;
import com.jalridex.best.R;
import com.jalridex.best.Service.MediaPlayerService;
import com.jalridex.olislibrary_v3.tool.JAVATool;
import com.jalridex.olislibrary_v3.tool.ViewTools;
import com.jalridex.olislibrary_v3.view.DialogFragment.OlisDialogFragment;

import java.io.File;

public class StarClockFragment extends OlisDialogFragment {

    @BindView(R.id.DialogLayout) LinearLayout mDialogLayout;
    @BindView(R.id.Title) TextView mTitle;
    @BindView(R.id.Content) TextView mContent;
    @BindView(R.id.Cancel) TextView mCancel;
    @BindView(R.id.Confirm) TextView mConfirm;
    /**
     * Static, so it is shared by every instance: onServiceConnected sets it, and the dialog that
     * bound the service clears it. While it is non-null, Confirm replays on it instead of binding
     * again.
     */
    public static MediaPlayerService mMediaPlayerService;
    private StarClock starClock;
    private String url;
    /**
     * Result of the last bindService call; when it is true, onDestroyView must unbind ServiceConn.
     */
    private boolean isBound;

    /**
     * The "starClock" key must match the one onCreate reads, or starClock stays null and
     * initSpring fails on starClock.title.
     */
    public static void showInstance(FragmentActivity activity, StarClock starClock) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("starClock", starClock);
        StarClockFragment fragment = new StarClockFragment();
        fragment.setArguments(bundle);
        fragment.show(activity.getSupportFragmentManager(), StarClockFragment.class.getName());
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JAVATool.setFullScreenDialogFragment(this);

        if (getArguments() != null) {
            starClock = getArguments().getParcelable("starClock");
        }
    }

    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_popup, container, false);
        ButterKnife.bind(this, view);
        JAVATool.initViewGroupFromXML(view);

        // Mutes only when the radio service exists and isMute is false; onDestroyView makes the
        // same check before unmuting.
        if (MainActivity.mRadioService != null && !MainActivity.isMute) {
            MainActivity.mRadioService.setMute();
        }

        // Playback is not started here; it begins from the listener's initSpring, which calls
        // Confirm.
        setDialogListener();
        super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override public void onDestroyView() {
        // Unbinding, also before the connection has come, and clearing the static reference makes
        // the next dialog bind a new connection instead of reusing this one.
        if (isBound) {
            getActivity().unbindService(ServiceConn);
            mMediaPlayerService = null;
        }

        if (MainActivity.mRadioService != null && !MainActivity.isMute) {
            MainActivity.mRadioService.setUnMute();
        }
        super.onDestroyView();
    }

    private void setDialogListener() {
        setDialogListener(new DialogListener() {
            @Override public void initSpring() {
                mCancel.setText("返回");
                mConfirm.setText("重新播放");
                mTitle.setText("試聽");
                mContent.setText(starClock.title);

                // For a file_url ending in "/song.mp3", a file at <external
                // storage>/BestRadio/song.mp3 is played locally; if it is absent, the remote URL
                // is streamed.
                if (isStarClockDownloaded(starClock)) url = Environment.getExternalStorageDirectory().getAbsolutePath() +
                        "/BestRadio/" + getFilename(starClock);
                else url = starClock.file_url;
                Confirm();
            }

            @Override public void onSpringUpdate(Spring spring) {
                // Spring updates can still arrive after the view has been torn down; this guard
                // skips scaling a detached or unbound layout.
                if (!isAdded() || mDialogLayout == null) return;
                double v = spring.getCurrentValue();
                // The dialog's scale follows the spring value directly, so 0.5 draws it at half
                // size and 1.0 at full size.
                ViewTools.setScale(mDialogLayout, (float) v);
            }

            @Override public void onKeyBack() {
                Cancel();
            }

            @Override public void onSpringAtRest(Spring spring) {}

            @Override public void onSpringEndStateChange(Spring spring) {}
        });
    }

    @OnClick(R.id.Cancel) public void Cancel() {
        // The state-loss variant lets the back key or the button close the dialog even after the
        // activity has saved its state.
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.Confirm) public void Confirm() {
        // When the service is already connected, the current url is replayed. Otherwise the
        // service is bound and the url is passed as the "file_path" extra, and ServiceConn stores
        // the service once it connects.
        if (mMediaPlayerService != null) mMediaPlayerService.replay(url);
        else isBound = getActivity().bindService(new Intent(getActivity(), MediaPlayerService.class).putExtra("file_path", url),
                ServiceConn, Context.BIND_AUTO_CREATE);
    }

    /**
     * Stores the connected service in the static field; onServiceDisconnected leaves that field
     * unchanged.
     */
    private ServiceConnection ServiceConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mMediaPlayerService = ((MediaPlayerService.LocalBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * Enqueues a hidden-notification download into the public external "BestRadio" folder, under
     * the name from getFilename, which is the same path isStarClockDownloaded checks. It does
     * nothing if that file already exists. Any exception is printed and swallowed, so the caller
     * gets no sign of failure.
     */
    public static void download(Context context, StarClock starClock) {
        try {
            if (!isStarClockDownloaded(starClock)) {
                Uri fileUri = Uri.parse(starClock.file_url);
                DownloadManager.Request request = new DownloadManager.Request(fileUri);
                request.setTitle(context.getString(R.string.app_name));
                request.setDescription("明星鬧鐘：" + starClock.title);
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
                request.allowScanningByMediaScanner();
                request.setDestinationInExternalPublicDir("BestRadio", getFilename(starClock));
                DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                manager.enqueue(request);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isStarClockDownloaded(StarClock starClock) {
        // Builds the same path that download writes to, and tests only whether the file exists.
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/BestRadio",
                getFilename(starClock)).exists();
    }

    public static String getFilename(StarClock starClock) {
        // Returns the text after the last '/': for ".../clips/song.mp3" it gives "song.mp3". With
        // no '/', lastIndexOf is -1, so the whole URL is returned; with a trailing '/', the result
        // is empty.
        return starClock.file_url.substring(starClock.file_url.lastIndexOf("/") + 1, starClock.file_url.length());
    }
}
