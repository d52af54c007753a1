/*
 * Robolectric tests of the program guide, song chart and scratch-card gift screens. Each test
 * starts the app fresh, opens a tab of the float panel and drives it with taps and touch strokes
 * while the main looper advances in slices. They check what the screens show, what the app stores
 * in its preferences and in DrawORM, and the backend's own state, read through direct posts as the
 * same user. The scratch helpers find the card dialog by class name, stroke its cover with real
 * touch events and reach the form fields by their order in the view tree; tick spaces taps past
 * the 500 ms click guard.
 */
package com.jalridex.best;

import static com.jalridex.best.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.*;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalridex.best.Dialog.*;
import com.jalridex.best.ORM.DrawORM;
import com.jalridex.olislibrary_v3.tool.*;
import com.jalridex.olislibrary_v3.view.ScratchView.OlisScratchDialog;

import org.json.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import java.time.Duration;
import java.util.*;

/** J13 program guide, J14 song chart, J15 scratch-card gifts, reached through the float button. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the scratch card counts real pixels
public class GuideJobsTest {
    private MainActivity app;

    @Test
    public void programGuide() throws Exception {
        View panel = openTab(R.id.TabProgram, false);
        ViewPager days = panel.findViewById(R.id.ProgramViewPager);
        Calendar day = Calendar.getInstance();
        // A time before 05:00 counts toward the previous day's page.
        day.add(Calendar.HOUR_OF_DAY, -5); // a day's page runs from 05:00 to 05:00
        // (DAY_OF_WEEK + 5) % 7 puts Monday first: Monday is 2 and gives 0, and Sunday is 1 and
        // gives 6.
        assertEquals((day.get(Calendar.DAY_OF_WEEK) + 5) % 7, days.getCurrentItem());
        // The current day's page lists the program named on the radio screen.
        assertTrue(texts(page(days)).contains(text(app.findViewById(R.id.RadioLayout), R.id.ProgramName)));

        panel.findViewById(R.id.Day7).performClick();
        RecyclerView sunday = (RecyclerView) page(days, 6);
        // After Sunday is chosen, an unselected day's alpha is half of the selected day's.
        assertEquals(0.5f, panel.findViewById(R.id.Day1).getAlpha() / panel.findViewById(R.id.Day7).getAlpha(), 0f);
        assertTrue(texts(sunday).startsWith("05:00~12:00\n週末派對\n阿好\n12:00~18:00\n午間好歌\n"));
        // Tapping the first row opens the DJ dialog for that program.
        sunday.getChildAt(0).performClick();
        until(() -> dialog(app, DJDialog.class) != null);
        assertTrue(texts(dialog(app, DJDialog.class)).contains("阿好\n週末派對\n"));
    }

    @Test
    public void songChart() throws Exception {
        RecyclerView chart = chart();
        assertEquals("本週好歌榜由好事咖啡贊助", text((View) chart.getParent().getParent(), R.id.RankBarSlogan));
        assertEquals("晴天", text(chart.getChildAt(0), R.id.TopSong));
        View second = chart.getChildAt(1);
        assertEquals("田馥甄 — 小幸運 讚", text(second, R.id.Singer) + " " + text(second, R.id.ZanCounter));
        // The server's count before liking; the checks below expect exactly one more, despite two
        // taps.
        int likes = likes("1-12");
        for (int i = 0; i < 2; i++) { // the second tap finds the song liked: nothing more is sent
            second.findViewById(R.id.ZanLayout).performClick();
            // The like is stored in the preferences as "Zan, 1, 12" after the first tap, so the
            // second time the wait holds at once.
            until(() -> record().contains("Zan, 1, 12"));
            tick();
        }
        run(1000);
        assertEquals((likes + 1) + " 個讚", text(second, R.id.ZanCounter));
        assertEquals(likes + 1, likes("1-12"));

        second.performClick();
        until(() -> dialog(app, RankDialog.class) != null);
        View detail = dialog(app, RankDialog.class);
        assertEquals("小幸運 歌手：田馥甄\n專輯：小幸運\n發行：華研", text(detail, R.id.Song) + " " + text(detail, R.id.Info));
        detail.findViewById(R.id.YTLayout).performClick();
        // The video opens in the app's web view activity, with the song's id as an extra.
        Intent video = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName() + " stubsong12", video.getComponent().getClassName() + " " + video.getStringExtra("u2id"));

        // Liked before by this user: the server refuses (495) and the app stores no like.
        assertEquals(500, post("Rank/LikeRankSong", "rank_song", "1-11").getInt("code"));
        chart.getChildAt(0).findViewById(R.id.TopZanLayout).performClick();
        run(1500);
        assertFalse(record().contains("Zan, 1, 11"));
        assertEquals(495, post("Rank/LikeRankSong", "rank_song", "1-12").getInt("code"));
    }

    @Test
    public void scratchCardGifts() throws Exception {
        // Row 0 is the gift opened while logged in, the concert ticket card.
        ViewPager pager = gift(0);
        assertTrue(texts(page(pager)).startsWith("演唱會門票刮刮樂\n"));
        View card = draw(page(pager));
        // Per the assertions, scratching 20% of the height brings the encouraging hint, and 80%
        // brings the prize text.
        scratch(card, 0.2f);
        assertTrue(texts(dialog(app, OlisScratchDialog.class)).startsWith("很好！\n繼續刮開更多範圍\n"));
        scratch(card, 0.8f);
        assertTrue(texts(dialog(app, OlisScratchDialog.class)).contains("恭喜您獲得\n演唱會門票兩張\n"));
        // 下一步 flips the card to the form; sending stores the win's details, which then show on the
        // page and in DrawORM.
        click("下一步");
        fill("小明", "0912345678", "台北市", "2000-01-01");
        click("送出");
        until(() -> "修改中獎資訊".equals(text(page(pager), R.id.JoinText)));
        assertEquals("0912345678", drawn("1").mycontact);
        close();
        page(pager).findViewById(R.id.Join).performClick(); // the stored win opens again, details filled
        until(() -> field(2) != null && "台北市".equals(field(2).getText().toString()));
        close();

        ((View) pager.getParent()).findViewById(R.id.Share).performClick();
        // Sharing starts an external activity, which is the next one recorded.
        assertEquals("com.facebook.FacebookActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        pager.setCurrentItem(2); // swipe to the coffee voucher, then redeem it
        scratch(draw(page(pager, 2)), 0.8f);
        redeem();
        until(() -> texts(dialog(app, OlisScratchDialog.class)).contains("已兌換完成！"));
        // A second redeem, sent directly afterwards, is refused by the server.
        assertEquals("已經兌換過囉", post("Draw/exchange", "daidx", drawn("3").daidx, "dw_idx", drawn("3").dwidx).getString("msg"));
    }

    @Test
    public void giftRules() throws Exception {
        // Not logged in: the draw asks to log in first; cancelling leaves the button usable.
        ViewPager pager = gift(1);
        View join = page(pager).findViewById(R.id.Join);
        // Done twice to show that the first cancel left the button working; tick keeps the second
        // tap from being dropped by the click guard.
        for (int i = 0; i < 2; i++) {
            join.performClick();
            AlertDialog login = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(login.isShowing() && text(login.getWindow().getDecorView(), android.R.id.message).startsWith("趕快登入"));
            login.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            tick();
        }

        // A miss starts the cooldown: the button counts down, taps draw nothing, the server refuses.
        JAVATool.setFBID(app, "fb-7"); // logged in since
        scratch(draw(page(pager)), 0.8f);
        assertTrue(texts(dialog(app, OlisScratchDialog.class)).contains("差一點點，下次再來！"));
        close();
        // The countdown must read between 0:30 and 0:59 before the next steps run.
        until(() -> text(page(pager), R.id.JoinText).matches("0:[345]\\d 後再次抽獎"));
        join.performClick();
        run(500);
        // A tap during the cooldown opens no card.
        assertNull(dialog(app, OlisScratchDialog.class));
        // The server also refuses a draw posted directly.
        assertEquals(495, post("Draw/TakeADraw", "didx", "2").getInt("code"));

        // A winner's form with an empty field is not sent.
        pager.setCurrentItem(0);
        scratch(draw(page(pager, 0)), 0.8f);
        click("下一步");
        // The address is left empty.
        fill("小明", "0912345678", "", "2000-01-01");
        click("送出");
        assertEquals("請填寫完整資料！", ShadowToast.getTextOfLatestToast());
        run(1500);
        // Nothing was stored: the name stays empty, and the page still asks for details.
        assertEquals("", drawn("1").myname);
        assertEquals("尚未填寫資料", text(page(pager), R.id.JoinText));
        close();

        // An exchange the server refuses (redeemed already) closes the card and marks nothing.
        pager.setCurrentItem(2);
        scratch(draw(page(pager, 2)), 0.8f);
        DrawORM won = drawn("3");
        // Redeemed through the server first, so the app's own exchange is refused.
        assertEquals(500, post("Draw/exchange", "daidx", won.daidx, "dw_idx", won.dwidx).getInt("code"));
        redeem();
        until(() -> dialog(app, OlisScratchDialog.class) == null);
        // No redeemed marker is written to the preferences.
        assertFalse(record().contains("redeemed" + won.daidx + "-" + won.dwidx));
    }

    @Test
    public void aRefusedDrawLeavesTheButtonUsable() throws Exception {
        ViewPager pager = gift(1);
        JAVATool.setFBID(app, "fb-7");
        assertEquals(500, post("Draw/TakeADraw", "didx", "2").getInt("code")); // a draw this screen did not make: its cooldown runs
        View join = page(pager).findViewById(R.id.Join);
        for (int i = 0; i < 2; i++) { // each tap asks again, and shows the server's answer
            tick();
            join.performClick();
            // Waits for a showing dialog that carries the server's cooldown message, then closes
            // it.
            until(() -> ShadowDialog.getLatestDialog().isShowing() && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("還在冷卻時間內"));
            press(AlertDialog.BUTTON_POSITIVE);
        }
    }

    /** Starts the app (channel 1, AutoPlay off: the radio service is not these jobs' part), taps the float button, then the tab. */
    private View openTab(int tab, boolean loggedIn) throws Exception {
        android.app.Application context = RuntimeEnvironment.getApplication();
        storeChannel(1);
        // Written before launch so the app reads them at start; an empty fb_id means logged out.
        JAVATool.getRecordEditor(context).putBoolean("AutoPlay", false).putString("fb_id", loggedIn ? "fb-7" : "").commit();
        shadowOf(context).grantPermissions(Manifest.permission.INTERNET); // granted at install
        app = (MainActivity) App.launch().get();
        until(() -> app.findViewById(R.id.LoaderLayout).getVisibility() == View.GONE);
        View content = openPanel(app);
        content.findViewById(tab).performClick();
        run(500);
        return content;
    }

    private RecyclerView chart() throws Exception {
        RecyclerView chart = openTab(R.id.TabRank, false).findViewById(R.id.RankRecyclerView);
        until(() -> chart.getChildCount() > 1);
        return chart;
    }

    /** Opens the gift list (logged in for the first gift only), then the gift's detail pager. */
    private ViewPager gift(int row) throws Exception {
        RecyclerView list = openTab(R.id.TabGift, row == 0).findViewById(R.id.GiftRecyclerView);
        // Waits for all three gifts to load and for the wanted row to be bound.
        until(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() > row);
        assertEquals("演唱會門票刮刮樂", text(list.getChildAt(0), R.id.Title));
        list.getChildAt(row).performClick();
        until(() -> app.findViewById(R.id.GiftDetailViewPager) != null);
        run(800);
        return app.findViewById(R.id.GiftDetailViewPager);
    }

    /** Taps the page's join button; returns the scratch card's cover once laid out. */
    private View draw(View page) {
        // tick first, so a tap soon after an earlier one is not dropped.
        tick();
        page.findViewById(R.id.Join).performClick();
        // A cover of width 0 has no bitmap yet, because ScratchView creates it in onSizeChanged.
        until(() -> cover() != null && cover().getWidth() > 0);
        run(500);
        return cover();
    }

    private View cover() {
        View card = dialog(app, OlisScratchDialog.class);
        // Matched by simple class name because ScratchView is a private inner class.
        return card == null ? null : find(card, v -> v.getClass().getSimpleName().equals("ScratchView"));
    }

    /** Strokes the cover row by row from its top down to the given share of its height. */
    private void scratch(View cover, float share) {
        long t = SystemClock.uptimeMillis();
        // All events share one time; each MOVE runs to x = width or x = 0 in turn, one row lower
        // each time, drawing a zigzag.
        cover.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Rows are OlisNumber.getPX(12) apart, less than the cleared stroke width of getPX(30), so
        // neighbouring strokes overlap and the band is cleared without gaps. With a cover 400 high
        // and a share of 0.2, the last row lies at or just above y = 80.
        for (int y = 0, i = 0; y <= cover.getHeight() * share; y += OlisNumber.getPX(12), i++) {
            cover.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, i % 2 == 0 ? cover.getWidth() : 0, y, 0));
        }
        cover.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
        // Leaves time for the posted OnScratchEnough and for the dialog's response to it.
        run(800);
    }

    /** Taps the won card's text, its redeem button, then confirms. */
    private void redeem() {
        click("恭喜你中奬啦");
        click("立即兌換");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** The form's fields: name, phone, address, birth. */
    private EditText field(int n) {
        // find visits views in preorder, and the && lets only EditTexts advance the counter, so n
        // = 0 to 3 picks name, phone, address and birth in the order OlisScratchDialog adds them.
        int[] seen = {0};
        View card = dialog(app, OlisScratchDialog.class);
        return card == null ? null : (EditText) find(card, v -> v instanceof EditText && seen[0]++ == n);
    }

    private void fill(String... values) {
        // Waits past the 300 ms flip to the form.
        run(600);
        for (int i = 0; i < values.length; i++) {
            field(i).setText(values[i]);
        }
    }

    /** Taps the scratch card's shown control whose text starts so. */
    private void click(String text) {
        // Only shown views with a click listener match, so controls on the hidden face and plain
        // labels are skipped.
        View found = find(dialog(app, OlisScratchDialog.class), v -> v instanceof TextView && v.isShown()
                && v.hasOnClickListeners() && ((TextView) v).getText().toString().startsWith(text));
        found.performClick();
        run(600);
    }

    private void close() {
        click("✕");
        until(() -> dialog(app, OlisScratchDialog.class) == null);
    }

    /** Runs the pager's scroll frames (as drawing would) until it settles on the item. */
    private View page(ViewPager pager, int item) {
        int[] settled = {-1};
        // A new listener on each call records the item once scrolling turns idle, and -1 while the
        // pager is moving.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                settled[0] = state == ViewPager.SCROLL_STATE_IDLE ? pager.getCurrentItem() : -1;
            }
        });
        until(() -> {
            // computeScroll advances the pager's scroller, which would otherwise move on only
            // during drawing.
            pager.computeScroll();
            return settled[0] == item;
        });
        return page(pager);
    }

    private static View page(ViewPager pager) {
        // The page on screen is the direct child whose left edge equals the pager's scroll offset.
        return find(pager, v -> v.getParent() == pager && v.getLeft() == pager.getScrollX());
    }

    /** Lets time pass between two taps on a button (a tap within 500 ms is ignored). */
    private static void tick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private android.content.SharedPreferences record() {
        return JAVATool.getRecord(app);
    }

    private static DrawORM drawn(String didx) {
        // The first stored draw for that gift id.
        return DrawORM.find(DrawORM.class, "didx = ?", didx).get(0);
    }

    private int likes(String rankSong) throws Exception {
        // Loops until the song is found; a missing song ends in the JSONException that
        // getJSONObject throws past the end of the array.
        JSONArray songs = post("Rank/GetRank").getJSONArray("data").getJSONObject(0).getJSONArray("songs");
        for (int i = 0; ; i++) {
            if (songs.getJSONObject(i).getString("rank_song").equals(rankSong)) {
                return songs.getJSONObject(i).getInt("likes");
            }
        }
    }

    /** Asks the backend stand-in directly, as this app's user. */
    private JSONObject post(String endpoint, String... pairs) throws Exception {
        // The user's id comes first, then each key and value pair, joined as given without URL
        // encoding.
        String form = "uidx=" + JAVATool.getUidx(app);
        for (int i = 0; i < pairs.length; i += 2) {
            form += "&" + pairs[i] + "=" + pairs[i + 1];
        }
        return api(endpoint, form);
    }
}
