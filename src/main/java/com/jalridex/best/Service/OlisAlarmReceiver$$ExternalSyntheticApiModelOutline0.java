/*
 * Static helpers that each make one platform call: creating a notification channel, or stopping or
 * starting a VitamioRadioService in the foreground. These calls exist only on newer Android
 * releases, so callers must check the API level first.
 */
package com.jalridex.best.Service;

import android.app.Notification;
import android.app.NotificationChannel;

public final class OlisAlarmReceiver$$ExternalSyntheticApiModelOutline0 {
    public static NotificationChannel createNotificationChannel(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }

    public static void stopServiceForeground(VitamioRadioService service, int flags) {
        service.stopForeground(flags);
    }

    public static void startServiceForeground(VitamioRadioService service, int id, Notification notification, int foregroundServiceType) {
        service.startForeground(id, notification, foregroundServiceType);
    }
}
