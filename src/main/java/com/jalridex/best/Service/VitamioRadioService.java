/*
 * Streams a live HLS radio stream with ExoPlayer inside a bound Android service, and keeps it in
 * step with the network, a mute flag and the main screen. Binding with ACTION_PLAY while online
 * starts playback unless the AutoPlay preference is off. The stream URL is read from the HLS
 * preference; when that is empty it is fetched through API.GetHLS, whose callback re-enters
 * rePlayRadio. The player callbacks, the network listeners and the public controls all share
 * isMute, isWaitingForNetwork and isUnbound. The client calls setStatus to put the service in the
 * foreground, and unbinding releases the player, logs the listening span and removes the
 * notification.
 */
package com.jalridex.best.Service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.ExoPlayer;

import com.jalridex.best.API;
import com.jalridex.best.MainActivity;
import com.jalridex.best.R;
import com.jalridex.olislibrary_v3.image.ImageTool;
import com.jalridex.olislibrary_v3.tool.GlobalTimeTool;
import com.jalridex.olislibrary_v3.tool.InternetTool;
import com.jalridex.olislibrary_v3.tool.JAVATool;

@UnstableApi
public class VitamioRadioService extends Service implements Player.Listener {
    /**
     * Intent action that onBind requires, through isCanStart, before it starts playback on bind.
     */
    public final static String ACTION_PLAY = "com.best.action.PLAY";
    /**
     * Main-thread handler that receives the network callback's restart and the delayed 3000 ms
     * retries.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ExoPlayer mMediaPlayer;
    private Notification mNotification = null;
    private RemoteViews mRemoteViews = null;
    /**
     * Guards building and releasing mMediaPlayer in RadioStart and stop, so a release does not
     * interleave with building a new player.
     */
    private final Object playerLock = new Object();
    /**
     * While set, network recovery does not restart the stream, and rePlayRadio pauses instead of
     * playing.
     */
    private boolean isMute = false;
    /**
     * Set when playback stopped for lack of a connection. The network listeners restart playback
     * only while it is true, and RadioStart clears it.
     */
    private boolean isWaitingForNetwork = false;
    /**
     * Set once the client has unbound, so a stream URL fetch or retry still pending then starts no
     * player.
     */
    private boolean isUnbound = false;
    /**
     * Start time of the listening span that CreateLog reports. It stays null until onBind runs,
     * and CreateLog does nothing while it is null.
     */
    private String LogBegin;

    private final IBinder mBinder = new LocalBinder();

