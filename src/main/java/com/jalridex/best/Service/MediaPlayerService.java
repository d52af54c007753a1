/*
 * Plays one audio URL through a MediaPlayer for clients that bind locally and call its methods
 * directly. Binding reads the "file_path" extra and, if the network check passes, builds a player
 * and prepares it asynchronously; onPrepared records the length and starts playback. onCompletion
 * replays the same URL until the summed clip lengths reach three minutes, and only while
 * StarClockService holds a service reference. play and seekTo build a new player through replay
 * when none exists, and unbinding releases it.
 */
package com.jalridex.best.Service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.os.PowerManager;

import com.jalridex.olislibrary_v3.tool.InternetTool;

public class MediaPlayerService extends Service implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener
        , MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener {
    private MediaPlayer mMediaPlayer = null;
    private boolean isPrepared = false;
    private boolean isCompleted = false;
    /**
     * Clip length in milliseconds taken from the player once prepared; -1 until the first prepare.
     */
    private int Max = -1;
    /**
     * Total milliseconds added on each completion; replay does not reset it, so the three-minute
     * limit covers every replay made by this service instance.
     */
    private int TimeCounter = 0;
    private float position = 0;
    private float bufferPercent = 0;
    private String url = "";
    private final IBinder mBinder = new LocalBinder();
    private InternetTool mInternetTool;

    public class LocalBinder extends Binder {
        public MediaPlayerService getService() {
            return MediaPlayerService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The binding intent must carry extras, or this line throws before any player is built.
        url=intent.getExtras().getString("file_path");
        mInternetTool=new InternetTool(this);
        if (mInternetTool.isInternetConnection()){
            try {
                // Releasing first keeps a rebind from leaving an earlier player running.
                release();
                mMediaPlayer = new MediaPlayer();
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mMediaPlayer.setDataSource(url);
                mMediaPlayer.setOnErrorListener(this);
                mMediaPlayer.setOnPreparedListener(this);
                mMediaPlayer.setOnCompletionListener(this);
                mMediaPlayer.setOnBufferingUpdateListener(this);
                mMediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
                // Returns at once; playback starts later in onPrepared, so isPlaying stays false
                // until then.
                mMediaPlayer.prepareAsync();
            }catch (Exception e){
                // A source that cannot be set leaves no unprepared player behind.
                release();
            }
        }
        return mBinder;
    }

    public void replay(String url){
        this.url=url;
        replay();
    }

    public void replay(){
        // mInternetTool is created in onBind, so replay needs a bind to have happened first.
        if (mInternetTool.isInternetConnection()){
            try {
                release();
                isCompleted = false;
                mMediaPlayer = new MediaPlayer();
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mMediaPlayer.setDataSource(url);
                mMediaPlayer.setOnErrorListener(this);
                mMediaPlayer.setOnPreparedListener(this);
                mMediaPlayer.setOnCompletionListener(this);
                mMediaPlayer.setOnBufferingUpdateListener(this);
                mMediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
                mMediaPlayer.prepareAsync();
            }catch (Exception e){
                release();
            }
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        release();
        return super.onUnbind(intent);
    }

    public void release(){
        if (mMediaPlayer!=null){
            mMediaPlayer.release();
            mMediaPlayer=null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        isPrepared = true;
        Max = mp.getDuration();
        mp.start();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int mPercent) {
        bufferPercent = mPercent;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // isCompleted is set only if the last buffering report was 100 percent, so play rewinds
        // only after a fully buffered clip ended.
        if (bufferPercent == 100){
            isCompleted = true;
        }
        // Example: a 60000 ms clip completes with the counter at 60000, then 120000, then 180000;
        // the third fails the test below, so the clip plays three times.
        TimeCounter += Max;
        // A clip that never prepared has no length to count, so it is not replayed.
        if (isPrepared && TimeCounter < 180 * 1000) {
            if (StarClockService.mMediaPlayerService!=null){
                replay();
            }
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false makes MediaPlayer call onCompletion after this, which counts the play
        // and replays only within its three-minute total.
        return false;
    }

    public boolean isPlaying(){
        return mMediaPlayer!=null?mMediaPlayer.isPlaying():false;
    }

    public boolean isCompleted(){
        return isCompleted;
    }

    public int getDuration(){
        return Max;
    }

    public float getPosition(){
        if (isPrepared){
            // position keeps the last value read, and 0 is returned before the first prepare.
            position=mMediaPlayer!=null?mMediaPlayer.getCurrentPosition():0;
            return position;
        }
        return 0;
    }

    public float getBufferPercent(){
        return isPrepared?bufferPercent:0;
    }

    public void seekTo(int percent){
        if (mMediaPlayer!=null){
            if (percent==100){
                percent=99;
            }
            // The division runs first in integer arithmetic: with Max 200000 and percent 100
            // capped to 99, the target is 2000 * 99 = 198000 ms, so a seek never lands on the very
            // end.
            mMediaPlayer.seekTo(Max/100*percent);
        }else {
            // With no player, the percent is ignored and playback starts over from the beginning
            // through replay.
            replay();
        }
    }

    public void play(){
        if (mMediaPlayer!=null){
            if (isCompleted){
                isCompleted=false;
                // A clip that ended is rewound through seekTo(0) before start, so play restarts it
                // from the beginning.
                seekTo(0);
            }
            mMediaPlayer.start();
        }else {
            replay();
        }
    }

    public void pause(){
        if (mMediaPlayer!=null){
            mMediaPlayer.pause();
        }
    }
}
