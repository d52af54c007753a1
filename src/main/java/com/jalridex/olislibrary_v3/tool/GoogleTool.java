/*
 * Static helpers for Google Play services: a Google Analytics tracker for screen and event hits, a
 * Play Services availability check, GCM registration run on an AsyncTask, and the last known
 * location cached in static fields. sendView and sendEvent return false until InitGATool has
 * created the tracker. buildGoogleApiClient only starts an asynchronous lookup, so getLat and
 * getLng return 0.0 or an older fix until it succeeds.
 */
package com.jalridex.olislibrary_v3.tool;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.AsyncTask;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;

import java.io.IOException;

public class GoogleTool {

    /**
     * Null until InitGATool runs; a later call replaces it with a new tracker.
     */
    public static Tracker tracker;

    /**
     * Stays 0.0 until a location arrives and keeps the last fix after that.
     */
    private static Double lat = 0.0;
    private static Double lng = 0.0;


    /**
     * 初始化Google Analytics
     */
    public static void InitGATool(Context mContext, String TrackingID) {

        GoogleAnalytics analytics = GoogleAnalytics.getInstance(mContext);
        tracker = analytics.newTracker(TrackingID);
        tracker.enableAdvertisingIdCollection(true);


    }

    /**
     * Activity 開始時的事件追蹤
     */
    public static void easyStart(Activity activity) {

        GoogleAnalytics.getInstance(activity).reportActivityStart(activity);

    }

    /**
     * 每個activty需加入這個method 事件追蹤
     */
    public static void easyStop(Activity activity) {

        GoogleAnalytics.getInstance(activity).reportActivityStop(activity);

    }

    /**
     * 畫面顯示事件追蹤
     */
    public static boolean sendView(String activityName) {

        if (tracker != null) {
            tracker.setScreenName(activityName);
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
            return true;

        } else {
            return false;
        }
    }

    /**
     * 自訂事件追蹤
     */
    public static boolean sendEvent(String category, String action, String label) {

        if (tracker != null) {
            tracker.send(new HitBuilders.EventBuilder().setCategory(category)
                    .setAction(action).setLabel(label).build());
            return true;

        } else {
            return false;
        }
    }

    /**
     * 檢查Google Play Service 是否可用
     */
    public static boolean checkPlayServices(Activity activity) {
        // For a user-recoverable error it shows Play Services' own error dialog, with 9000 as that
        // dialog's request code; in every failure case it returns false.
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);

        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, activity, 9000).show();
            }
            return false;
        }
        return true;
    }

    public static void registerGCM(Activity activity, String SENDER_ID,OnRegisterGCMListener listener) {
        if (checkPlayServices(activity)) {
            // When Play Services is unavailable no task runs and the listener is never called.
            new registerGCMTask(activity,SENDER_ID,listener).execute();
        }
    }


    public interface OnRegisterGCMListener {
        void OnRegisterGCM(String gcmValue);
    }

    private static class registerGCMTask extends AsyncTask<Void, Void, String> {


        private Activity activity;
        private String SENDER_ID;
        private OnRegisterGCMListener listener;


        public registerGCMTask(Activity activity, String SENDER_ID, OnRegisterGCMListener listener) {
            this.activity = activity;
            this.SENDER_ID = SENDER_ID;
            this.listener = listener;

        }

        @Override
        protected String doInBackground(Void... params) {
            // The listener receives "-1" when registration throws IOException.
            String gcmValue = "-1";
            try {
                gcmValue = GoogleCloudMessaging.getInstance(activity).register(SENDER_ID);

            } catch (IOException e) {
                e.printStackTrace();
            }

            return gcmValue;
        }

        @Override
        protected void onPostExecute(String gcmValue) {
            super.onPostExecute(gcmValue);

            if(listener!=null)
                listener.OnRegisterGCM(gcmValue);
        }
    }



    /**
     * 取得最後已知的位置
     */
    public static synchronized void buildGoogleApiClient(Activity activity) {

        FusedLocationProviderClient mFusedLocationClient = LocationServices.getFusedLocationProviderClient(activity);


        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return;
        }
        // The success listener is scoped to the activity's lifecycle; a null location (no known
        // fix) leaves the previous values in place.
        mFusedLocationClient.getLastLocation().addOnSuccessListener(activity, new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {

                if (location != null) {
                    lat = location.getLatitude();
                    lng = location.getLongitude();
                }

            }
        });



    }

    public static Double getLat() {
        return lat;
    }

    public static Double getLng() {
        return lng;
    }

}
