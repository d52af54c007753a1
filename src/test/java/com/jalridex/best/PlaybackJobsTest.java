/*
 * Drives the radio screen end to end under Robolectric. Each test launches MainActivity through
 * launch, then acts on it with taps, simulated call states and connectivity broadcasts, and polls
 * with until and run until the radio service's ExoPlayer reaches the expected state. player()
 * reads that ExoPlayer by reflection from MainActivity.mRadioService, so it stays null until the
 * service is bound and has built a player. Values the server answers through api are compared with
 * what the app shows, plays or logs. device runs before every test and leave after it, so each
 * test starts with a decoder registered, channel 1 stored and no earlier activity alive.
 */
package com.jalridex.best;

import static com.jalridex.best.App.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaCodecInfo.CodecProfileLevel;
import android.media.MediaFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import com.jalridex.best.Dialog.BirthdayDialog;
import com.jalridex.olislibrary_v3.tool.JAVATool;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** J3 radio playback, J9 birthday surprise, J19 interruptions and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackJobsTest {
    /**
     * Reassigned on every launch together with main, so leave only tears down the most recent
     * activity.
     */
    private ActivityController<? extends Activity> app;
    private MainActivity main;

    @Before
    public void device() {
        // An AAC decoder for ExoPlayer: Robolectric's codec shadow, listed where MediaCodecUtil looks;
        // each frame of the mono stream decodes to 1024 silent 16-bit samples.
        CodecProfileLevel lc = new CodecProfileLevel();
        // The codec gets a profile-level entry for audio/mp4a-latm, so the codec lookup has a
        // profile to match the stream against.
        lc.profile = CodecProfileLevel.AACObjectLC;
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test.aac.decoder")
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 1))
                        .setProfileLevels(new CodecProfileLevel[]{lc}).build()).build());
        // Buffer sizes are 8192 bytes in and 2048 bytes out: one mono frame of 1024 samples at 2
        // bytes each fills exactly 2048 bytes, and the callback writes zeroes into all of them.
        ShadowMediaCodec.addDecoder("test.aac.decoder", new ShadowMediaCodec.CodecConfig(8192, 2048,
                (in, out) -> out.put(new byte[out.remaining()])));
        MediaCodecUtil.clearDecoderInfoCache(); // an earlier test's player found no decoder, and ExoPlayer keeps that answer
        // Every test starts on station 1, the station the api queries below ask about.
        storeChannel(1);
    }

    @After
    public void leave() {
        // Tests that already destroyed the activity are skipped; run(300) lets the service's
        // teardown callbacks settle before the next test.
        if (app != null && !main.isDestroyed()) {
            app.pause().stop().destroy();
            run(300);
        }
    }

    @Test
    public void radioPlaysPausesShowsItsStatusAndLogsListening() throws Exception {
        launch();
        // AutoPlay is on by default: after the loader the station's stream from GetHLS plays.
        until(PlaybackJobsTest::playing);
        ExoPlayer player = player();
        assertEquals(Player.STATE_READY, player.getPlaybackState());
        // The played URI must be the hlsurl the server returns for station 1, which shows the
        // stream came from GetHLS.
        assertEquals(api("Basic/GetHLS", "station=1").getJSONObject("data").getString("hlsurl"),
                player.getCurrentMediaItem().localConfiguration.uri.toString());
        // An audio format exists only once a track has been read, so the served segments reached
        // the registered decoder.
        assertNotNull("decoded from the served segments", player.getAudioFormat());
        assertTrue(shows(R.id.Pause));
        // The visualizer bars need a moment of playback before they get any height.
        run(300);
        assertTrue(barHeights() > 0);

        tapControl();
        until(() -> !player.isPlaying() && shows(R.id.Play));
        // 500 ms lets the bars fall back to zero height after the pause.
        run(500);
        assertEquals(0, barHeights());
        tapControl();
        until(() -> player.isPlaying() && shows(R.id.Pause));

        // The half-hourly weather check (GetWeather) sets the background from the server's answer
        // for where the phone is: near Kaohsiung's station, rain.
        JAVATool.getRecordEditor(main).putString("weather", "Sunny").commit();
        // initWeather uses the stored answer and picks the morning or night image by time of day,
        // so either sunny image is accepted.
        main.initWeather();
        assertTrue(background() == R.mipmap.morning_sunny || background() == R.mipmap.night_sunny);
        // Granted before the location is simulated, so GetWeather can read the simulated fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Location near = new Location(LocationManager.NETWORK_PROVIDER);
        near.setLatitude(22.6);
        near.setLongitude(120.4);
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(near);
        API.GetWeather(main);
        until(() -> background() == R.mipmap.morning_rainy || background() == R.mipmap.night_rainy);

        // In the background the status notification shows the current program.
        app.pause().stop();
        // The status notification exists only while the activity is stopped; resuming removes it,
        // as the check below shows.
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification's RemoteViews are inflated so the program text shown in R.id.text can
        // be read.
        TextView status = shadowOf(notifications).getAllNotifications().get(0).contentView
                .apply(RuntimeEnvironment.getApplication(), null).findViewById(R.id.text);
        String program = ((TextView) main.findViewById(R.id.ProgramName)).getText().toString();
        assertFalse(program.isEmpty());
        assertEquals(program, status.getText().toString());
        app.start().resume();
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());

        // Leaving sends the listening period (CreateLog): the server's count grows by the app's log and ours.
        int before = api("Basic/CreateLog", "station=1").getJSONObject("data").getInt("logs");
        app.pause().stop().destroy();
        // 1500 ms gives the app's log request time to reach the server.
        run(1500);
        assertEquals(before + 2, api("Basic/CreateLog", "station=1").getJSONObject("data").getInt("logs"));
        // player was taken before leaving; destroying the activity returns it to STATE_IDLE.
        assertEquals(Player.STATE_IDLE, player.getPlaybackState());
    }

    @Test
    public void birthdaySurprisePlaysTheClipThenTheRadio() throws Exception {
        // Every source given to a MediaPlayer is recorded and reported as a 5000 ms clip, so
        // clips.get(0) is the first clip played.
        List<DataSource> clips = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            clips.add(source);
            return new ShadowMediaPlayer.MediaInfo(5000, 0);
        });
        JAVATool.setUidx(RuntimeEnvironment.getApplication(), "1"); // the seed's user 1 was born today
        launch();
        until(() -> shownDialog(main) != null);
        Dialog dialog = shownDialog(main);
        JSONObject surprise = api("Basic/GetBasicData", "uidx=1").getJSONObject("data").getJSONObject("surprise");
        assertEquals(surprise.getString("content"), ((TextView) dialog.findViewById(R.id.Hint)).getText().toString());
        // While the dialog shows, no radio service is bound.
        assertNull("the radio waits for the surprise", MainActivity.mRadioService);

        dialog.findViewById(R.id.Play).performClick();
        // A position above zero shows the clip is actually advancing, not just prepared.
        until(() -> BirthdayDialog.mMediaPlayerService != null && BirthdayDialog.mMediaPlayerService.getPosition() > 0);
        assertTrue(BirthdayDialog.mMediaPlayerService.isPlaying());
        assertEquals(DataSource.toDataSource(surprise.getString("file_url")), clips.get(0));
        // The icon follows the next poll of the clip's progress.
        until(() -> R.mipmap.birthday_pause == shadowOf(((ImageView) dialog.findViewById(R.id.PlayImage)).getDrawable()).getCreatedFromResId());
        // Opens a real connection to the clip's address to check that the server serves it as
        // audio/mpeg.
        HttpURLConnection clip = (HttpURLConnection) new URL(surprise.getString("file_url")).openConnection();
        assertEquals("audio/mpeg", clip.getContentType());

        dialog.findViewById(R.id.Close).performClick();
        until(PlaybackJobsTest::playing);
        // Closing the dialog clears the static service reference and then starts the radio.
        assertNull(BirthdayDialog.mMediaPlayerService);
    }

    @Test
    public void aCallOrALostNetworkPausesTheRadioUntilItEnds() throws Exception {
        // Without this permission the app's call-state listener would get no states.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        launch();
        until(PlaybackJobsTest::playing);
        call(TelephonyManager.CALL_STATE_RINGING);
        until(() -> !playing() && shows(R.id.Play));
        call(TelephonyManager.CALL_STATE_IDLE);
        until(() -> playing() && shows(R.id.Pause));
        // An outgoing call pauses it too, and a reconnect during the call does not resume it.
        call(TelephonyManager.CALL_STATE_OFFHOOK);
        until(() -> !playing() && shows(R.id.Play));
        // The inner call drops the network and returns the connected info, and the outer call
        // restores it, so a full reconnect happens during the call.
        network(network(null));
        run(1000);
        assertFalse(playing());
        call(TelephonyManager.CALL_STATE_IDLE);
        until(() -> playing() && shows(R.id.Pause));

        // Keeps the connected NetworkInfo so the network can be restored below.
        NetworkInfo online = network(null);
        until(() -> !playing() && shows(R.id.Play));
        // The service's own network callback does not restart it (the pause muted it):
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the registered NetworkCallbacks are told the network is back; no connectivity
        // broadcast is sent.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            // ShadowNetwork.newInstance(1) makes a Network with id 1 to pass to onAvailable.
            callback.onAvailable(ShadowNetwork.newInstance(1));
        }
        run(1000);
        assertFalse(playing());
        // OlisInternetStateListener, on the connectivity broadcast, does.
        network(online);
        until(() -> playing() && shows(R.id.Pause));
    }

    @Test
    public void theUsersChoiceOutranksAutoPlayCallsAndReconnects() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Stored before launch so the app reads AutoPlay off from its first start.
        JAVATool.getRecordEditor(RuntimeEnvironment.getApplication()).putBoolean("AutoPlay", false).commit();
        launch();
        // Waits for the service binding only: with AutoPlay off, no playback is expected.
        until(() -> MainActivity.mRadioService != null);
        assertNull("AutoPlay off: nothing starts", player());
        assertTrue(shows(R.id.Play));

        // Offline, Play is refused and the control shows Play again.
        NetworkInfo online = network(null);
        tapControl();
        // 1500 ms is enough for any start attempt to fail and for the control to switch back.
        run(1500);
        assertNull(player());
        assertTrue(shows(R.id.Play));
        // The Play asked for offline is kept: the radio starts when the network returns.
        network(online);
        until(() -> playing() && shows(R.id.Pause));
        tapControl();
        until(() -> !playing());
        // Paused by the user, the radio stays paused after a call and after a reconnect.
        call(TelephonyManager.CALL_STATE_RINGING);
        call(TelephonyManager.CALL_STATE_IDLE);
        network(null);
        network(online);
        run(1500);
        assertFalse(playing());
        assertTrue(shows(R.id.Play));
    }

    @Test
    public void aStreamThatEndsIsFetchedAgainAndPlaysUnlessTheAppHasLeft() throws Exception {
        // The stream last fetched has ended (the station's playlist closes): 3 s on, the app asks
        // for the station's stream again and plays it.
        String live = api("Basic/GetHLS", "station=1").getJSONObject("data").getString("hlsurl");
        // Storing a changed address under HLS makes the app start from a stream that has already
        // ended.
        JAVATool.getRecordEditor(RuntimeEnvironment.getApplication()).putString("HLS", live.replace("live", "vod")).commit();
        launch();
        // The first stream has to end before the app asks the server again.
        until(() -> player() != null && player().getPlaybackState() == Player.STATE_ENDED);
        // Playing the live address again shows the stream was fetched anew from GetHLS, not
        // replayed from HLS.
        until(() -> playing() && live.equals(player().getCurrentMediaItem().localConfiguration.uri.toString()));

        // Left while it waits to ask again, the service starts no player of its own.
        JAVATool.getRecordEditor(RuntimeEnvironment.getApplication()).putString("HLS", live.replace("live", "vod")).commit();
        app.pause().stop().destroy();
        launch();
        until(() -> player() != null && player().getPlaybackState() == Player.STATE_ENDED);
        // Kept before leaving, so its mMediaPlayer field can still be read after the activity is
        // gone.
        Object service = MainActivity.mRadioService;
        app.pause().stop().destroy();
        // 4000 ms is longer than the 3 s wait before the stream is asked for again.
        run(4000);
        assertNull(ReflectionHelpers.getField(service, "mMediaPlayer"));
    }

    /**
     * Replaces app and main with the newly launched MainActivity.
     */
    private void launch() throws Exception {
        app = App.launch();
        main = (MainActivity) app.get();
    }

    /**
     * Play and Pause are separate views; the one that is VISIBLE tells the control's state.
     */
    private boolean shows(int id) {
        return main.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * One Controler view toggles between play and pause.
     */
    private void tapControl() {
        main.findViewById(R.id.Controler).performClick();
    }

    private void call(int state) {
        // The 300 ms run lets the app's call listener react before the caller checks anything.
        shadowOf((TelephonyManager) main.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(state);
        run(300);
    }

    /** Sets the device's network (null: none) and broadcasts the change; returns the one before. */
    private NetworkInfo network(NetworkInfo info) {
        // The previous info is read before it is overwritten, so the caller can restore it.
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo before = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(info);
        // Only listeners for CONNECTIVITY_ACTION hear this change; NetworkCallbacks are not
        // called.
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        run(300);
        return before;
    }

    private static ExoPlayer player() {
        // Null while no service is bound; also null while the service has built no player.
        return MainActivity.mRadioService == null ? null : ReflectionHelpers.getField(MainActivity.mRadioService, "mMediaPlayer");
    }

    private static boolean playing() {
        return player() != null && player().isPlaying();
    }

    private int background() {
        // Gives the resource id the background drawable was created from, for comparing with
        // mipmap ids.
        return shadowOf(main.findViewById(R.id.RadioLayout).getBackground()).getCreatedFromResId();
    }

    private int barHeights() {
        // Sums the heights of all bars: 0 means every bar is flat, any positive sum means at least
        // one bar moved.
        ViewGroup bars = main.findViewById(R.id.VisualizerView);
        int sum = 0;
        for (int i = 0; i < bars.getChildCount(); i++) {
            sum += bars.getChildAt(i).getHeight();
        }
        return sum;
    }
}