    private InternetTool mInternetTool;
    private ConnectivityManager.NetworkCallback networkCallback;
    /**
     * Used only below Android N. It resumes playback once a connection returns, if the stream had
     * stopped for the network and is not muted.
     */
    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                if (mInternetTool.isInternetConnection()) {
                    if (isWaitingForNetwork && !isMute) {
                        start();
                    }
                }
            }
        }
    };

    /**
     * Hands the client this service instance directly, so the client calls its public methods
     * in-process.
     */
    public class LocalBinder extends Binder {
        public VitamioRadioService getService() {
            return VitamioRadioService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Starts a listening span, registers for network changes, settles the mute state and may
        // start playback, then builds the notification without showing it.
        LogBegin = GlobalTimeTool.getGlobalTime(-1);
        mInternetTool = new InternetTool(VitamioRadioService.this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                networkCallback = new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(@NonNull Network network) {
                        // onAvailable is called off the main thread, so the check and the restart
                        // are posted to mHandler.
                        mHandler.post(() -> {
                            if (isWaitingForNetwork && !isMute && mInternetTool.isInternetConnection()) {
                                start();
                            }
                        });
                    }
                };
                connectivityManager.registerDefaultNetworkCallback(networkCallback);
            }
        } else {
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(networkReceiver, filter);
        }

        if (isCanStart(intent)) {
            //取得靜音狀態
            isMute = !JAVATool.getRecord(this).getBoolean("AutoPlay", true);
            // An extra BestAlarm whose value is BestAlarm forces playback even when AutoPlay is
            // off.
            if (intent.getExtras() != null && intent.getExtras().containsKey("BestAlarm")) {
                if ("BestAlarm".equals(intent.getExtras().getString("BestAlarm"))) {
                    isMute = false;
                }
            }
            if (!isMute)
                start();
        }
        initStatus();
        return mBinder;
    }

    /**
     * Reports the span from LogBegin to now through API.CreateLog, then starts a new span at now,
     * so repeated calls report consecutive spans that do not overlap.
     */
    public void CreateLog() {
        if(LogBegin!=null){
            API.CreateLog(getApplicationContext(), LogBegin, GlobalTimeTool.getGlobalTime(-1));
            LogBegin = GlobalTimeTool.getGlobalTime(-1);
        }
    }

    /**
     * True only for a non-null intent with action ACTION_PLAY while a connection is present; any
     * other bind leaves playback off.
     */
    private boolean isCanStart(Intent intent) {
        return intent != null
                && intent.getAction() != null
                && intent.getAction().equals(ACTION_PLAY)
                && mInternetTool.isInternetConnection();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Errors while unregistering are swallowed, so the log, the player release and the
        // notification removal below still run.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (networkCallback != null) {
                    ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    if (connectivityManager != null) {
                        connectivityManager.unregisterNetworkCallback(networkCallback);
                    }
                }
            } else {
                unregisterReceiver(networkReceiver);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        CreateLog();
        // Set before stop, so a GetHLS callback or delayed retry that arrives later returns early
        // in rePlayRadio instead of building a player.
        isUnbound = true;
        stop();
        hideStatus();
        return super.onUnbind(intent);
    }

    //release the player, if any
    private void stop() {
        synchronized (playerLock) {
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        }
    }

    private void start() {
        // Does nothing without a connection. Otherwise it releases any existing player first, so
        // at most one ExoPlayer is held.
        if (mInternetTool.isInternetConnection()) {
            stop();
            RadioStart();
        }
    }

    private void RadioStart() {
        synchronized (playerLock) {
            try {
                // Initialize the player
                isWaitingForNetwork = false; // Reset the flag

                String AudioPath = JAVATool.getRecord(getApplicationContext()).getString("HLS", "");
                // With no cached URL no player is built here. The GetHLS callback reaches
                // rePlayRadio, which calls start again when unmuted and rereads this preference,
                // so playback begins only once HLS holds a value.
                if (JAVATool.isStringEmpty(AudioPath)) {
                    API.GetHLS(getApplicationContext(), json -> rePlayRadio());
                } else {
                    AudioAttributes audioAttributes = new AudioAttributes.Builder()
                            .setUsage(C.USAGE_MEDIA)
                            .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
                            .build();

                    // The true argument lets ExoPlayer handle audio focus. A focus loss then
                    // pauses it, and onIsPlayingChanged records that pause as muted.
                    mMediaPlayer = new ExoPlayer.Builder(getApplicationContext())
                            .setAudioAttributes(audioAttributes, true) // 自動 focus 控制
                            .build();

                    mMediaPlayer.setPlayWhenReady(true);
                    mMediaPlayer.addListener(this);

                    MediaItem mediaItem = MediaItem.fromUri(AudioPath);
                    mMediaPlayer.setMediaItem(mediaItem);
                    mMediaPlayer.prepare();
                }
            }
            catch (Exception e) {
                e.printStackTrace();
                // On any failure the cached URL is cleared, and after 3000 ms a fresh one is
                // fetched and rePlayRadio tries again.
                JAVATool.getRecordEditor(getApplicationContext()).putString("HLS", "").apply();
                if (getApplicationContext() != null)
                    mHandler.postDelayed(() -> API.GetHLS(getApplicationContext(), json -> rePlayRadio()), 3000);
            }
        }
    }

    //Check the network condition to resume playback or wait for the network
    public void rePlayRadio() {
        if (isUnbound)
            return;
        if (mInternetTool.isInternetConnection()) {
            isWaitingForNetwork = false; // No longer waiting
            // With a connection, the mute flag decides the outcome: muted pauses or reports mute
            // to the screen; unmuted resumes or rebuilds the player.
            if (isMute)
                setMute();
            else
                setUnMute();
        } else {
            isWaitingForNetwork = true;
            stop();
        }
    }

    public void changeChannel() {
        // Releases the player and clears the cached URL so that RadioStart fetches a new one. A
        // muted service stays silent until setUnMute.
        stop();
        JAVATool.getRecordEditor(getApplicationContext()).putString("HLS", "").apply(); //clear the cached stream URL so GetHLS() fetches it again
        if (!isMute)
            start();
    }

    public void setMute() {
        isMute = true;
        // With no player there is nothing to pause, so only the main screen is told. Otherwise
        // pause makes onIsPlayingChanged update the screen once playback stops.
        if (mMediaPlayer == null) {
            if (MainActivity.mMainActivity != null)
                mHandler.post(() -> MainActivity.mMainActivity.setMuteFromService());
        }
        else
            mMediaPlayer.pause();
    }

    public void setUnMute() {
        if (mInternetTool.isInternetConnection()) {
            isMute = false;
            // Resumes the existing player only while it is prepared, not ended and without an
            // error. Otherwise start builds a new one, for example after onPlayerError.
            if (mMediaPlayer != null && mMediaPlayer.getPlaybackState()!=Player.STATE_IDLE && mMediaPlayer.getPlaybackState()!=Player.STATE_ENDED && mMediaPlayer.getPlayerError()==null) {
                mMediaPlayer.play();
            } else {
                start();
            }
        } else {
            // Without a connection the flag stays as it was, and the screen's control is switched
            // back to mute.
            if (MainActivity.mMainActivity != null)
                mHandler.post(() -> MainActivity.mMainActivity.setMuteFromService());
        }
    }

    /**
     * Builds the notification on the custom status_layout view. It is shown only when showStatus
     * calls startForeground.
     */
    private void initStatus() {
        mRemoteViews = new RemoteViews(getPackageName(), R.layout.status_layout);
        Intent notificationIntent = new Intent(this, MainActivity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notificationIntent.setAction(Intent.ACTION_MAIN);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this,
                0,
                notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        // The channel id is the app name followed by BG, created with low importance on Android O
        // and later.
        String noticeId = getString(R.string.app_name) + "BG";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(noticeId, noticeId, NotificationManager.IMPORTANCE_LOW);
            NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(mChannel);
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, noticeId)
                .setSmallIcon(R.mipmap.nav_launcher)
                .setContentText(getString(R.string.app_name));
        mNotification = builder.build();
        // The user cannot swipe away or clear this notification.
        mNotification.flags |= Notification.FLAG_NO_CLEAR;
        mNotification.flags |= Notification.FLAG_ONGOING_EVENT;
        mNotification.when = 0;
        mNotification.contentView = mRemoteViews;
        mNotification.contentIntent = pendingIntent;
    }

    //更新狀態列
    public void setStatus(Drawable drawable, String title) {
        // Does nothing before initStatus has run. A null drawable keeps the old image while the
        // title still changes, and each call re-posts the notification.
        if (mRemoteViews != null) {
            if (drawable != null) {
                mRemoteViews.setImageViewBitmap(R.id.image, ImageTool.Drawable2Bitmap(drawable));
            }
            mRemoteViews.setTextViewText(R.id.text, title);
            showStatus();
        }
    }

    //顯示狀態列
    public void showStatus() {
        // Both branches use notification id 1, so repeated calls replace the same notification.
        // Android Q and later also get the media-playback type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(1, mNotification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
        }
        else
            startForeground(1, mNotification);
    }

    //移除狀態列
    public void hideStatus() {
        // Both branches leave the foreground state and remove the notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(STOP_FOREGROUND_REMOVE);
        } else {
            stopForeground(true);
        }
    }

    /**
     * Sets only the flag; the player is neither paused nor started.
     */
    public void setIsMute(boolean isMute) {
        this.isMute = isMute;
    }

    public boolean getIsMute() {
        return this.isMute;
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        synchronized (playerLock) {
            // When the live stream ends, a fresh URL is fetched after 3000 ms and rePlayRadio runs
            // again.
            if (playbackState == Player.STATE_ENDED) {
                if (getApplicationContext() != null)
                    mHandler.postDelayed(() -> API.GetHLS(getApplicationContext(), json -> rePlayRadio()), 3000);
            }
        }
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        // isMute follows the real playing state. A pause the player makes itself, such as on
        // losing audio focus, therefore counts as muted. The end of the stream does not, so the
        // replay that follows it plays.
        if (isPlaying || mMediaPlayer == null || mMediaPlayer.getPlaybackState() != Player.STATE_ENDED)
            isMute = !isPlaying;
        // Switches the screen's mute control on its UI thread to match the playing state.
        if (MainActivity.mMainActivity != null) {
            if (isPlaying)
                MainActivity.mMainActivity.runOnUiThread(() -> MainActivity.mMainActivity.setUnMuteFromService());
            else
                MainActivity.mMainActivity.runOnUiThread(() -> MainActivity.mMainActivity.setMuteFromService());
        }
    }

    @Override
    public void onPlayerError(@NonNull PlaybackException error) {
        // Without a connection the player is dropped and the network listeners restart it later.
        // With one, rePlayRadio runs, and setUnMute sees the player error and rebuilds.
        if (!mInternetTool.isInternetConnection()) {
            isWaitingForNetwork = true; // Set the flag indicating waiting for the network
            stop();
        } else {
            rePlayRadio();
        }
    }
}
