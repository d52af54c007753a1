/*
 * Schedules daily repeating alarms for three times saved in the "record" preferences and reacts
 * when they fire. registerAlarm, registerSleep and registerStar each schedule one action through
 * register. onReceive mutes the running main activity for "BestSleep", and for "BestStar" either
 * unmutes or launches the main activity, or starts StarClockService, depending on the saved alarm
 * type. On boot completion it schedules all three again from the saved hours and minutes, since
 * alarms do not outlast a reboot, and "BestAlarm" is received without any action.
 */
package com.jalridex.best.Service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import com.jalridex.best.MainActivity;
import com.jalridex.olislibrary_v3.tool.JAVATool;

import java.util.Calendar;

public class OlisAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("BestAlarm")) {
        }else if (intent.getAction().equals("BestSleep")) {
            if (MainActivity.mMainActivity!=null){
                MainActivity.mMainActivity.setMute();
            }
        } else if (intent.getAction().equals("BestStar")) {
            // An unset type reads as the default value, so the radio path below runs unless
            // another type was saved.
            String type=JAVATool.getRecord(context).getString("AlarmType", "電台鬧鐘");
            if (type.equals("電台鬧鐘")){
                if (MainActivity.mMainActivity!=null){
                    MainActivity.mMainActivity.setUnMute();
                }else {
                    // With no activity running, it starts the launcher activity in a new task and
                    // tags the start with the "BestAlarm" extra.
                    Intent intent1 = new Intent(context, MainActivity.class);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent1.setAction(Intent.ACTION_MAIN);
                    intent1.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent1.putExtra("BestAlarm","BestAlarm");
                    context.startActivity(intent1);
                }
            }else {
                PlayStarClock(context);
            }
        } else if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
            registerAll(context);
        }
    }

    private void PlayStarClock(Context context){
        // StarClockService draws an overlay window, so without the draw-over permission nothing is
        // started and the alarm passes silently.
        if (!Settings.canDrawOverlays(context)){
            return;
        }
        // From Android O on, a service started from the background must use
        // startForegroundService; StarClockService enters the foreground in its onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(new Intent(context, StarClockService.class));
        } else {
            context.startService(new Intent(context, StarClockService.class));
        }
    }

    private void registerAll(Context context) {
        SharedPreferences Setting = context.getSharedPreferences("record", Context.MODE_PRIVATE);
        // -1 marks a time that was never saved, and register skips any negative hour or minute.
        int hour = Setting.getInt("Alarm_hour", -1);
        int minute = Setting.getInt("Alarm_minute", -1);
        registerAlarm(context, hour, minute);
        hour = Setting.getInt("Sleep_hour", -1);
        minute = Setting.getInt("Sleep_minute", -1);
        registerSleep(context, hour, minute);

        hour = Setting.getInt("Star_hour", -1);
        minute = Setting.getInt("Star_minute", -1);
        registerStar(context, hour, minute);
    }

    public static void registerAlarm(Context mContext, int hour, int minute) {
        register(mContext, hour, minute, "BestAlarm");
    }

    public static void registerSleep(Context mContext, int hour, int minute) {
        register(mContext, hour, minute, "BestSleep");
    }

    public static void registerStar(Context mContext, int hour, int minute) {
        register(mContext, hour, minute, "BestStar");
    }

    /**
     * Finds the next occurrence of hour:minute and schedules a daily repeat from it. At 14:30, a
     * time of 14:10 moves to tomorrow, while 14:30 stays today because only an earlier minute
     * counts as passed. Seconds and milliseconds keep their current values.
     */
    private static void register(Context mContext, int hour, int minute, String Action){
        if (mContext != null) {
            if (hour >= 0 && minute >= 0) {
                Calendar calendar_now = Calendar.getInstance();
                if (hour < calendar_now.get(Calendar.HOUR_OF_DAY)) {
                    calendar_now.add(Calendar.DATE, 1);
                } else if (hour == calendar_now.get(Calendar.HOUR_OF_DAY) && minute < calendar_now.get(Calendar.MINUTE)) {
                    calendar_now.add(Calendar.DATE, 1);
                }
                calendar_now.set(Calendar.HOUR_OF_DAY, hour);
                calendar_now.set(Calendar.MINUTE, minute);

                Intent intent = new Intent(mContext, OlisAlarmReceiver.class);
                intent.setAction(Action);
                // All three actions use request code 0 and this receiver, but the differing action
                // makes each PendingIntent distinct, so registering an action again replaces only
                // that action's alarm.
                PendingIntent pi = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                // RTC_WAKEUP fires on wall-clock time and wakes the device; from KitKat on,
                // repeating alarms are delivered inexactly.
                am.setRepeating(AlarmManager.RTC_WAKEUP, calendar_now.getTimeInMillis(),
                        AlarmManager.INTERVAL_DAY, pi);
            }
        }
    }
}
