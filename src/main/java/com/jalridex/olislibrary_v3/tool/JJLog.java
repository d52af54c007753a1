/*
 * Sends error-level log lines through Log.e, but only while the static isLog flag, switched
 * app-wide by setIsLog, is true.
 */
package com.jalridex.olislibrary_v3.tool;

import android.util.Log;

public class JJLog {

    private static boolean isLog = true;

    public static void setIsLog(boolean isLog) {
        JJLog.isLog = isLog;
    }

    public static void e(String msg) {
        e("JJLog", msg);
    }

    public static void e(String tag, String msg) {
        if (isLog)
            Log.e(tag, msg);
    }
}
