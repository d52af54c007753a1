/*
 * Foreground service that shows a floating overlay with the current StarClock text and plays its
 * audio clip. onCreate posts an ongoing low-importance notification and enters the foreground.
 * Each start runs onBind, which replaces any overlay already shown, springs the new one into view
 * and plays the clip from a downloaded file or from its URL. Playback goes through a
 * MediaPlayerService bound here and kept in a static field, after other audio is muted through
 * OlisPhoneStateListener. Tapping Close springs the overlay away and stops the service, and
 * onDestroy removes it, unbinds the player and restores the other audio.
 */
package com.jalridex.best.Service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.jalridex.best.Fragment.StarClockFragment;
import com.jalridex.best.Model.StarClock;
import com.jalridex.best.R;
import com.jalridex.olislibrary_v3.tool.JAVATool;
import com.jalridex.olislibrary_v3.tool.OlisNumber;
import com.jalridex.olislibrary_v3.view.OnSingleClickListener;

public class StarClockService extends Service {
    private Notification mNotification = null;
    private WindowManager mWindowManager;
    private View FloatView;
    /**
     * Set once the player service connects and cleared in onDestroy; MediaPlayerService replays
     * only while it is non-null, and OlisPhoneStateListener pauses it on calls.
     */
    public  static MediaPlayerService mMediaPlayerService;

    @Override public int onStartCommand(Intent intent, int flags, int startId) {
        // Starts go through onBind so that each startService or startForegroundService shows the
        // overlay and plays the clip; the returned binder is discarded.
        onBind(intent);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // TYPE_APPLICATION_OVERLAY exists only from Android O on, so older releases fall back to
        // TYPE_PHONE.
        int LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;
        }
        mWindowManager=(WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
        // A second start while the overlay shows replaces it instead of stacking another.
        if (FloatView != null)
            mWindowManager.removeView(FloatView);
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                LAYOUT_FLAG,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.CENTER;
        FloatView = LayoutInflater.from(this).inflate(R.layout.dialog_starclock, null);
        OlisNumber.init(StarClockService.this, 375, 667);
        JAVATool.initViewGroupFromXML(FloatView);
        StarClock mStarClock=StarClock.getStarClock(StarClockService.this);
        ((TextView) FloatView.findViewById(R.id.Content)).setText(mStarClock.content);
        FloatView.findViewById(R.id.Close).setOnClickListener(listener);
        mWindowManager.addView(FloatView, params);
        SpringSystem mSpringSystem = SpringSystem.create();
        // The spring runs from 0 to 1 with tension 40 and friction 6, so scale and alpha overshoot
        // past full size and settle back at 1.
        Spring MySpring = mSpringSystem.createSpring()
                .setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(40, 6))
                .addListener(new SimpleSpringListener() {
                    @Override
                    public void onSpringUpdate(Spring spring) {
                        if (FloatView != null){
                            float mFloat = (float) spring.getCurrentValue();
                            FloatView.setScaleX(mFloat);
                            FloatView.setScaleY(mFloat);
                            FloatView.setAlpha(mFloat);
                        }
                    }
                });
        MySpring.setEndValue(1);
        playStarClock(mStarClock);
        // A null binder means a client binding to this service gets no interface; only starting it
        // has an effect.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Channel id and name are both the app name followed by "BG".
        String mBGName = getString(R.string.app_name) + "BG";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel chan = new NotificationChannel(mBGName,
                    mBGName, NotificationManager.IMPORTANCE_LOW);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(chan);
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, mBGName)
                .setSmallIcon(R.mipmap.nav_launcher)
                .setContentText(getString(R.string.app_name));
        mNotification = builder.build();
        mNotification.flags |= Notification.FLAG_NO_CLEAR;
        mNotification.flags |= Notification.FLAG_ONGOING_EVENT;
        mNotification.when = 0;
        // Entering the foreground in onCreate meets the startForegroundService rule that the
        // service go foreground soon after it starts.
        startForeground(1, mNotification);
    }

    /**
     * The value 0 to 1 is used as 1 minus the value, so the overlay shrinks and fades. Overshoot
     * clamping stops the spring at 1, which keeps scale and alpha from going negative. Once at
     * rest, stopSelf leads to onDestroy, which removes the view.
     */
    final OnSingleClickListener listener=new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            SpringSystem mSpringSystem = SpringSystem.create();
            Spring MySpring = mSpringSystem.createSpring()
                    .setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(40, 6))
                    .addListener(new SimpleSpringListener() {
                        @Override
                        public void onSpringUpdate(Spring spring) {
                            if (FloatView != null){
                                float mFloat = 1 - (float) spring.getCurrentValue();
                                FloatView.setScaleX(mFloat);
                                FloatView.setScaleY(mFloat);
                                FloatView.setAlpha(mFloat);
                            }
                        }

                        @Override
                        public void onSpringAtRest(Spring spring) {
                            super.onSpringAtRest(spring);
                            if (FloatView != null){
                                stopSelf();
                            }
                        }
                    });
            MySpring.setOvershootClampingEnabled(true);
            MySpring.setEndValue(1);
        }
    };

    private void playStarClock(StarClock mStarClock){
        String url;
        if (StarClockFragment.isStarClockDownloaded(mStarClock)){
            // A clip already saved is played from external storage; otherwise it streams file_url
            // and starts a download of the same clip.
            url= Environment.getExternalStorageDirectory().getAbsolutePath()+"/BestRadio/"+StarClockFragment.getFilename(mStarClock);
        }else {
            url=mStarClock.file_url;
            StarClockFragment.download(this,mStarClock);
        }
        if (mMediaPlayerService!=null){
            // This pauses the current clip player too, just before replay releases and rebuilds
            // it.
            OlisPhoneStateListener.setAllMute();
            mMediaPlayerService.replay(url);
        }else {
            OlisPhoneStateListener.setAllMute();
            Intent mIntent=new Intent(this,MediaPlayerService.class).putExtra("file_path",url);
            // MediaPlayerService.onBind reads the "file_path" extra and starts playing, and the
            // static field is filled only when onServiceConnected runs.
            bindService(mIntent, ServiceConn, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    public void onDestroy() {
        // Passing true also removes the ongoing notification.
        stopForeground(true);
        if (mWindowManager!=null&&FloatView!=null){
            mWindowManager.removeView(FloatView);
        }
        if (mMediaPlayerService!=null){
            // Unbinding the only client lets MediaPlayerService.onUnbind release its player, and
            // clearing the field stops any pending replay.
            unbindService(ServiceConn);
            mMediaPlayerService=null;
        }
        // Runs after the clip player is gone, so the radio or another screen's player resumes.
        OlisPhoneStateListener.setUnMute();
        super.onDestroy();
    }

    private ServiceConnection ServiceConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            MediaPlayerService.LocalBinder binder =(MediaPlayerService.LocalBinder) service;
            mMediaPlayerService=binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
}
