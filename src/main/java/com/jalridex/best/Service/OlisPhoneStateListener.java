/*
 * Pauses or mutes the app's audio during phone calls and resumes it afterwards, but only while
 * MainActivity holds a radio service. Ringing and off-hook both go through setAllMute, and idle
 * clears isCalled and calls setUnMute. StarClockService also calls both static helpers around its
 * own clip. They act on static service references held by several dialogs, fragments and services.
 */
package com.jalridex.best.Service;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.jalridex.best.Dialog.BirthdayDialog;
import com.jalridex.best.Dialog.RankDialog;
import com.jalridex.best.Fragment.AboutBestFragment;
import com.jalridex.best.Fragment.StarClockFragment;
import com.jalridex.best.MainActivity;

public class OlisPhoneStateListener extends PhoneStateListener {

    //电话通信免打扰
    public static boolean isCalled = false;

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        // Any exception from the audio helpers is printed here and not passed back to the
        // telephony callback.
        try {
            if (MainActivity.mRadioService != null) {
                switch (state) {
                    case TelephonyManager.CALL_STATE_IDLE:
                        //挂断
                        isCalled = false;
                        setUnMute();
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        // isCalled is set while ringing, so answering an incoming call does not
                        // mute again; an outgoing call sets it and mutes here.
                        if (!isCalled) {
                            //接听
                            isCalled = true;
                            setAllMute();
                        }
                        break;
                    case TelephonyManager.CALL_STATE_RINGING:
                        //响铃
                        isCalled = true;
                        setAllMute();
                        break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Resumes at most one source, in priority order: the birthday dialog's player, then the about
     * fragment's, then the star clock fragment's, otherwise the radio unless the user muted it.
     * Nothing resumes while RankDialog.isWebView is set, and StarClockService's player is never
     * resumed here.
     */
    public static void setUnMute(){
        if (RankDialog.isWebView){
            return;
        }
        if (BirthdayDialog.mMediaPlayerService != null){
            BirthdayDialog.mMediaPlayerService.play();
        }else if (AboutBestFragment.mMediaPlayerService != null){
            AboutBestFragment.mMediaPlayerService.play();
        }else if (StarClockFragment.mMediaPlayerService != null){
            StarClockFragment.mMediaPlayerService.play();
        }else {
            if (MainActivity.mRadioService != null && !MainActivity.isMute) {
                MainActivity.mRadioService.setUnMute();
            }
        }
    }

    /**
     * Unlike setUnMute, this mutes the radio and pauses every player that currently exists,
     * including StarClockService's.
     */
    public static void setAllMute(){
        if (MainActivity.mRadioService != null) {
            MainActivity.mRadioService.setMute();
        }
        if (BirthdayDialog.mMediaPlayerService != null){
            BirthdayDialog.mMediaPlayerService.pause();
        }
        if (AboutBestFragment.mMediaPlayerService != null){
            AboutBestFragment.mMediaPlayerService.pause();
        }
        if (StarClockFragment.mMediaPlayerService != null){
            StarClockFragment.mMediaPlayerService.pause();
        }
        if (StarClockService.mMediaPlayerService!=null){
            StarClockService.mMediaPlayerService.pause();
        }
    }
}
