package com.jalridex.best;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.jalridex.olislibrary_v3.tool.JAVATool;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

  private static final String TAG = "MyFirebaseMsgService";
  /**
   * Notification id source. It is per process, shared by all instances, and restarts at 2 whenever
   * the process does.
   */
  private static int counter = 2;

  @Override
  public void onMessageReceived(RemoteMessage remoteMessage) {
    Log.d(TAG, "From: " + remoteMessage.getFrom());
    // Check if message contains a data payload.
    if (remoteMessage.getData().size() > 0) {
      Log.d(TAG, "Message data payload: " + remoteMessage.getData());
      // Only a data payload produces a notification. A notification payload is just logged.
      sendNotification(remoteMessage.getData());
    }

    // Check if message contains a notification payload.
    if (remoteMessage.getNotification() != null) {
      Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
    }
  }

  /**
   * Create and show a simple notification containing the received FCM message.
   *
   * @param data FCM data payload received.
   */
  private void sendNotification(Map<String, String> data) {
    // The "push" preference defaults to true, so notifications show unless it has been turned off.
    if (JAVATool.getRecord(this).getBoolean("push", true)) {
      NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
      // If MainActivity is already on top, it is reused and receives the intent through
      // onNewIntent instead of a new instance.
      Intent intent = new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

      Bundle bundle = new Bundle();
      for (String key : data.keySet()) {
        bundle.putString(key, data.get(key));
      }
      intent.putExtras(bundle);

      // The notification's id as request code gives each notification its own PendingIntent, so
      // FLAG_UPDATE_CURRENT replaces only the extras of a notification shown again under that id.
      PendingIntent pendingIntent = PendingIntent.getActivity(MyFirebaseMessagingService.this, counter, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

      // The app name serves as the channel id and is reused below as the channel's display name.
      String NotificationsID = getString(R.string.app_name);
      NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NotificationsID)
          .setSmallIcon(R.mipmap.nav_launcher)
          .setColor(getResources().getColor(R.color.BestColor))
          .setContentTitle(getString(R.string.app_name))
          .setContentText(data.get("message"))
          .setStyle(new NotificationCompat.BigTextStyle().bigText(data.get("message")))
          .setContentIntent(pendingIntent)
          .setWhen(System.currentTimeMillis())
          .setAutoCancel(true);

      Notification notification = notificationBuilder.build();
      // Sound and vibration are added after build(). On Android O and above, the channel's
      // settings apply instead.
      notification.defaults |= Notification.DEFAULT_SOUND;
      notification.defaults |= Notification.DEFAULT_VIBRATE;

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // Creating a channel that already exists with the same id does not add a second one.
        NotificationChannel channel = new NotificationChannel(NotificationsID, NotificationsID, NotificationManager.IMPORTANCE_DEFAULT);
        if (notificationManager != null) notificationManager.createNotificationChannel(channel);
      }

      // The post-increment gives each notification a fresh id (2, 3, …), so a new message does not
      // replace an earlier one.
      if (notificationManager != null) notificationManager.notify(counter++, notification);// id allows you to update the notification later on.
    }
  }

  @Override
  public void onNewToken(String token) {
    super.onNewToken(token);
    JAVATool.setPush(this,token);
    API.UpdateUser(this);
  }
}
