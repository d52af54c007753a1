/*
 * Runs the settings screen, the alarm receiver and the push service against the test server. Each
 * test begins from App.freshProcess and opens screens by tapping through MainActivity, which start
 * launches on channel 1. Helpers read results back from the server through user, from the
 * notification manager, from the alarm manager's scheduled alarms and from started intents.
 * Robolectric binds no service on its own, so player registers a real MediaPlayerService and
 * returns it for identity checks against the fragments' static fields. Alarms never wait for their
 * time: fire hands an alarm's saved intent straight to OlisAlarmReceiver.
 */
package com.jalridex.best;

import static com.jalridex.best.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.ServiceInfo;
import android.view.*;
import android.widget.*;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.jalridex.best.Dialog.EditNameDialog;
import com.jalridex.best.Fragment.*;
import com.jalridex.best.Service.*;
import com.jalridex.olislibrary_v3.tool.JAVATool;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.*;

/** J16 settings, J17 alarms, J18 push. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    /**
     * Base address of the test server; media clips and expected page addresses are built from it.
     */
    private static final String BASE = "http://radio-api.example:8080";
    private final Application ctx = RuntimeEnvironment.getApplication();
    private ActivityController<? extends Activity> app;

    @Before
    public void freshProcess() throws Exception {
        App.freshProcess();
        // The radio stream is J3's: its service is not connected here.
        shadowOf(ctx).declareComponentUnbindable(new ComponentName(ctx, VitamioRadioService.class));
        // Every MediaPlayer source reports a 60000 ms clip with no error, until a test installs
        // its own provider.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @After
    public void close() {
        if (app != null) app.pause().stop().destroy();
    }

    private MainActivity start() throws Exception {
        storeChannel(1);
        app = App.launch();
        // A hidden LoaderLayout means loading has finished and the screen can be tapped.
        until(() -> app.get().findViewById(R.id.LoaderLayout).getVisibility() == View.GONE);
        return (MainActivity) app.get();
    }

    private static Fragment shown(MainActivity a, String tag) {
        // Waits for the view as well, because a fragment can be found by tag before its view has
        // been created.
        until(() -> a.getSupportFragmentManager().findFragmentByTag(tag) != null && a.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static View shown(MainActivity a, Class<?> type) {
        // Fragments are looked up by their class name as the tag.
        return shown(a, type.getName()).getView();
    }

    /** Taps the float button, then the content panel's settings button. */
    private static View settings(MainActivity a) {
        tap(openPanel(a).findViewById(R.id.NavSetting));
        // Drops the intents the panel started, so later checks of started activities see only the
        // test's own taps.
        shadowOf(a).clearNextStartedActivities();
        return shown(a, SettingFragment.class);
    }

    private static void pick(int item) {
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
    }

    private static void assertStarted(String action, String uri) {
        Intent i = started(uri);
        // Action and data are compared as one string, so a failure shows both.
        assertEquals(action + " " + uri, i.getAction() + " " + i.getDataString());
    }

    /** Robolectric binds nothing itself: a bind to MediaPlayerService gets a real one playing the clip. */
    private MediaPlayerService player(String clip) {
        // The clip address goes in the file_path extra, as the app's own binds pass it.
        Intent intent = new Intent(ctx, MediaPlayerService.class).putExtra("file_path", BASE + "/media/audio/" + clip);
        MediaPlayerService service = Robolectric.buildService(MediaPlayerService.class, intent).create().get();
        // Registers this instance's binder, so a later bind to MediaPlayerService gets this same
        // service.
        shadowOf(ctx).setComponentNameAndServiceForBindService(new ComponentName(ctx, MediaPlayerService.class), service.onBind(intent));
        return service;
    }

    /** A field of the user as the stub server holds it (UpdateUser with nothing to change). */
    private String user(String key) {
        try {
            // UpdateUser with only idx changes nothing and returns the stored user; optString
            // gives an empty string for a missing key.
            return api("User/UpdateUser", "idx=" + JAVATool.getUidx(ctx)).getJSONObject("data").optString(key);
        } catch (Exception e) {
            // Turns checked exceptions into an error, so user can be called inside until lambdas.
            throw new AssertionError(e);
        }
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private MyFirebaseMessagingService push(String... data) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("best_android");
        // Data comes as key, value pairs, so the varargs must have an even length.
        for (int i = 0; i < data.length; i += 2) message.addData(data[i], data[i + 1]);
        // Each push builds a new service instance and returns it, so callers can use it for
        // onNewToken.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(message.build());
        return service;
    }

    /** Taps the notification of the message. */
    private void tapPush(String message) {
        // Every notification whose text equals the message is tapped; a duplicate message is
        // delivered once per notification.
        for (Notification n : notifications())
            if (message.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT))))
                app.newIntent(shadowOf(n.contentIntent).getSavedIntent());
    }

    /**
     * Finds an alarm by the action of the intent in its PendingIntent; returns null when none
     * matches.
     */
    private ScheduledAlarm alarm(String action) {
        for (ScheduledAlarm s : shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms())
            if (action.equals(shadowOf(s.operation).getSavedIntent().getAction())) return s;
        return null;
    }

    private void fire(ScheduledAlarm alarm) {
        // Calls the receiver directly with the alarm's saved intent instead of waiting for the
        // trigger time.
        new OlisAlarmReceiver().onReceive(ctx, shadowOf(alarm.operation).getSavedIntent());
    }

    /** A reboot clears the alarms, then tells the app. */
    private void reboot() {
        ((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE)).cancelAll();
        // cancelAll runs first, so every alarm found after this was scheduled by the app's boot
        // handling.
        ctx.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        run(100);
    }

    private static void setTime(View row, int hour, int minute) {
        tap(row);
        // The tapped row opens a TimePickerDialog; the positive button confirms the set time.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void settingsJob() throws Exception {
        // A stored FBID makes the Facebook row start as logged in.
        JAVATool.setFBID(ctx, "fb-16");
        MainActivity a = start();
        View s = settings(a);
        tap(s.findViewById(R.id.Name));
        View dialog = shown(a, EditNameDialog.class);
        ((EditText) dialog.findViewById(R.id.EditText)).setText("小傑");
        tap(dialog.findViewById(R.id.Confirm));
        // Waits because the name goes through the server before the row updates.
        until(() -> text(s, R.id.NameText).equals("小傑"));
        assertEquals("小傑", user("name"));

        assertEquals("已登入", text(s, R.id.FaceBookText));
        tap(s.findViewById(R.id.FaceBook));
        until(() -> text(s, R.id.FaceBookText).equals("未登入"));
        // The server's image_url becomes JSON null after logout, and optString returns it as the
        // text "null".
        assertEquals("null", user("image_url"));
        tap(s.findViewById(R.id.FaceBook));
        pick(1); // "Google 登入": the sign-in services are not rebuilt, so the test ends at their screens
        assertEquals(MainActivity.RC_SIGN_IN, shadowOf(a).getNextStartedActivityForResult().requestCode);
        tap(s.findViewById(R.id.FaceBook));
        pick(0); // "Facebook 登入": Facebook's login screen opens; here it comes back cancelled
        Intent facebook = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("com.facebook.FacebookActivity", facebook.getComponent().getClassName());
        // A cancelled Facebook result shows the failure toast checked below.
        shadowOf(a).receiveResult(facebook, Activity.RESULT_CANCELED, null);
        assertEquals("Facebook登入失敗！", ShadowToast.getTextOfLatestToast());

        tap(s.findViewById(R.id.AboutAPP));
        tap(shown(a, AboutAPPFragment.class).findViewById(R.id.Olis));
        assertStarted(Intent.ACTION_VIEW, "http://www.vendor.example");

        MediaPlayerService clip = player("about.mp3");
        // Creating the service stored its file_path under audio_url in the record.
        assertEquals(BASE + "/media/audio/about.mp3", JAVATool.getRecord(ctx).getString("audio_url", ""));
        tap(s.findViewById(R.id.AboutBest));
        tap(shown(a, AboutBestFragment.class).findViewById(R.id.Play));
        // The fragment's static service must be the very instance registered above.
        until(() -> AboutBestFragment.mMediaPlayerService == clip && clip.isPlaying());
        // played again while the server keeps failing it, the clip stops; it is not fetched again and again
        int[] players = {0};
        // Counts every MediaPlayer created from here on.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players[0]++);
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            ShadowMediaPlayer.MediaInfo failing = new ShadowMediaPlayer.MediaInfo(60000, 0);
            // Each clip from now on fails 500 ms in.
            failing.scheduleErrorAtOffset(500, android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            return failing;
        });
        View play = shown(a, AboutBestFragment.class).findViewById(R.id.Play);
        tap(play);
        tap(play);
        // Two taps and 3 s of playback let the failures happen; the check expects "1false": one
        // new player, and the clip no longer playing.
        run(3000);
        assertEquals(1 + "" + false, players[0] + "" + clip.isPlaying());

        // With a telephony feature the call row can dial; settingsRules turns it off.
        shadowOf(ctx.getPackageManager()).setSystemFeature("android.hardware.telephony", true);
        tap(s.findViewById(R.id.ContactBest));
        View contact = shown(a, ContactBestFragment.class);
        tap(contact.findViewById(R.id.FB989));
        assertStarted(Intent.ACTION_VIEW, BASE + "/fanpage/1");
        tap(contact.findViewById(R.id.Call989));
        assertStarted(Intent.ACTION_DIAL, "tel:02-0000-0989");
        tap(s.findViewById(R.id.Feedback));
        assertStarted(Intent.ACTION_SENDTO, "mailto:service@radio-api.example");
    }

    @Test
    public void autoPlayAndPushSwitches() throws Exception {
        View s = settings(start());
        s.findViewById(R.id.AutoPlay).performClick(); // a switch: it turns, with no click listener
        // The default read is true, so false proves the switch turned the setting off.
        assertFalse(JAVATool.getRecord(ctx).getBoolean("AutoPlay", true));
        s.findViewById(R.id.Push).performClick();
        int before = notifications().size();
        // With push switched off, a message adds no notification.
        push("type", "1", "url", BASE + "/page", "message", "off");
        assertEquals(before, notifications().size());
    }

    @Test
    public void settingsRules() throws Exception {
        MainActivity a = start();
        View s = settings(a);
        String name = text(s, R.id.NameText);
        tap(s.findViewById(R.id.Name));
        View dialog = shown(a, EditNameDialog.class);
        ((EditText) dialog.findViewById(R.id.EditText)).setText("   ");
        tap(dialog.findViewById(R.id.Confirm));
        assertEquals("請輸入您的暱稱！", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShown());
        assertEquals(name, text(s, R.id.NameText));
        assertEquals("訪客", user("name"));

        // Without a telephony feature no tel: intent starts, and a dialog shows instead.
        shadowOf(ctx.getPackageManager()).setSystemFeature("android.hardware.telephony", false);
        tap(s.findViewById(R.id.ContactBest));
        tap(shown(a, ContactBestFragment.class).findViewById(R.id.Call903));
        assertNull(started("tel:"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void alarmsJob() throws Exception {
        // Overlay permission lets the alarm service put its window on screen.
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity a = start();
        View s = settings(a);
        tap(s.findViewById(R.id.Alarm));
        // Picks the second alarm type, whose label the next line checks.
        pick(1);
        assertEquals("明星鬧鐘", text(s, R.id.AlarmText));
        tap(s.findViewById(R.id.StarClock));
        View list = shown(a, StarClockListFragment.class);
        RecyclerView rows = list.findViewById(R.id.StarRecyclerView);
        until(() -> rows.findViewHolderForAdapterPosition(0) != null);
        // Registered before the row is tapped, so the preview binds to this instance.
        MediaPlayerService preview = player("starclock1.mp3");
        tap(rows.findViewHolderForAdapterPosition(0).itemView);
        View dialog = shown(a, StarClockFragment.class);
        assertEquals("試聽 阿好叫你起床", text(dialog, R.id.Title) + " " + text(dialog, R.id.Content));
        until(() -> StarClockFragment.mMediaPlayerService == preview && preview.isPlaying());
        tap(dialog.findViewById(R.id.Cancel));
        tap(list.findViewById(R.id.Back));
        until(() -> text(s, R.id.StarClockText).equals("阿好叫你起床"));

        setTime(s.findViewById(R.id.Star), 7, 30);
        setTime(s.findViewById(R.id.Sleep), 23, 15);
        assertEquals("07:30 23:15", text(s, R.id.StarText) + " " + text(s, R.id.SleepText));
        ScheduledAlarm star = alarm("BestStar");
        // %tR prints the trigger as hours and minutes; the interval shows the alarm repeats every
        // day.
        assertEquals("07:30 " + AlarmManager.INTERVAL_DAY, String.format("%tR %d", star.triggerAtTime, star.interval));

        // The sleep alarm sets MainActivity.isMute.
        fire(alarm("BestSleep"));
        assertTrue(MainActivity.isMute);
        MediaPlayerService clock = player("starclock1.mp3");
        // Cleared so the next started service is the one started by fire(star).
        shadowOf(ctx).clearStartedServices();
        fire(star);
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK, // Android 14 asks for a type
                ctx.getPackageManager().getServiceInfo(new ComponentName(ctx, StarClockService.class), 0).getForegroundServiceType());
        // The service is built from the intent the alarm started and given a start command, as the
        // system would do.
        StarClockService overlay = Robolectric.buildService(StarClockService.class, shadowOf(ctx).getNextStartedService()).create().startCommand(0, 1).get();
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(overlay.getApplication().getSystemService(Context.WINDOW_SERVICE))).getViews();
        // The alarm's window is the last view added to the window manager.
        assertEquals("起床囉！", text(windows.get(windows.size() - 1), R.id.Content));
        until(() -> StarClockService.mMediaPlayerService == clock && clock.isPlaying());
        ShadowWindowManagerImpl screen = Shadow.extract(overlay.getApplication().getSystemService(Context.WINDOW_SERVICE));
        int shown = screen.getViews().size();
        // A second start command while the window shows adds no window.
        overlay.onStartCommand(new Intent(ctx, StarClockService.class), 0, 2); // the alarm again, while it shows
        assertEquals(shown, screen.getViews().size());

        tap(s.findViewById(R.id.Alarm));
        // Picks the first alarm type; a star alarm fired then clears isMute.
        pick(0);
        fire(star);
        assertFalse(MainActivity.isMute);
        reboot();
        // Both alarms were scheduled again after the reboot.
        assertNotNull(alarm("BestStar"));
        assertNotNull(alarm("BestSleep"));
    }

    @Test
    public void alarmRules() throws Exception {
        Calendar now = Calendar.getInstance();
        now.add(Calendar.MINUTE, -1);
        // A time one minute in the past falls on the next day: registered at 10:00:30 for 09:59,
        // the alarm rings at 09:59:00 tomorrow, about 24 h minus 90 s ahead, within the 3-minute
        // margin.
        OlisAlarmReceiver.registerSleep(ctx, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
        long ahead = alarm("BestSleep").triggerAtTime - System.currentTimeMillis();
        assertTrue(ahead > AlarmManager.INTERVAL_DAY - 3 * 60000 && ahead <= AlarmManager.INTERVAL_DAY);

        // Only a star time is stored, with the star alarm type and AutoPlay off.
        JAVATool.getRecordEditor(ctx).putInt("Star_hour", 6).putInt("Star_minute", 0)
                .putString("AlarmType", "明星鬧鐘").putBoolean("AutoPlay", false).commit();
        reboot();
        // After the reboot no BestSleep alarm is scheduled.
        assertNull(alarm("BestSleep"));
        fire(alarm("BestStar"));
        assertNull(shadowOf(ctx).getNextStartedService()); // no overlay permission

        // With the radio alarm type, the star alarm starts an activity instead of a service.
        JAVATool.getRecordEditor(ctx).putString("AlarmType", "電台鬧鐘").commit();
        fire(alarm("BestStar"));
        Intent wake = shadowOf(ctx).getNextStartedActivity();
        storeChannel(1);
        // MainActivity is launched with the intent the alarm started.
        app = Robolectric.buildActivity(MainActivity.class, wake).setup();
        until(() -> app.get().findViewById(R.id.LoaderLayout).getVisibility() == View.GONE);
        assertFalse(MainActivity.isMute); // the alarm plays although AutoPlay is off
    }

    @Test
    public void pushJob() throws Exception {
        MainActivity a = start();
        // A push service built with no data receives the new token, which then reaches the server.
        push().onNewToken("token-j18");
        until(() -> "token-j18".equals(user("token")));

        // messages in the tray: each opens its own target, the older ones too, a second detail over the first
        String newsTag = "push" + NewsDetailFragment.class.getName(), giftTag = "push" + GiftDetailFragment.class.getName();
        // Type 2 carries a target_idx for a news item, type 3 one for a gift, and type 1 a url.
        push("type", "2", "target_idx", "1", "message", "新消息");
        push("type", "3", "target_idx", "1", "message", "刮刮樂");
        push("type", "1", "url", BASE + "/event", "message", "活動");
        push("type", "2", "target_idx", "3", "message", "錄音活動");
        push("type", "3", "target_idx", "2", "message", "天天刮");
        tapPush("新消息");
        Fragment news = shown(a, newsTag);
        until(() -> texts(news.getView()).contains("好事聯播網 APP 改版上線"));
        tapPush("錄音活動");
        // A new fragment under the same tag shows that the second news detail opened over the
        // first.
        until(() -> shown(a, newsTag) != news && texts(shown(a, newsTag).getView()).contains("錄下你想對 DJ 說的話"));
        tapPush("刮刮樂");
        Fragment gift = shown(a, giftTag);
        tapPush("天天刮");
        // Likewise, the second gift detail replaces the first under the same tag.
        until(() -> shown(a, giftTag) != gift && texts(shown(a, giftTag).getView()).contains("天天刮小確幸"));
        tapPush("活動");
        // A type 1 push opens its url outside the app.
        assertStarted(Intent.ACTION_VIEW, BASE + "/event");
    }

    @Test
    public void pushRules() {
        int before = notifications().size();
        // A message with no data adds no notification.
        push();
        assertEquals(before, notifications().size());
        push("message", "一");
        push("message", "二");
        // Two messages add two notifications; the second does not replace the first.
        assertEquals(before + 2, notifications().size());
    }
}
