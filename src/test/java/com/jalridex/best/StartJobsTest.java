/*
 * Robolectric tests that drive MainActivity from launch and compare what it shows and stores with
 * answers fetched directly through api. Each test first writes preferences such as AutoPlay, the
 * uidx or a stored channel, then launch builds the activity, and until and run advance the looper
 * while the app works. Network trouble is staged with interceptors on the HttpClient held
 * statically inside JsonTool. Because that client is shared by every later test, each test removes
 * its interceptor before it ends. close destroys whichever controller the test ended with.
 */
package com.jalridex.best;

import static com.jalridex.best.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;
import com.gun0912.tedpermission.TedPermissionActivity;
import com.jalridex.best.Dialog.*;
import com.jalridex.best.Fragment.MainFragment;
import com.jalridex.best.Fragment.VideoFragment;
import com.jalridex.best.ORM.*;
import com.jalridex.olislibrary_v3.json.JsonTool;
import com.jalridex.olislibrary_v3.tool.*;
import com.loopj.android.http.AsyncHttpClient;

import cz.msebera.android.httpclient.*;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.util.EntityUtils;

import org.json.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;

/** J1 start, J2 channel choice, J4 current program, J10 content panel, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    /**
     * The Robolectric application lets a test write preferences and grant permissions before any
     * activity exists.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Reassigned when a test recreates the activity, so close always destroys the current one.
     */
    private ActivityController<? extends Activity> controller;
    private MainActivity a;

    @After
    public void close() {
        if (controller != null) controller.destroy(); // unbinds and clears MainActivity's static service
    }

    private void autoPlay(boolean on) {
        // commit writes synchronously, so the flag is stored before the activity is launched.
        JAVATool.getRecordEditor(app).putBoolean("AutoPlay", on).commit();
    }

    private void launch(boolean loaded) throws Exception {
        controller = App.launch();
        a = (MainActivity) controller.get();
        // A true argument waits until the loader is GONE, which marks a finished basic-data load.
        // The refused-answer test passes false because its loader never hides.
        if (loaded) until(() -> a.findViewById(R.id.LoaderLayout).getVisibility() == View.GONE);
    }

    private int logo() {
        // Returns the resource id the logo drawable was created from, so checks compare R.mipmap
        // ids instead of pixels.
        return shadowOf(((ImageView) a.findViewById(R.id.RadioLogo)).getDrawable()).getCreatedFromResId();
    }

    private String pref(String key) {
        // String.valueOf turns a missing key into the text "null", which the refused-data test
        // compares against.
        return String.valueOf(JAVATool.getRecord(a).getAll().get(key));
    }

    /** The client the app's requests go through, where a test changes what the network does. */
    private static DefaultHttpClient appHttpClient() {
        // The private static asyncHttpClient field is read by reflection. Interceptors added to
        // its client act on every request the app makes until they are removed.
        return (DefaultHttpClient) ((AsyncHttpClient) ReflectionHelpers.getStaticField(JsonTool.class, "asyncHttpClient")).getHttpClient();
    }

    private static void back(View v) {
        // A full press, down then up, just as a hardware key sends it.
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) v.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void startCreatesAUserStoresTheBasicDataAndWaitsForAChannel() throws Exception {
        // Creating a user here first gives a lower bound, so the user the app creates must get a
        // larger idx.
        int before = api("User/CreateUser", "").getInt("idx");
        autoPlay(false);
        launch(true);
        assertTrue(Integer.parseInt(JAVATool.getUidx(a)) > before);
        assertEquals("訪客", JAVATool.getName(a));
        JSONObject data = api("Basic/GetBasicData", "uidx=" + JAVATool.getUidx(a)).getJSONObject("data");
        // All five basic-data arrays are compared with their stored counts in one string, so a
        // mismatch shows every count at once. The star clocks are kept in a list on the activity
        // rather than in a table.
        assertEquals(data.getJSONArray("dj").length() + " " + data.getJSONArray("program").length() + " " + data.getJSONArray("program_item").length()
                        + " " + data.getJSONArray("advertisement").length() + " " + data.getJSONArray("starclock").length(),
                DJORM.count(DJORM.class) + " " + ProgramORM.count(ProgramORM.class) + " " + ProgramItemORM.count(ProgramItemORM.class)
                        + " " + ADORM.count(ADORM.class) + " " + a.StarClockList.size());
        // The item's dj link must resolve, which shows items were stored after their DJs.
        assertNotNull(ProgramItemORM.first(ProgramItemORM.class).dj.name);
        assertEquals(data.getJSONObject("info").getString("contact1") + data.getString("share_url") + data.getString("service_mail"),
                pref("contact1") + pref("share_url") + pref("service_mail"));
        assertEquals(0f, a.findViewById(R.id.LoaderLayout).getAlpha(), 0.01f);
        // a first run: the choice stays through a back press, and nothing plays before it
        assertEquals("選擇分台", text(dialog(a, ChoiceDialog.class), R.id.Title));
        // With no channel stored yet, a back press followed by a second of running must leave the
        // choice dialog up and no radio service bound.
        back(dialog(a, ChoiceDialog.class));
        run(1000);
        assertNotNull(dialog(a, ChoiceDialog.class));
        assertNull(MainActivity.mRadioService);
    }

    /** Play services' location on a phone where the lookup fails. */
    @Implements(LocationServices.class)
    public static class FailingLocation {
        @Implementation
        protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
            // Every method called on the proxied client returns a failed Task, so whichever
            // location lookup the app makes fails.
            return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                    new Class<?>[]{FusedLocationProviderClient.class}, (client, method, args) -> Tasks.forException(new IllegalStateException("no location service")));
        }

        @Implementation
        protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
            // The Activity overload delegates, so both ways of getting the client fail alike.
            return getFusedLocationProviderClient((Context) activity);
        }
    }

    @Test
    @Config(shadows = FailingLocation.class)
    public void aFailedLocationLookupStillLoadsChoosesAndAsksTheWeather() throws Exception {
        // Granting the permission makes the app really attempt the lookup that the shadow then
        // fails.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        autoPlay(false);
        launch(true); // the basic data, asked without a place
        // Robolectric does not run activities the app starts, so the permission activity is built
        // here from the intent the app sent.
        Robolectric.buildActivity(TedPermissionActivity.class, started("TedPermission")).setup();
        tap(dialog(a, ChoiceDialog.class).findViewById(R.id.Best903));
        until(() -> dialog(a, ChoiceDialog.class) == null);
        // Clearing the stored weather first means the final wait passes only once GetWeather has
        // written a fresh value.
        JAVATool.getRecordEditor(a).putString("weather", "").commit();
        API.GetWeather(a);
        String there = api("Basic/GetWeather", "lat=1&lng=1").getString("data");
        until(() -> there.equals(pref("weather")));
    }

    @Test
    public void choiceMarksTheSuggestedStationThenSwitchesLogoChatAndStream() throws Exception {
        // the location is allowed, and the phone was last seen near Kaohsiung's station
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        Location near = new Location(LocationManager.NETWORK_PROVIDER);
        near.setLatitude(22.6);
        near.setLongitude(120.4);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(near);
        autoPlay(true);
        launch(true);
        Robolectric.buildActivity(TedPermissionActivity.class, started("TedPermission")).setup(); // lets the allowed one through
        View choice = dialog(a, ChoiceDialog.class);
        // The marker on the nearby station appears only after the location is resolved, hence the
        // wait. The other marker must stay hidden.
        until(() -> choice.findViewById(R.id.Best983Loc).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, choice.findViewById(R.id.Best989Loc).getVisibility());
        // nanoTime makes the message unique, so finding it in the chat list proves the list was
        // loaded for channel 2 after the switch.
        String hi = "hi 90.3 " + System.nanoTime();
        api("Msg/SendMsg", "station=2&msg=" + hi);
        tap(choice.findViewById(R.id.Best903));
        until(() -> dialog(a, ChoiceDialog.class) == null);
        assertEquals("2" + R.mipmap.best903_logo, pref("Channel") + logo());
        until(() -> texts(a.findViewById(R.id.MsgRecyclerView)).contains(hi));
        until(() -> pref("HLS").endsWith("/hls/2/live.m3u8"));
        // later, from the radio logo
        tap(a.findViewById(R.id.RadioLogo));
        back(dialog(a, ChoiceDialog.class)); // at once, as it opens: with a channel stored, back closes it
        until(() -> dialog(a, ChoiceDialog.class) == null);
        tap(a.findViewById(R.id.RadioLogo));
        View again = dialog(a, ChoiceDialog.class);
        // Reopened with a channel stored, the dialog shows the switching title, hides the hint and
        // marks the current station.
        assertEquals("切換分台" + View.GONE, text(again, R.id.Title) + again.findViewById(R.id.Hint).getVisibility());
        assertTrue(again.findViewById(R.id.Best903).isSelected());
        // A direct CreateLog call returns the current count. The app's own log on switching plus
        // the second call here make the later count logs + 2.
        int logs = api("Basic/CreateLog", "station=2").getJSONObject("data").getInt("logs");
        tap(again.findViewById(R.id.Best983));
        until(() -> pref("HLS").endsWith("/hls/3/live.m3u8"));
        assertEquals(R.mipmap.best983_logo, logo());
        // the period heard on 90.3 was logged under 90.3 (the app's log, then ours)
        assertEquals(logs + 2, api("Basic/CreateLog", "station=2").getJSONObject("data").getInt("logs"));
    }

    @Test
    public void storedChannelPlaysAtOnceWithItsProgramDjTimeProgressDjDialogAndShare() throws Exception {
        String uidx = api("User/CreateUser", "").getString("idx");
        JAVATool.setUidx(app, uidx);
        storeChannel(1);
        autoPlay(false);
        launch(true);
        // a stored channel: the same user, no choice, playing at once, then the popup
        assertEquals(uidx + null, JAVATool.getUidx(a) + dialog(a, ChoiceDialog.class));
        until(() -> MainActivity.mRadioService != null && dialog(a, PopupDialog.class) != null);
        String now = GlobalTimeTool.getGlobalTime(-1L);
        // The slot airing now on station 1 is found by string comparison of stored times. get(0)
        // throws when none airs, which fails the test.
        ProgramItemORM item = ProgramItemORM.find(ProgramItemORM.class, "begin_time <= ? and end_time > ? and station = ?", now, now, "1").get(0);
        // Characters 11 to 15 of a time in the yyyy-MM-dd HH:mm:ss form are the HH:mm part, so
        // each hours value joins the begin and end clock times.
        String program = item.program.name, dj = item.dj.name, hours = item.beginTime.substring(11, 16) + item.endTime.substring(11, 16);
        assertEquals(program + dj + hours, text(a, R.id.ProgramName) + text(a, R.id.DJName) + text(a, R.id.ProgramTime).replace(" — ", ""));
        run(1500);
        // progress is a private field of the progress view's class, so it is read by reflection.
        Field progress = a.findViewById(R.id.RadioProgress).getClass().getDeclaredField("progress");
        progress.setAccessible(true);
        long b = GlobalTimeTool.getGlobalTimeDate(item.beginTime).getTime(), e = GlobalTimeTool.getGlobalTimeDate(item.endTime).getTime();
        // The expected percentage is time elapsed over slot length. For example, 15 minutes into a
        // 60 minute slot gives 25, and a tolerance of 1 absorbs timing drift.
        assertEquals(100f * (System.currentTimeMillis() - b) / (e - b), progress.getFloat(a.findViewById(R.id.RadioProgress)), 1f);

        tap(a.findViewById(R.id.RadioDJ));
        View d = dialog(a, DJDialog.class);
        assertEquals(dj + program + hours, text(d, R.id.Name) + text(d, R.id.ProgramName) + text(d, R.id.Time).replace("～", ""));
        tap(d.findViewById(R.id.SongTitle));
        ViewPager pager = d.findViewById(R.id.ViewPager);
        // Tapping the song title moves the pager to page 1. Any WebView among its children must
        // have loaded the nowplay1 URL from preferences.
        assertEquals(1, pager.getCurrentItem());
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pager.getChildAt(i) instanceof WebView) assertEquals(pref("nowplay1"), shadowOf((WebView) pager.getChildAt(i)).getLastLoadedUrl());
        // left in the background and brought back, the dialog returns with its pages, and the program page takes a touch
        Bundle state = new Bundle();
        // Saving state, destroying the activity and building a new one from the same intent and
        // bundle reproduces a return from the background. The fragment manager recreates the DJ
        // dialog from that state.
        controller.pause().stop().saveInstanceState(state).destroy();
        controller = Robolectric.buildActivity(MainActivity.class, a.getIntent()).setup(state);
        a = (MainActivity) controller.get();
        d = dialog(a, DJDialog.class);
        tap(d.findViewById(R.id.ProgramTitle));
        // The program page is the child whose class is exactly View, and it must consume the
        // touch.
        View page = find(d.findViewById(R.id.ViewPager), v -> v.getClass() == View.class);
        assertTrue(page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0)));
        tap(d.findViewById(R.id.Close));
        until(() -> dialog(a, DJDialog.class) == null);

        tap(a.findViewById(R.id.Share));
        // The app starts a chooser. The share text sits on the intent wrapped inside it as
        // EXTRA_INTENT.
        Intent share = started(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("我正在用好事聯播網 APP 收聽「" + program + "」，一起下載來聽吧！\n" + pref("share_url"), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void floatButtonOpensThePanelTabsSwitchAndBackLeavesInSteps() throws Exception {
        storeChannel(1);
        autoPlay(false);
        launch(true);
        View content = openPanel(a);
        // MainFragment is looked up by its class name, which serves as its tag.
        MainFragment main = (MainFragment) a.getSupportFragmentManager().findFragmentByTag(MainFragment.class.getName());
        assertEquals("好事搶先報", text(main.getView(), R.id.NavTitle)); // page 0's title before any tab
        int[] tabs = {R.id.TabProgram, R.id.TabRank, R.id.TabVideo, R.id.TabGift, R.id.TabNews};
        // Tab i opens page (i + 1) % 5, so the first four tabs open pages 1 to 4 and the fifth,
        // TabNews, wraps to page 0: i = 4 gives 5 % 5 = 0.
        for (int i = 0; i < tabs.length; i++) {
            tap(main.getView().findViewById(tabs[i]));
            assertEquals((i + 1) % 5, main.mMainViewPager.getCurrentItem());
            assertTrue(main.getView().findViewById(tabs[i]).isSelected());
        }
        assertEquals("好事搶先報", text(main.getView(), R.id.NavTitle));
        // the video tab pages on as the news tab does, none skipped at the break
        tap(main.getView().findViewById(R.id.TabVideo));
        RecyclerView videos = ((VideoFragment) main.MainList.get(3)).mNewsRecyclerView;
        // The first page of videos gives 16 items, and one more page brings the count to 21.
        until(() -> videos.getAdapter().getItemCount() == 16);
        // the next page's request times out once: the page is asked again as the list scrolls on
        DefaultHttpClient http = appHttpClient();
        // A one-element array lets the interceptor lambda change the flag.
        boolean[] timedOut = {false};
        // Only the first GetNews request throws. Later ones pass, so asking again can succeed.
        HttpRequestInterceptor timeout = (request, context) -> {
            if (!timedOut[0] && request.getRequestLine().getUri().endsWith("GetNews")) {
                timedOut[0] = true;
                throw new java.net.SocketTimeoutException();
            }
        };
        http.addRequestInterceptor(timeout);
        videos.smoothScrollToPosition(15);
        until(() -> timedOut[0]);
        // The failed request's callback gets time to run before the interceptor goes.
        run(500);
        // Removal is by class. The lambda's generated class is unique, so only this interceptor is
        // taken off.
        http.removeRequestInterceptorByClass(timeout.getClass());
        // Scrolling back to the top and down again gives the list a new chance to ask for the page
        // that failed.
        videos.smoothScrollToPosition(0);
        until(() -> !videos.canScrollVertically(-1));
        videos.smoothScrollToPosition(15);
        until(() -> videos.getAdapter().getItemCount() == 21);
        tap(main.getView().findViewById(R.id.TabLive));
        // A translationX equal to the screen width means the content panel has slid fully out.
        until(() -> content.getTranslationX() == OlisNumber.getScreenWidth());
        openPanel(a);
        tap(main.getView().findViewById(R.id.NavSetting));
        // Settings adds a second back-stack entry. Back then unwinds in steps: settings, then the
        // panel, then a toast, and a second press right after the toast finishes the activity.
        assertEquals(2, a.getSupportFragmentManager().getBackStackEntryCount());
        a.onBackPressed();
        run(500);
        assertEquals(1, a.getSupportFragmentManager().getBackStackEntryCount());
        a.onBackPressed();
        until(() -> content.getTranslationX() == OlisNumber.getScreenWidth());
        a.onBackPressed();
        assertEquals("再按一次退出程式", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void theProgramRollsOverWhenItsSlotEnds() throws Exception {
        autoPlay(false);
        launch(true);
        // end is two seconds ahead. The current slot is cut short to end there, and a new slot
        // with another program runs from end to the slot's old end.
        String now = GlobalTimeTool.getGlobalTime(-1L), end = GlobalTimeTool.getGlobalTime(System.currentTimeMillis() + 2000);
        ProgramItemORM slot = ProgramItemORM.find(ProgramItemORM.class, "begin_time <= ? and end_time > ? and station = ?", now, now, "2").get(0);
        ProgramItemORM next = new ProgramItemORM();
        next.idx = "next";
        next.station = "2";
        next.dj = slot.dj;
        // Any program other than the slot's own, so the rollover shows a different name.
        next.program = ProgramORM.find(ProgramORM.class, "idx != ?", slot.pidx).get(0);
        next.pidx = next.program.idx;
        next.endTime = slot.endTime;
        // The chained assignment sets the new slot's begin and the old slot's end to the same
        // instant, so no gap or overlap is left.
        next.beginTime = slot.endTime = end;
        // Both rows are saved before the channel is chosen, so the display reads the edited
        // schedule.
        next.save();
        slot.save();
        tap(dialog(a, ChoiceDialog.class).findViewById(R.id.Best903));
        assertEquals(slot.program.name, text(a, R.id.ProgramName));
        assertTrue(text(a, R.id.ProgramTime).endsWith(end.substring(11, 16)));
        run(4000); // the slot's end (whole seconds) has passed
        // Idling 61 simulated seconds runs any main-looper work scheduled up to a minute ahead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(next.program.name, text(a, R.id.ProgramName));
        assertTrue(text(a, R.id.ProgramTime).startsWith(end.substring(11, 16)));
    }

    @Test
    public void aRefusedBasicDataAnswerShowsItsMessageKeepsTheLoaderAndStoresNothing() throws Exception {
        JAVATool.setUidx(app, api("User/CreateUser", "").getString("idx"));
        storeChannel(1);
        DefaultHttpClient http = appHttpClient();
        HttpResponseInterceptor refuse = (response, context) -> {
            // Only the GetBasicData answer is swapped for a code 495 body. consume releases the
            // original entity first.
            if (((HttpRequest) context.getAttribute("http.request")).getRequestLine().getUri().endsWith("GetBasicData")) {
                EntityUtils.consume(response.getEntity());
                response.setEntity(new StringEntity("{\"code\":495,\"msg\":\"系統維護中\"}", "UTF-8"));
            }
        };
        http.addResponseInterceptor(refuse);
        // finally removes the interceptor even if an assertion fails, because the client is shared
        // with later tests.
        try {
            launch(false);
            until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
            assertEquals("系統維護中", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message));
        } finally {
            http.removeResponseInterceptorByClass(refuse.getClass());
        }
        // Three seconds on, the loader still shows and no DJ or item rows exist.
        // GetBasicData_update was never stored, so it reads "null", and the program name is empty.
        run(3000);
        assertEquals(View.VISIBLE, a.findViewById(R.id.LoaderLayout).getVisibility());
        assertEquals(0, DJORM.count(DJORM.class) + ProgramItemORM.count(ProgramItemORM.class));
        assertEquals("null" + "", pref("GetBasicData_update") + text(a, R.id.ProgramName));
    }
}
