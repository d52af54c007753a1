/*
 * Robolectric tests of rules that olislibrary_v3 keeps: the gap between accepted taps, the spring
 * that opens and closes its dialog fragment, back handling with and without a listener, the
 * scratch card's two thresholds, and the string, time and video-id helpers. Anything that depends
 * on time runs on Robolectric's paused main looper, so settle must idle it before animations or
 * delayed posts take effect.
 */
package com.jalridex.olislibrary_v3;

import static com.jalridex.best.App.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.jalridex.olislibrary_v3.tool.GlobalTimeTool;
import com.jalridex.olislibrary_v3.tool.JAVATool;
import com.jalridex.olislibrary_v3.tool.OlisNumber;
import com.jalridex.olislibrary_v3.tool.U2Tool;
import com.jalridex.olislibrary_v3.view.DialogFragment.OlisDialogFragment;
import com.jalridex.olislibrary_v3.view.OnSingleClickListener;
import com.jalridex.olislibrary_v3.view.ScratchView.OlisScratchDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Proxy;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LibraryRulesTest {

    public static class Sheet extends OlisDialogFragment {
        double spring() {
            // Exposes the inherited DialogSpring's current value. The tests treat 1 as fully open
            // and 0 as closed.
            return DialogSpring.getCurrentValue();
        }
    }

    private static FragmentActivity activity() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private static void settle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void aSecondTapWithinTheGapIsDropped() {
        // A one-element array lets the anonymous listener count taps.
        int[] taps = {0};
        View button = new View(RuntimeEnvironment.getApplication());
        button.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                taps[0]++;
            }
        });
        button.performClick(); // the first tap goes through, however soon after boot
        assertEquals(1, taps[0]);
        // Under Robolectric, SystemClock.sleep advances the simulated clock, so the gap is exact:
        // a tap 499 ms after the last accepted one is dropped, and one at 500 ms is accepted.
        SystemClock.sleep(499);
        button.performClick();
        assertEquals(1, taps[0]);
        SystemClock.sleep(1);
        button.performClick();
        assertEquals(2, taps[0]);
    }

    @Test
    public void theDialogOpensOnItsSpringAndBackRunsItBack() {
        FragmentActivity activity = activity();
        Sheet sheet = new Sheet();
        sheet.show(activity, "sheet");
        // 3000 ms is enough for the opening spring to come to rest at 1.
        settle(3000);
        assertEquals(1, sheet.spring(), 0.01);
        View window = sheet.getDialog().getWindow().getDecorView();

        int[] backs = {0};
        // The proxy counts onKeyBack calls. With a listener set, back reaches the listener and the
        // dialog stays open.
        sheet.setDialogListener((OlisDialogFragment.DialogListener) Proxy.newProxyInstance(
                Sheet.class.getClassLoader(), new Class<?>[]{OlisDialogFragment.DialogListener.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("onKeyBack")) backs[0]++;
                    return null;
                }));
        pressBack(window);
        assertEquals(1, backs[0]);
        assertTrue(sheet.getDialog().isShowing());

        sheet.setDialogListener(null); // as BirthdayDialog: back dismisses through the spring
        pressBack(window);
        // Just after back the fragment is still attached. It is removed only once the closing
        // spring has run down to 0.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("sheet"));
        settle(3000);
        assertEquals(0, sheet.spring(), 0.01);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("sheet"));

        // the activity goes away while the closing spring runs: the spring still comes to rest
        ActivityController<FragmentActivity> leaving = Robolectric.buildActivity(FragmentActivity.class).setup();
        Sheet closing = new Sheet();
        closing.show(leaving.get(), "closing");
        settle(3000);
        // Dismissing and then destroying the host while the spring runs checks that the spring
        // still ends at 0.
        closing.dismissAllowingStateLoss();
        leaving.pause().stop().destroy();
        settle(3000);
        assertEquals(0, closing.spring(), 0.01);
    }

    private static void pressBack(View window) {
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scratchingPastTheShareRevealsTheResult() {
        FragmentActivity activity = activity();
        OlisNumber.init(activity, 375, 667);
        boolean[] enough = {false};
        // With 0.1 for the "more" hint and 0.5 for the listener, scratching about a third passes
        // the first threshold but not the second.
        OlisScratchDialog dialog = OlisScratchDialog.showAddressAndBirth(null)
                .setScratchCard(new ColorDrawable(Color.WHITE))
                .setImage(new ColorDrawable(Color.RED), new ColorDrawable(Color.GRAY))
                .setHint("before", "after")
                .setScratchMore(0.1f, "more")
                .setOnScratchListener(0.5f, () -> enough[0] = true);
        dialog.show(activity);
        settle(100);
        View cover = find(dialog.getView(), v -> v.getClass().getSimpleName().equals("ScratchView"));
        int w = cover.getWidth(), h = cover.getHeight();
        // Before any scratching, the centre shows the gray image set second.
        assertEquals(Color.GRAY, seen(cover, w / 2, h / 2));

        scratchRows(cover, 0, h / 3); // about a third
        settle(100);
        assertFalse(enough[0]);
        assertNotNull(find(dialog.getView(), v -> v instanceof TextView && "more".contentEquals(((TextView) v).getText())));

        // Scratching the remaining rows passes 0.5, so the listener fires and the centre now shows
        // the red image.
        scratchRows(cover, h / 3, h);
        settle(100);
        assertTrue(enough[0]);
        assertEquals(Color.RED, seen(cover, w / 2, h / 2));
    }

    private static void scratchRows(View cover, int from, int to) {
        // Each row is one stroke from the left edge to the right edge, 10 px below the last, with
        // all three events sharing one timestamp.
        for (int y = from; y <= to; y += 10) {
            long t = SystemClock.uptimeMillis();
            cover.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, y, 0));
            cover.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, cover.getWidth(), y, 0));
            cover.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, cover.getWidth(), y, 0));
        }
    }

    /** The colour the user sees at (x, y) of the card's front face. */
    private static int seen(View cover, int x, int y) {
        // Drawing the parent face puts the cover over the image beneath it, so the pixel is what
        // the user sees rather than the cover alone.
        View face = (View) cover.getParent();
        Bitmap bitmap = Bitmap.createBitmap(face.getWidth(), face.getHeight(), Bitmap.Config.ARGB_8888);
        face.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    @Test
    public void javaToolRules() throws Exception {
        // Each check is true only for its own code. A different code, or no code at all, gives
        // false.
        assertTrue(JAVATool.isJsonCode500(new JSONObject("{\"code\":500}")));
        assertFalse(JAVATool.isJsonCode500(new JSONObject("{\"code\":495,\"msg\":\"no\"}")));
        assertFalse(JAVATool.isJsonCode500(new JSONObject("{\"msg\":\"no code\"}")));
        assertTrue(JAVATool.isJsonCode495(new JSONObject("{\"code\":495,\"msg\":\"no\"}")));
        assertFalse(JAVATool.isJsonCode495(new JSONObject("{\"code\":500}")));
        assertFalse(JAVATool.isJsonCode495(new JSONObject("{}")));

        TextView text = new TextView(RuntimeEnvironment.getApplication());
        // Text of only spaces, newlines and tabs counts as empty, while any other character makes
        // it not empty.
        text.setText(" \n\t ");
        assertTrue(JAVATool.isStringAllEmpty(text));
        text.setText(" a ");
        assertFalse(JAVATool.isStringAllEmpty(text));
    }

    @Test
    public void timeAndVideoIdRules() {
        String start = "2024-05-06 21:30:00";
        assertEquals(start, GlobalTimeTool.getGlobalTime(start));
        assertEquals("21:30", GlobalTimeTool.getGlobalTime_time(start));
        assertEquals("2024-05-06", GlobalTimeTool.getGlobalTime_date(start));
        long now = System.currentTimeMillis();
        // Formatting now with the sss variant and parsing it back returns the same epoch
        // milliseconds, so that pair keeps millisecond precision.
        assertEquals(now, GlobalTimeTool.getGlobalTimeDatesss(GlobalTimeTool.getGlobalTimesss(now)).getTime());

        // The id is the v parameter up to the next &, or, for a short link, the path up to any ?.
        assertEquals("stubvideo01", U2Tool.getU2IDFromURL("https://www.youtube.com/watch?v=stubvideo01&list=best"));
        assertEquals("stubvideo01", U2Tool.getU2IDFromURL("https://youtu.be/stubvideo01"));
        assertEquals("stubvideo01", U2Tool.getU2IDFromURL("https://youtu.be/stubvideo01?si=share"));
    }
}
