/*
 * Listens for connectivity broadcasts, classifies the active network as none, Wi-Fi or mobile, and
 * records that in the static TYPE for other code to read. On loss of connection it mutes the radio
 * service held in MainActivity. On Wi-Fi or mobile it unmutes only when several static flags and
 * fields in other classes allow it.
 */
package com.jalridex.best.Service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jalridex.best.Dialog.BirthdayDialog;
import com.jalridex.best.Dialog.RankDialog;
import com.jalridex.best.Fragment.AboutBestFragment;
import com.jalridex.best.Fragment.StarClockFragment;
import com.jalridex.best.MainActivity;

public class OlisInternetStateListener extends BroadcastReceiver
{
    public static final int TYPE_NOT_CONNECTED = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_MOBILE = 2;

    // Last connectivity status seen by the receiver
    public static int TYPE;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        try
        {
            if (context != null)
            {
                TYPE = getConnectivityStatus(context);

                // A connected network of any other type, such as Ethernet, is reported as
                // TYPE_NOT_CONNECTED and so mutes the radio.
                switch (TYPE)
                {
                    case TYPE_NOT_CONNECTED:
                        stop();
                        break;

                    case TYPE_WIFI:
                        rePlay();
                        break;

                    case TYPE_MOBILE:
                        rePlay();
                        break;
                }
            }
        } catch (Exception e)
        {
            // Any failure is printed and the broadcast is otherwise ignored, leaving the sound
            // state unchanged.
            e.printStackTrace();
        }
    }

    private static void stop()
    {
        if (MainActivity.mRadioService != null)
        {
            MainActivity.mRadioService.setMute();
        }
    }

    private static void rePlay()
    {
        // While RankDialog's web view flag is set, regained connectivity leaves the sound as it
        // is.
        if (RankDialog.isWebView)
        {
            return;
        }

        // Unmuting needs an existing radio service, no user mute and no active call. It also needs
        // each of the three other media player services to be null.
        if (MainActivity.mRadioService != null && !MainActivity.isMute &&
                !OlisPhoneStateListener.isCalled &&
                BirthdayDialog.mMediaPlayerService == null &&
                AboutBestFragment.mMediaPlayerService == null &&
                StarClockFragment.mMediaPlayerService == null)
        {
            MainActivity.mRadioService.setUnMute();
        }
    }

    public static int getConnectivityStatus(Context context)
    {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // A null result means there is no default network.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (null != activeNetwork)
        {
            if (activeNetwork.isConnected())
            {
                if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
                {
                    return TYPE_WIFI;
                } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
                {
                    return TYPE_MOBILE;
                }
            }
        }
        return TYPE_NOT_CONNECTED;
    }

}
