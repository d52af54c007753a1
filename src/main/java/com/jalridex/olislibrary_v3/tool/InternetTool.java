/*
 * Reads the system ConnectivityManager once at construction and answers whether the active network
 * is currently connected.
 */
package com.jalridex.olislibrary_v3.tool;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InternetTool {

    private final ConnectivityManager mConnectivityManager;

    public InternetTool(Context context) {
        mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public boolean isInternetConnection() {
        NetworkInfo info = mConnectivityManager.getActiveNetworkInfo();
        // Reports false when no network is active, because getActiveNetworkInfo then returns null.
        return info != null && info.isConnected();
    }
}
