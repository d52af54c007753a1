package com.jalridex.best;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.Looper;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.gun0912.tedpermission.TedPermissionActivity;
import com.jalridex.best.Dialog.*;
import com.jalridex.best.Fragment.MainFragment;
import com.jalridex.best.ORM.*;
import com.jalridex.best.Service.VitamioRadioService;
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
import org.robolectric.shadows.*;

import java.lang.reflect.Field;
import java.net.*;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** J1 start, J2 channel choice, J4 current program, J10 content panel, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<? extends Activity> controller;
    private MainActivity a;
    private VitamioRadioService radio;
    private boolean bound;

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true); // vsync by the clock: a playing ExoPlayer otherwise keeps the looper busy
        App.startServer();
    }

    @After
    public void close() {
        App.run(100); // runs what is queued, e.g. ButterKnife's re-enabling of clicks (a static flag)
        if (controller != null) controller.destroy(); // clears MainActivity's static service
        if (bound) radio.onUnbind(null);
    }

    private static void until(BooleanSupplier c) {
        for (int i = 0; i < 300 && !c.getAsBoolean(); i++) App.run(50);
        assertTrue("not reached in time", c.getAsBoolean());
    }

    private static JSONObject api(String path, String form) throws Exception {
        URLConnection c = new URL("http://radio-api.example:8080/radio_api/index.php/" + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes("UTF-8"));
        return new JSONObject(new String(c.getInputStream().readAllBytes(), "UTF-8"));
    }

    /** Android runs onBind before onServiceConnected; Robolectric hands a null binder unless given one. */
    private void serveRadio(boolean autoPlay) {
        JAVATool.getRecordEditor(app).putBoolean("AutoPlay", autoPlay).commit();
        radio = Robolectric.buildService(VitamioRadioService.class).create().get();
        Intent play = new Intent(app, VitamioRadioService.class).setAction("com.best.action.PLAY");
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, VitamioRadioService.class), radio.new LocalBinder() {
            @Override
            public VitamioRadioService getService() {
                if (!bound) radio.onBind(play);
                bound = true;
                return radio;
            }
        });
    }

    private void launch(boolean loaded) throws Exception {
        controller = App.launch();
        a = (MainActivity) controller.get();
        if (loaded) until(() -> a.findViewById(R.id.LoaderLayout).getVisibility() == View.GONE);
    }

    private String text(int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    private View dialog(Class<?> type) {
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(type.getName());
        return d == null || d.getDialog() == null || !d.getDialog().isShowing() ? null : d.getDialog().getWindow().getDecorView();
    }

    private int logo() {
        return shadowOf(((ImageView) a.findViewById(R.id.RadioLogo)).getDrawable()).getCreatedFromResId();
    }

    private String pref(String key) {
        return String.valueOf(JAVATool.getRecord(a).getAll().get(key));
    }

    private Intent started(String s) {
        Intent i;
        do i = shadowOf(app).getNextStartedActivity(); while (!i.toString().contains(s));
        return i;
    }

    /** A tap, then the looper runs as between a user's taps (ButterKnife drops clicks until then). */
    private static void click(View v) {
        v.performClick();
        App.run(100);
    }

    private void tapFloat(View content) {
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            a.findViewById(R.id.FloatButton).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5, 5, 0));
        until(() -> content.getTranslationX() == 0);
    }

    private static void back(View v) {
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) v.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void startCreatesAUserStoresTheBasicDataAndWaitsForAChannel() throws Exception {
        int before = api("User/CreateUser", "").getInt("idx");
        serveRadio(false);
        launch(true);
        assertTrue(Integer.parseInt(JAVATool.getUidx(a)) > before);
        assertEquals("訪客", JAVATool.getName(a));
        JSONObject data = api("Basic/GetBasicData", "uidx=" + JAVATool.getUidx(a)).getJSONObject("data");
        assertEquals(data.getJSONArray("dj").length() + " " + data.getJSONArray("program").length() + " " + data.getJSONArray("program_item").length()
                        + " " + data.getJSONArray("advertisement").length() + " " + data.getJSONArray("starclock").length(),
                DJORM.count(DJORM.class) + " " + ProgramORM.count(ProgramORM.class) + " " + ProgramItemORM.count(ProgramItemORM.class)
                        + " " + ADORM.count(ADORM.class) + " " + a.StarClockList.size());
        assertNotNull(ProgramItemORM.first(ProgramItemORM.class).dj.name);
        assertEquals(data.getJSONObject("info").getString("contact1") + data.getString("share_url") + data.getString("service_mail"),
                pref("contact1") + pref("share_url") + pref("service_mail"));
        assertEquals(0f, a.findViewById(R.id.LoaderLayout).getAlpha(), 0.01f);
        // a first run: the choice stays through a back press, and nothing plays before it
        assertEquals("選擇分台", text(dialog(ChoiceDialog.class), R.id.Title));
        back(dialog(ChoiceDialog.class));
        App.run(1000);
        assertNotNull(dialog(ChoiceDialog.class));
        assertFalse(bound);
    }

    @Test
    public void choiceMarksTheSuggestedStationThenSwitchesLogoChatAndStream() throws Exception {
        serveRadio(true);
        launch(true);
        // the location is refused, so the suggestion is asked for without one
        TedPermissionActivity ted = Robolectric.buildActivity(TedPermissionActivity.class,
                started("TedPermission")).setup().get();
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE));
        ted.onRequestPermissionsResult(shadowOf(ted).getLastRequestedPermission().requestCode,
                new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{-1});
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE));
        View choice = dialog(ChoiceDialog.class);
        until(() -> choice.findViewById(R.id.Best989Loc).getVisibility() == View.VISIBLE);
        String hi = "hi 90.3 " + System.nanoTime();
        api("Msg/SendMsg", "station=2&msg=" + hi);
        click(choice.findViewById(R.id.Best903));
        until(() -> dialog(ChoiceDialog.class) == null);
        assertEquals("2" + R.mipmap.best903_logo, pref("Channel") + logo());
        until(() -> {
            StringBuilder chat = new StringBuilder();
            App.texts(a.findViewById(R.id.MsgRecyclerView), chat);
            return chat.toString().contains(hi);
        });
        until(() -> pref("HLS").endsWith("/hls/2/live.m3u8"));
        // later, from the radio logo
        click(a.findViewById(R.id.RadioLogo));
        back(dialog(ChoiceDialog.class)); // at once, as it opens: with a channel stored, back closes it
        until(() -> dialog(ChoiceDialog.class) == null);
        click(a.findViewById(R.id.RadioLogo));
        View again = dialog(ChoiceDialog.class);
        assertEquals("切換分台" + View.GONE, text(again, R.id.Title) + again.findViewById(R.id.Hint).getVisibility());
        assertTrue(again.findViewById(R.id.Best903).isSelected());
        click(again.findViewById(R.id.Best983));
        until(() -> pref("HLS").endsWith("/hls/3/live.m3u8"));
        assertEquals(R.mipmap.best983_logo, logo());
    }

    @Test
    public void storedChannelPlaysAtOnceWithItsProgramDjTimeProgressDjDialogAndShare() throws Exception {
        String uidx = api("User/CreateUser", "").getString("idx");
        JAVATool.setUidx(app, uidx);
        App.storeChannel(1);
        serveRadio(false);
        launch(true);
        // a stored channel: the same user, no choice, playing at once, then the popup
        assertEquals(uidx + null, JAVATool.getUidx(a) + dialog(ChoiceDialog.class));
        until(() -> bound && dialog(PopupDialog.class) != null);
        String now = GlobalTimeTool.getGlobalTime(-1L);
        ProgramItemORM item = ProgramItemORM.find(ProgramItemORM.class, "begin_time <= ? and end_time > ? and station = ?", now, now, "1").get(0);
        String program = item.program.name, dj = item.dj.name, hours = item.beginTime.substring(11, 16) + item.endTime.substring(11, 16);
        assertEquals(program + dj + hours, text(R.id.ProgramName) + text(R.id.DJName) + text(R.id.ProgramTime).replace(" — ", ""));
        App.run(1500);
        Field progress = a.findViewById(R.id.RadioProgress).getClass().getDeclaredField("progress");
        progress.setAccessible(true);
        long b = GlobalTimeTool.getGlobalTimeDate(item.beginTime).getTime(), e = GlobalTimeTool.getGlobalTimeDate(item.endTime).getTime();
        assertEquals(100f * (System.currentTimeMillis() - b) / (e - b), progress.getFloat(a.findViewById(R.id.RadioProgress)), 1f);

        click(a.findViewById(R.id.RadioDJ));
        View d = dialog(DJDialog.class);
        assertEquals(dj + program + hours, text(d, R.id.Name) + text(d, R.id.ProgramName) + text(d, R.id.Time).replace("～", ""));
        click(d.findViewById(R.id.SongTitle));
        ViewPager pager = d.findViewById(R.id.ViewPager);
        assertEquals(1, pager.getCurrentItem());
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pager.getChildAt(i) instanceof WebView) assertEquals(pref("nowplay1"), shadowOf((WebView) pager.getChildAt(i)).getLastLoadedUrl());
        click(d.findViewById(R.id.Close));
        until(() -> dialog(DJDialog.class) == null);

        click(a.findViewById(R.id.Share));
        Intent share = started(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("我正在用好事聯播網 APP 收聽「" + program + "」，一起下載來聽吧！\n" + pref("share_url"), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void floatButtonOpensThePanelTabsSwitchAndBackLeavesInSteps() throws Exception {
        App.storeChannel(1);
        serveRadio(false);
        launch(true);
        View content = a.findViewById(R.id.Content);
        tapFloat(content);
        MainFragment main = (MainFragment) a.getSupportFragmentManager().findFragmentByTag(MainFragment.class.getName());
        int[] tabs = {R.id.TabProgram, R.id.TabRank, R.id.TabVideo, R.id.TabGift, R.id.TabNews};
        for (int i = 0; i < tabs.length; i++) {
            click(main.getView().findViewById(tabs[i]));
            assertEquals((i + 1) % 5, main.mMainViewPager.getCurrentItem());
            assertTrue(main.getView().findViewById(tabs[i]).isSelected());
        }
        assertEquals("好事搶先報", text(main.getView(), R.id.NavTitle));
        click(main.getView().findViewById(R.id.TabLive));
        until(() -> content.getTranslationX() == OlisNumber.getScreenWidth());
        tapFloat(content);
        click(main.getView().findViewById(R.id.NavSetting));
        assertEquals(2, a.getSupportFragmentManager().getBackStackEntryCount());
        a.onBackPressed();
        App.run(500);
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
        serveRadio(false);
        launch(true);
        String now = GlobalTimeTool.getGlobalTime(-1L), end = GlobalTimeTool.getGlobalTime(System.currentTimeMillis() + 2000);
        ProgramItemORM slot = ProgramItemORM.find(ProgramItemORM.class, "begin_time <= ? and end_time > ? and station = ?", now, now, "2").get(0);
        ProgramItemORM next = new ProgramItemORM();
        next.idx = "next";
        next.station = "2";
        next.dj = slot.dj;
        next.program = ProgramORM.find(ProgramORM.class, "idx != ?", slot.pidx).get(0);
        next.pidx = next.program.idx;
        next.endTime = slot.endTime;
        next.beginTime = slot.endTime = end;
        next.save();
        slot.save();
        click(dialog(ChoiceDialog.class).findViewById(R.id.Best903));
        assertEquals(slot.program.name, text(R.id.ProgramName));
        assertTrue(text(R.id.ProgramTime).endsWith(end.substring(11, 16)));
        App.run(4000); // the slot's end (whole seconds) has passed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(next.program.name, text(R.id.ProgramName));
        assertTrue(text(R.id.ProgramTime).startsWith(end.substring(11, 16)));
    }

    @Test
    public void aRefusedBasicDataAnswerShowsItsMessageKeepsTheLoaderAndStoresNothing() throws Exception {
        JAVATool.setUidx(app, api("User/CreateUser", "").getString("idx"));
        App.storeChannel(1);
        Field f = JsonTool.class.getDeclaredField("asyncHttpClient");
        f.setAccessible(true);
        DefaultHttpClient http = (DefaultHttpClient) ((AsyncHttpClient) f.get(null)).getHttpClient();
        HttpResponseInterceptor refuse = (response, context) -> {
            if (((HttpRequest) context.getAttribute("http.request")).getRequestLine().getUri().endsWith("GetBasicData")) {
                EntityUtils.consume(response.getEntity());
                response.setEntity(new StringEntity("{\"code\":495,\"msg\":\"系統維護中\"}", "UTF-8"));
            }
        };
        http.addResponseInterceptor(refuse);
        try {
            launch(false);
            until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
            assertEquals("系統維護中", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message));
        } finally {
            http.removeResponseInterceptorByClass(refuse.getClass());
        }
        App.run(3000);
        assertEquals(View.VISIBLE, a.findViewById(R.id.LoaderLayout).getVisibility());
        assertEquals(0, DJORM.count(DJORM.class) + ProgramItemORM.count(ProgramItemORM.class));
        assertEquals("null" + "", pref("GetBasicData_update") + text(R.id.ProgramName));
    }
}
