/*
 * Drives MainActivity under Robolectric for live chat, likes, starred programs, ads and the popup.
 * Each test goes through start() or open(), which launch the app on channel 1 with autoplay off
 * and the player service unbindable. The tests then compare the screen with backend records
 * fetched through api(). Other listeners are simulated in two ways: backend calls made as new
 * users, and entries written under best/1/notify in Firebase, which the app picks up as live
 * updates. The field app keeps the launched controller so that a test can pause, resume or destroy
 * the activity.
 */
package com.jalridex.best;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.jalridex.best.App.*;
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
import com.google.firebase.database.FirebaseDatabase;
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

import java.net.URLEncoder;
import java.time.Duration;
import java.util.Base64;
import java.util.Map;

/** J5 live chat, J6 like, J7 starred programs, J8 ads and popup; other listeners' apps reach the backend over HTTP. */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {
    /**
     * Set by start(). Tests use it to run lifecycle steps, so it holds the controller of the most
     * recent launch.
     */
    private ActivityController<? extends Activity> app;

    @Test
    public void chatShowsLiveEntriesAndSendsAfterGoogleLogin() throws Exception {
        MainActivity a = open();
        View list = openChat(a);
        // The first element of the data array is taken as the newest message on channel 1. The
        // chat list must show it once it has loaded.
        String newest = current(1).getJSONArray("data").getJSONObject(0).getString("content");
        until(() -> texts(list).contains(newest));
        // The message, the now-playing entry and the like all come from outside the app. They must
        // all reach the screen through live updates, without any action in the app.
        String other = newUser();
        api("Msg/SendMsg", "station=1&uidx=" + other + "&msg=" + enc("大家早安"));
        nowPlaying("測試歌手 - 新歌");
        JSONObject like = likeAndPush(other);
        // The count shown must equal like_c from the like reply followed by " 個讚". For example,
        // like_c 12 shows as "12 個讚".
        until(() -> texts(list).contains("大家早安") && text(a, R.id.RadioSong).equals("測試歌手 - 新歌")
                && text(a, R.id.GoodCount).equals(like.optInt("like_c") + " 個讚"));
        // not logged in: the prompt, then Google sign-in, then the message goes out
        type(a, "DJ 早安");
        a.findViewById(R.id.MsgSend).performClick();
        assertEquals("趕快登入～生日時會有明星給你的生日驚喜喔！", message());
        // The positive button of the login prompt opens a chooser. Its item at position 1 is the
        // one that starts Google sign-in.
        press(BUTTON_POSITIVE);
        ((AlertDialog) getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // The sign-in intent is captured rather than run, so the test can answer it with an
        // account it builds itself.
        Intent signIn = shadowOf(a).getNextStartedActivityForResult().intent;
        // the sign-in screen (the host's) answers with the account's Google id token, a JWT of its claims
        String claims = "{\"sub\":\"g7\",\"name\":\"林小美\",\"email\":\"mei@mail.example\",\"picture\":\"http://radio-api.example:8080/g7.png\"}";
        // The token has three dot-separated parts. The middle part carries the claims as unpadded
        // URL-safe Base64, the form a JWT payload takes, and the outer parts are fixed.
        String token = "e30." + Base64.getUrlEncoder().withoutPadding().encodeToString(claims.getBytes("UTF-8")) + ".c2ln";
        // The account is built from JSON through zab and returned under the googleSignInAccount
        // extra with RESULT_OK, as the sign-in screen's result.
        shadowOf(a).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.zab(
                "{\"id\":\"g7\",\"tokenId\":\"" + token + "\",\"expirationTime\":4102444800,\"obfuscatedIdentifier\":\"g7\",\"grantedScopes\":[]}")));
        // After the result, the pending message goes out without a second tap on MsgSend.
        until(() -> texts(list).contains("DJ 早安"));
        assertEquals("Google 登入成功！", ShadowToast.getTextOfLatestToast());
        // The sent row must show the name taken from the token's claims.
        assertTrue(texts(row(list, "DJ 早安")).contains("林小美"));
        // UpdateUser called with the stored uidx returns the user record. The joined string checks
        // in one assertion that the stored name and the server's google_id, name, email and
        // image_url all came from the claims.
        JSONObject me = api("User/UpdateUser", "idx=" + JAVATool.getUidx(a)).getJSONObject("data");
        assertEquals("林小美 g7 林小美 mei@mail.example http://radio-api.example:8080/g7.png", JAVATool.getName(a) + " " + me.getString("google_id")
                + " " + me.getString("name") + " " + me.getString("email") + " " + me.getString("image_url"));
        // A message that was sent clears the input box.
        assertEquals("", text(a, R.id.MsgEditText));
        assertTrue(current(1).getJSONArray("data").toString().contains("DJ 早安"));
    }

    @Test
    public void blankOrCancelledMessagesStayHomeAndOthersCanBeReported() throws Exception {
        MainActivity a = open();
        View list = openChat(a);
        // The current count of messages, used later to show that the cancelled draft was never
        // posted.
        int sent = current(1).getJSONArray("data").length();
        // A whitespace-only message must open no dialog, so the latest dialog has to stay the same
        // object.
        Dialog before = getLatestDialog();
        type(a, "   ");
        a.findViewById(R.id.MsgSend).performClick();
        run(300);
        assertSame(before, getLatestDialog());
        type(a, "留言草稿");
        a.findViewById(R.id.MsgSend).performClick();
        // Declining the login prompt sends nothing and leaves the draft in the box.
        press(BUTTON_NEGATIVE);
        run(1000);
        assertEquals("留言草稿", text(a, R.id.MsgEditText));
        assertEquals(sent, current(1).getJSONArray("data").length());
        // a long press on another listener's message offers a report mail
        api("Msg/SendMsg", "station=1&uidx=" + newUser() + "&msg=" + enc("不當留言"));
        until(() -> row(list, "不當留言") != null);
        // The long-press handler sits on the row's MsgLayout, not on the row view itself.
        row(list, "不當留言").findViewById(R.id.MsgLayout).performLongClick();
        // The report dialog is the platform AlertDialog, unlike the appcompat one used for login,
        // so its title is read through its shadow.
        android.app.AlertDialog report = (android.app.AlertDialog) getLatestDialog();
        assertEquals("尋求支援或檢舉留言？", shadowOf(report).getTitle());
        tap(report.getButton(BUTTON_POSITIVE));
        // The report goes out through a chooser that wraps a mailto intent. Its body quotes the
        // reported message after "留言內容：".
        Intent mail = started(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:", mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("留言內容：不當留言"));
    }

    @Test
    public void likingTheProgramCountsAndFloatsTheAvatar() throws Exception {
        MainActivity a = open();
        openChat(a);
        ViewGroup avatars = a.findViewById(R.id.GoodParent);
        // A one-element array lets the anonymous listener count additions, because a captured
        // local must be effectively final.
        int[] floated = new int[1];
        // Each avatar added to GoodParent is one floating animation, and the test waits for
        // exactly one.
        avatars.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            public void onChildViewAdded(View parent, View child) { floated[0]++; }
            public void onChildViewRemoved(View parent, View child) { }
        });
        int likes = current(1).getInt("like_c");
        // A tap while logged out shows the login prompt. Declining it still records the like.
        a.findViewById(R.id.GoodViewFlipper).performClick();
        assertEquals("趕快登入～才能參加刮刮樂抽獎，生日時還會有明星給你的生日驚喜喔！", message());
        press(BUTTON_NEGATIVE);
        until(() -> floated[0] == 1);
        assertEquals("已讚", text(a, R.id.GoodViewFlipper));
        // The label and the server's like_c must each rise by exactly one.
        assertEquals((likes + 1) + " 個讚", text(a, R.id.GoodCount));
        assertEquals(likes + 1, current(1).getInt("like_c"));
    }

    @Test
    public void likingTwiceARefusalAndAListenerRestart() throws Exception {
        MainActivity a = open();
        a.findViewById(R.id.GoodViewFlipper).performClick();
        press(BUTTON_NEGATIVE);
        until(() -> text(a, R.id.GoodViewFlipper).equals("已讚"));
        int likes = current(1).getInt("like_c");
        String count = text(a, R.id.GoodCount);
        Dialog before = getLatestDialog();
        // A second tap on a program already liked must open no dialog and leave like_c unchanged.
        a.findViewById(R.id.GoodViewFlipper).performClick();
        run(1000);
        assertSame(before, getLatestDialog());
        assertEquals(likes, current(1).getInt("like_c"));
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
        run(500);
        assertEquals(count, text(a, R.id.GoodCount));
        assertEquals("已讚", text(a, R.id.GoodViewFlipper));
    }

    @Test
    public void starFromPlayerStarredListAndGuide() throws Exception {
        MainActivity a = open();
        // The program name on the player is what the starred list row must show.
        String name = text(a, R.id.ProgramName);
        assertEquals("收藏", text(a, R.id.StarText));
        a.findViewById(R.id.StarProgram).performClick();
        until(() -> text(a, R.id.StarText).equals("已收藏"));
        View panel = fragment(a, MainFragment.class).getView();
        panel.findViewById(R.id.NavStar).performClick();
        View starred = fragment(a, StarProgramFragment.class).getView();
        until(() -> row(starred, name) != null);
        // Unstarring from the list empties it and turns the player's label back to 收藏.
        row(starred, name).findViewById(R.id.Star).performClick();
        until(() -> starred.findViewById(R.id.Empty).getVisibility() == View.VISIBLE);
        assertEquals("收藏", text(a, R.id.StarText));
        starred.findViewById(R.id.Back).performClick();
        run(500);
        panel.findViewById(R.id.TabProgram).performClick();
        run(500);
        // Every text contains the empty string, so this call returns the first list row found in
        // the guide pager, searching depth first.
        View guideRow = row(panel.findViewById(R.id.ProgramViewPager), "");
        String starredName = text(guideRow, R.id.Program);
        // Starring that guide row must add its program to the starred list when it is reopened
        // from NavStar.
        guideRow.findViewById(R.id.Star).performClick();
        run(1000);
        panel.findViewById(R.id.NavStar).performClick();
        until(() -> texts(fragment(a, StarProgramFragment.class).getView()).contains(starredName));
    }

    @Test
    public void adsTurnAndOpenTheirTargetsAndThePopupShowsOnce() throws Exception {
        // This test uses start() rather than open(), so the popup is still showing.
        MainActivity a = start();
        View popup = fragment(a, PopupDialog.class).getView();
        assertTrue(texts(popup).contains("APP 改版上線"));
        // Confirm opens the news item the popup announces.
        popup.findViewById(R.id.Confirm).performClick();
        until(() -> texts(fragment(a, NewsDetailFragment.class).getView()).contains("好事聯播網 APP 改版上線"));
        // Pausing and resuming the activity must not bring the popup back.
        app.pause().resume();
        run(1500);
        assertTrue(a.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof PopupDialog));
        // the player's banner: ad 1 (banner), ad 2 (named), ad 3 (web page); ad 4 has ended
        ViewFlipper banner = a.findViewById(R.id.ADViewFlipper);
        // Child 0 is the first ad, whose text is checked below. Tapping it opens
        // GiftDetailFragment.
        until(() -> banner.getDisplayedChild() == 0);
        assertEquals("好事刮刮樂開跑囉", text(a, R.id.ADText));
        banner.performClick();
        fragment(a, GiftDetailFragment.class);
        until(() -> banner.getDisplayedChild() == 1);
        banner.performClick();
        // The web-page ad opens WebViewDialog with a url argument ending in /promo.
        assertTrue(fragment(a, WebViewDialog.class).getArguments().getString("url").endsWith("/promo"));
        ViewFlipper panelBanner = fragment(a, MainFragment.class).getView().findViewById(R.id.ADViewFlipper);
        // Six steps of 5 s each. The panel banner must move to a different child at every step,
        // while the player banner shows either child 1 or the first ad's text; the ended ad never
        // appears.
        for (int i = 0, shown = panelBanner.getDisplayedChild(); i < 6; i++, shown = panelBanner.getDisplayedChild()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertTrue(banner.getDisplayedChild() == 1 || text(a, R.id.ADText).equals("好事刮刮樂開跑囉"));
            assertNotEquals(shown, panelBanner.getDisplayedChild());
        }
        // once the app is left, its banner turns no more and the live entries are no longer heard
        app.pause().stop().destroy();
        // These values are captured after destroy. Later steps of 5 s and a new now-playing entry
        // must change neither of them.
        int shown = banner.getDisplayedChild();
        String song = text(a, R.id.RadioSong);
        nowPlaying("離開後的歌");
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            run(500);
            assertEquals(shown, banner.getDisplayedChild());
        }
        assertEquals(song, text(a, R.id.RadioSong));
    }

    /**
     * Dismisses the popup with Cancel, which leaves the player with no dialog over it.
     */
    private MainActivity open() throws Exception {
        MainActivity a = start();
        fragment(a, PopupDialog.class).getView().findViewById(R.id.Cancel).performClick();
        run(1000);
        return a;
    }

    /** Starts the app on channel 1 and waits for the popup shown after loading. */
    private MainActivity start() throws Exception {
        android.app.Application context = RuntimeEnvironment.getApplication();
        // The player service is not connected (nor does it ask for the phone's state): J3 covers playback.
        shadowOf(context).declareComponentUnbindable(new ComponentName(context, VitamioRadioService.class));
        storeChannel(1);
        JAVATool.getRecordEditor(context).putBoolean("AutoPlay", false).commit();
        app = App.launch();
        MainActivity a = (MainActivity) app.get();
        // Loading counts as done once GoodCount has text and the popup is attached under its class
        // name as its tag.
        until(() -> !text(a, R.id.GoodCount).isEmpty() && a.getSupportFragmentManager().findFragmentByTag(PopupDialog.class.getName()) != null);
        run(500);
        return a;
    }

    /** Taps the chat strip, which scrolls the message list up. */
    private static View openChat(MainActivity a) {
        View strip = a.findViewById(R.id.ShowMsg);
        // A down event and an up event at (10,10), 10 ms apart, make a tap on the strip's touch
        // handling, not a click.
        strip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 10, 0));
        run(800);
        return a.findViewById(R.id.MsgRecyclerView);
    }

    /**
     * Opens the station chooser from RadioLogo and taps the view with the given id in the dialog
     * being shown.
     */
    private static void channel(MainActivity a, int station) {
        a.findViewById(R.id.RadioLogo).performClick();
        run(800);
        shownDialog(a).findViewById(station).performClick();
        run(1500);
    }

    private static void type(MainActivity a, String s) { ((TextView) a.findViewById(R.id.MsgEditText)).setText(s); }

    /**
     * Returns the text of the latest dialog's message view, or null when the dialog has none, as
     * with a list chooser.
     */
    private static String message() {
        TextView v = getLatestDialog().findViewById(android.R.id.message);
        return v == null ? null : v.getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(MainActivity a, Class<T> type) {
        // Fragments are looked up by a tag equal to their class name. The call waits until one has
        // been added.
        until(() -> a.getSupportFragmentManager().findFragmentByTag(type.getName()) != null);
        return (T) a.getSupportFragmentManager().findFragmentByTag(type.getName());
    }

    /** The shown list row that holds the text. */
    private static View row(View v, String text) {
        // A view counts as a row when its parent is a RecyclerView and its texts contain the given
        // text.
        if (v.getParent() instanceof RecyclerView && texts(v).contains(text)) {
            return v;
        }
        View found = null;
        // Otherwise the children are searched depth first, and the loop stops at the first match.
        // The result is null when nothing matches.
        for (int i = 0; found == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            found = row(((ViewGroup) v).getChildAt(i), text);
        }
        return found;
    }

    /**
     * Returns the backend's current program record for a station, carrying piidx, like_c and the
     * message data array.
     */
    private static JSONObject current(int station) throws Exception { return api("Msg/GetCurrentProgramMsg", "station=" + station); }

    /**
     * Creates a user registered as an Android phone and returns its idx.
     */
    private static String newUser() throws Exception { return api("User/CreateUser", "phone_type=android").getString("idx"); }

    /** Likes the current program on channel 1 as the app does: the like, then its notify entry. */
    private static JSONObject likeAndPush(String uidx) throws Exception {
        JSONObject like = api("Like/LikeProgramItem", "uidx=" + uidx + "&piidx=" + current(1).getString("piidx"));
        // The notify entry reuses create_time and data from the like reply, so the app receives
        // the same payload it would get from a real listener.
        entry(like.getLong("create_time"), like.getString("data"));
        return like;
    }

    private static void nowPlaying(String song) throws Exception {
        // A code 70 entry for station 1 carries now_play. It is URL-encoded before it is written.
        entry(System.currentTimeMillis(), enc("{\"code\":70,\"data\":{\"station\":\"1\",\"now_play\":\"" + song + "\"}}"));
    }

    /** Another listener's app writes the entry through the database client, as this app does. */
    private static void entry(long time, String msg) {
        // Each key is "test" plus nanoTime, so successive entries get distinct keys and are added
        // rather than replaced.
        FirebaseDatabase.getInstance().getReference("best/1/notify").updateChildren(Map.of("test" + System.nanoTime(), Map.of("create_time", time, "msg", msg)));
    }

    /**
     * Form-encodes text in UTF-8, so the Chinese messages and spaces survive in query strings.
     */
    private static String enc(String s) throws Exception { return URLEncoder.encode(s, "UTF-8"); }
}
