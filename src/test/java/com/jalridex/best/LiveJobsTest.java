package com.jalridex.best;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.jalridex.best.Dialog.PopupDialog;
import com.jalridex.best.Fragment.GiftDetailFragment;
import com.jalridex.best.Fragment.MainFragment;
import com.jalridex.best.Fragment.NewsDetailFragment;
import com.jalridex.best.Fragment.StarProgramFragment;
import com.jalridex.best.Service.VitamioRadioService;
import com.jalridex.olislibrary_v3.tool.JAVATool;
import com.jalridex.olislibrary_v3.view.DialogFragment.WebViewDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** J5 live chat, J6 like, J7 starred programs, J8 ads and popup; other listeners' apps reach the backend over HTTP. */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {
    private ActivityController<? extends Activity> app;

    @Test
    public void chatShowsLiveEntriesAndSendsAfterGoogleLogin() throws Exception {
        MainActivity a = open();
        View list = openChat(a);
        String newest = current(1).getJSONArray("data").getJSONObject(0).getString("content");
        until(() -> texts(list).contains(newest));
        String other = newUser();
        api("Msg/SendMsg", "station=1&uidx=" + other + "&msg=" + enc("大家早安"));
        nowPlaying("測試歌手 - 新歌");
        JSONObject like = likeAndPush(other);
        until(() -> texts(list).contains("大家早安") && text(a, R.id.RadioSong).equals("測試歌手 - 新歌")
                && text(a, R.id.GoodCount).equals(like.optInt("like_c") + " 個讚"));
        // not logged in: the prompt, then Google sign-in, then the message goes out
        type(a, "DJ 早安");
        a.findViewById(R.id.MsgSend).performClick();
        assertEquals("趕快登入～生日時會有明星給你的生日驚喜喔！", message());
        press(BUTTON_POSITIVE);
        ((AlertDialog) getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent signIn = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.zab(
                "{\"id\":\"g7\",\"tokenId\":\"google-7\",\"expirationTime\":4102444800,\"obfuscatedIdentifier\":\"g7\",\"grantedScopes\":[]}")));
        until(() -> texts(list).contains("DJ 早安"));
        assertEquals("Google 登入成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(a, R.id.MsgEditText));
        assertTrue(current(1).getJSONArray("data").toString().contains("DJ 早安"));
    }

    @Test
    public void blankOrCancelledMessagesStayHomeAndOthersCanBeReported() throws Exception {
        MainActivity a = open();
        View list = openChat(a);
        int sent = current(1).getJSONArray("data").length();
        Dialog before = getLatestDialog();
        type(a, "   ");
        a.findViewById(R.id.MsgSend).performClick();
        App.run(300);
        assertSame(before, getLatestDialog());
        type(a, "留言草稿");
        a.findViewById(R.id.MsgSend).performClick();
        press(BUTTON_NEGATIVE);
        App.run(1000);
        assertEquals("留言草稿", text(a, R.id.MsgEditText));
        assertEquals(sent, current(1).getJSONArray("data").length());
        // a long press on another listener's message offers a report mail
        api("Msg/SendMsg", "station=1&uidx=" + newUser() + "&msg=" + enc("不當留言"));
        until(() -> row(list, "不當留言") != null);
        row(list, "不當留言").findViewById(R.id.MsgLayout).performLongClick();
        android.app.AlertDialog report = (android.app.AlertDialog) getLatestDialog();
        assertEquals("尋求支援或檢舉留言？", shadowOf(report).getTitle());
        report.getButton(BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser;
        do {
            chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!Intent.ACTION_CHOOSER.equals(chooser.getAction()));
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:", mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("留言內容：不當留言"));
    }

    @Test
    public void likingTheProgramCountsAndFloatsTheAvatar() throws Exception {
        MainActivity a = open();
        openChat(a);
        ViewGroup avatars = a.findViewById(R.id.GoodParent);
        int[] floated = new int[1];
        avatars.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            public void onChildViewAdded(View parent, View child) { floated[0]++; }
            public void onChildViewRemoved(View parent, View child) { }
        });
        int likes = current(1).getInt("like_c");
        a.findViewById(R.id.GoodViewFlipper).performClick();
        assertEquals("趕快登入～才能參加刮刮樂抽獎，生日時還會有明星給你的生日驚喜喔！", message());
        press(BUTTON_NEGATIVE);
        until(() -> floated[0] == 1);
        assertEquals("已讚", text(a, R.id.GoodViewFlipper));
        assertEquals((likes + 1) + " 個讚", text(a, R.id.GoodCount));
        assertEquals(likes + 1, current(1).getInt("like_c"));
    }

    @Test
    public void likingTwiceARefusalAndAListenerRestart() throws Exception {
        MainActivity a = open();
        int likes = current(1).getInt("like_c");
        a.findViewById(R.id.GoodViewFlipper).performClick();
        press(BUTTON_NEGATIVE);
        until(() -> text(a, R.id.GoodCount).equals((likes + 1) + " 個讚"));
        likeAndPush(newUser());
        until(() -> text(a, R.id.GoodCount).equals((likes + 2) + " 個讚"));
        Dialog before = getLatestDialog();
        a.findViewById(R.id.GoodViewFlipper).performClick();
        App.run(1000);
        assertSame(before, getLatestDialog());
        assertEquals(likes + 2, current(1).getInt("like_c"));
        // channel 2: this account liked it on another device; refused, and no second login prompt
        channel(a, R.id.Best903);
        api("Like/LikeProgramItem", "uidx=" + JAVATool.getUidx(a) + "&piidx=" + current(2).getString("piidx"));
        a.findViewById(R.id.GoodViewFlipper).performClick();
        until(() -> "你已經按過讚了".equals(message()));
        assertEquals("按讚", text(a, R.id.GoodViewFlipper));
        // back on channel 1 the listener starts again: the old like entry must not bring back its count
        channel(a, R.id.Best989);
        nowPlaying("重新聽歌");
        until(() -> text(a, R.id.RadioSong).equals("重新聽歌"));
        App.run(500);
        assertEquals((likes + 2) + " 個讚", text(a, R.id.GoodCount));
        assertEquals("已讚", text(a, R.id.GoodViewFlipper));
    }

    @Test
    public void starFromPlayerStarredListAndGuide() throws Exception {
        MainActivity a = open();
        String name = text(a, R.id.ProgramName);
        assertEquals("收藏", text(a, R.id.StarText));
        a.findViewById(R.id.StarProgram).performClick();
        until(() -> text(a, R.id.StarText).equals("已收藏"));
        View panel = fragment(a, MainFragment.class).getView();
        panel.findViewById(R.id.NavStar).performClick();
        View starred = fragment(a, StarProgramFragment.class).getView();
        row(starred, name).findViewById(R.id.Star).performClick();
        until(() -> starred.findViewById(R.id.Empty).getVisibility() == View.VISIBLE);
        assertEquals("收藏", text(a, R.id.StarText));
        starred.findViewById(R.id.Back).performClick();
        App.run(500);
        panel.findViewById(R.id.TabProgram).performClick();
        App.run(500);
        View guideRow = row(panel.findViewById(R.id.ProgramViewPager), "");
        String starredName = text(guideRow, R.id.Program);
        guideRow.findViewById(R.id.Star).performClick();
        App.run(1000);
        panel.findViewById(R.id.NavStar).performClick();
        until(() -> texts(fragment(a, StarProgramFragment.class).getView()).contains(starredName));
    }

    @Test
    public void adsTurnAndOpenTheirTargetsAndThePopupShowsOnce() throws Exception {
        MainActivity a = start();
        View popup = fragment(a, PopupDialog.class).getView();
        assertTrue(texts(popup).contains("APP 改版上線"));
        popup.findViewById(R.id.Confirm).performClick();
        until(() -> texts(fragment(a, NewsDetailFragment.class).getView()).contains("好事聯播網 APP 改版上線"));
        app.pause().resume();
        App.run(1500);
        assertTrue(a.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof PopupDialog));
        // the player's banner: ad 1 (banner), ad 2 (named), ad 3 (web page); ad 4 has ended
        ViewFlipper banner = a.findViewById(R.id.ADViewFlipper);
        until(() -> banner.getDisplayedChild() == 0);
        assertEquals("好事刮刮樂開跑囉", text(a, R.id.ADText));
        banner.performClick();
        fragment(a, GiftDetailFragment.class);
        until(() -> banner.getDisplayedChild() == 1);
        banner.performClick();
        assertTrue(fragment(a, WebViewDialog.class).getArguments().getString("url").endsWith("/promo"));
        ViewFlipper panelBanner = fragment(a, MainFragment.class).getView().findViewById(R.id.ADViewFlipper);
        for (int i = 0, shown = panelBanner.getDisplayedChild(); i < 6; i++, shown = panelBanner.getDisplayedChild()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertTrue(banner.getDisplayedChild() == 1 || text(a, R.id.ADText).equals("好事刮刮樂開跑囉"));
            assertNotEquals(shown, panelBanner.getDisplayedChild());
        }
    }

    private MainActivity open() throws Exception {
        MainActivity a = start();
        fragment(a, PopupDialog.class).getView().findViewById(R.id.Cancel).performClick();
        App.run(1000);
        return a;
    }

    /** Starts the app on channel 1 and waits for the popup shown after loading. */
    private MainActivity start() throws Exception {
        android.app.Application context = RuntimeEnvironment.getApplication();
        // ButterKnife turns clicks back on from a main-looper post, which a test that ended before it ran has dropped.
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // Robolectric gives no binder for the player service, and the visualizer would run without end; J3 covers playback.
        shadowOf(context).declareComponentUnbindable(new ComponentName(context, VitamioRadioService.class));
        App.storeChannel(1);
        JAVATool.getRecordEditor(context).putBoolean("AutoPlay", false).commit();
        app = App.launch();
        MainActivity a = (MainActivity) app.get();
        until(() -> !text(a, R.id.GoodCount).isEmpty() && a.getSupportFragmentManager().findFragmentByTag(PopupDialog.class.getName()) != null);
        App.run(500);
        return a;
    }

    /** Taps the chat strip, which scrolls the message list up. */
    private static View openChat(MainActivity a) {
        View strip = a.findViewById(R.id.ShowMsg);
        strip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 10, 0));
        App.run(800);
        return a.findViewById(R.id.MsgRecyclerView);
    }

    private static void channel(MainActivity a, int station) {
        a.findViewById(R.id.RadioLogo).performClick();
        App.run(800);
        App.shownDialog(a).findViewById(station).performClick();
        App.run(1500);
    }

    private static void type(MainActivity a, String s) { ((TextView) a.findViewById(R.id.MsgEditText)).setText(s); }

    private static void press(int button) {
        ((AlertDialog) getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String message() {
        TextView v = getLatestDialog().findViewById(android.R.id.message);
        return v == null ? null : v.getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(MainActivity a, Class<T> type) {
        until(() -> a.getSupportFragmentManager().findFragmentByTag(type.getName()) != null);
        return (T) a.getSupportFragmentManager().findFragmentByTag(type.getName());
    }

    private static String text(Activity a, int id) { return text(a.getWindow().getDecorView(), id); }

    private static String text(View v, int id) { return texts(v.findViewById(id)).trim(); }

    private static String texts(View v) {
        StringBuilder out = new StringBuilder();
        App.texts(v, out);
        return out.toString();
    }

    /** The shown list row that holds the text. */
    private static View row(View v, String text) {
        if (v.getParent() instanceof RecyclerView && texts(v).contains(text)) {
            return v;
        }
        View found = null;
        for (int i = 0; found == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            found = row(((ViewGroup) v).getChildAt(i), text);
        }
        return found;
    }

    /** Runs the main looper, its clock moving on, until the condition holds (60 s at most). */
    private static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            java.util.concurrent.locks.LockSupport.parkNanos(20_000_000);
        }
        assertTrue("condition not reached in time", condition.getAsBoolean());
    }

    private static JSONObject current(int station) throws Exception { return api("Msg/GetCurrentProgramMsg", "station=" + station); }

    private static String newUser() throws Exception { return api("User/CreateUser", "phone_type=android").getString("idx"); }

    /** Likes the current program on channel 1 as the app does: the like, then its notify entry. */
    private static JSONObject likeAndPush(String uidx) throws Exception {
        JSONObject like = api("Like/LikeProgramItem", "uidx=" + uidx + "&piidx=" + current(1).getString("piidx"));
        entry(like.getLong("create_time"), like.getString("data"));
        return like;
    }

    private static void nowPlaying(String song) throws Exception {
        entry(System.currentTimeMillis(), enc("{\"code\":70,\"data\":{\"station\":\"1\",\"now_play\":\"" + song + "\"}}"));
    }

    private static void entry(long time, String msg) throws Exception {
        send("PUT", "/firebase/best/1/notify/test" + System.nanoTime() + ".json", "{\"create_time\":" + time + ",\"msg\":\"" + msg + "\"}");
    }

    private static JSONObject api(String endpoint, String form) throws Exception { return new JSONObject(send("POST", "/radio_api/index.php/" + endpoint, form)); }

    private static String enc(String s) throws Exception { return URLEncoder.encode(s, "UTF-8"); }

    private static String send(String method, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://radio-api.example:8080" + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Content-Type", body.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes("UTF-8"));
        }
        return new String(c.getInputStream().readAllBytes(), "UTF-8");
    }
}
