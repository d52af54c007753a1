/*
 * Test helpers that start the app under Robolectric the way a fresh launch would and then act on
 * it as a user does. They start the local backend once per JVM, reset statics, create the content
 * providers and launch the launcher activity. They then advance the main looper in small real-time
 * slices, so network threads and animations progress together. The finders walk the view tree
 * depth-first, and the text helpers read only visible views, which is how tests assert on what is
 * shown. api skips the app and talks to the backend directly.
 */
package com.jalridex.best;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jalridex.best.Service.StarClockService;
import com.jalridex.olislibrary_v3.tool.JAVATool;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/** Starts the app as Android would, against the backend stand-in, and acts on it as its user does, for the start and the tests. */
public final class App {
    /**
     * Ensures a single start per JVM; it is read and set only under startServer's class lock.
     */
    private static boolean serverUp;

    private App() {
    }

    public static synchronized void startServer() throws Exception {
        if (!serverUp) {
            try {
                backend.StubServer.main(new String[0]);
            } catch (BindException alreadyRunning) {
                // another sandbox of this JVM serves it already
            }
            // Set even after a BindException, so later calls do not try again.
            serverUp = true;
        }
    }

    public static void storeChannel(int channel) {
        // commit writes synchronously, so the value is stored before a following launch reads it.
        JAVATool.getRecordEditor(RuntimeEnvironment.getApplication()).putInt("Channel", channel).commit();
    }

    /**
     * As in a new process: the app's statics start empty, Android binds the app's own services, and
     * frames come as the clock moves (the visualizer's endless animation would keep the looper busy).
     */
    public static void freshProcess() throws Exception {
        startServer();
        // Clears the app's statics, so no instance from an earlier test carries over.
        MainActivity.mRadioService = null;
        MainActivity.mMainActivity = null;
        MainActivity.isMute = false;
        StarClockService.mMediaPlayerService = null;
        // ButterKnife turns clicks back on from a main-looper post, which a test that ended before it ran has dropped.
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // Makes Robolectric bind the real service implementations, so the app's bound services run
        // their own code.
        System.setProperty("robolectric.bindRealServices", "true");
        ShadowChoreographer.setPaused(true);
    }

    @SuppressWarnings("unchecked")
    public static ActivityController<? extends Activity> launch() throws Exception {
        freshProcess();
        android.content.Context context = RuntimeEnvironment.getApplication();
        // Android creates the manifest's content providers before the first activity.
        for (ProviderInfo provider : context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            // Each provider class named in the manifest is built and created with its
            // ProviderInfo, so its onCreate runs before the activity.
            Robolectric.buildContentProvider((Class<? extends ContentProvider>) Class.forName(provider.name))
                    .create(provider);
        }
        // The launcher intent names the entry activity, so the test follows whatever the manifest
        // declares; setup() takes the activity through create, start, post-create, resume and
        // visible.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Runs the main looper for a while, as the device would. */
    public static void run(long millis) {
        // A wall-clock loop in which each slice advances the looper clock by 50 ms and then sleeps
        // 50 ms of real time, giving worker threads time to answer. run(1000) makes about 20
        // slices and moves the looper clock on by about a second.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Runs the main looper, its clock moving on, until the condition holds (60 s at most). */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        // Checked before each 50 ms run and once more in the assert, so a condition met on the
        // last run still passes.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            run(50);
        }
        assertTrue("condition not reached in time", condition.getAsBoolean());
    }

    /** Asks the backend stand-in directly, as another listener's app would. */
    public static JSONObject api(String endpoint, String form) throws Exception {
        startServer();
        HttpURLConnection c = (HttpURLConnection) new URL("https://radio-api.example:8443/radio_api/index.php/" + endpoint).openConnection();
        // setDoOutput turns the request into a POST with the form as its body; reading the input
        // stream sends it and waits for the reply.
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** A tap, then the looper runs as between a user's taps (ButterKnife drops clicks until then). */
    public static void tap(View view) {
        // performClick returns true only when a click listener is attached, so tapping a view
        // without one fails the test.
        assertTrue(view.performClick());
        run(100);
    }

    /** Taps the float button, which slides the content panel in. */
    public static View openPanel(Activity activity) {
        // Uses real touch events rather than performClick, so the button's touch handling runs as
        // it would for a finger.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            activity.findViewById(R.id.FloatButton).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5, 5, 0));
        }
        View content = activity.findViewById(R.id.Content);
        // The panel counts as open once its slide ends at a translation of 0.
        until(() -> content.getTranslationX() == 0);
        return content;
    }

    /** Presses a button of the alert dialog on screen. */
    public static void press(int button) {
        AlertDialog alert = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // The last showing AlertDialog in the shown list is the one pressed.
            if (d instanceof AlertDialog && d.isShowing()) alert = (AlertDialog) d;
        }
        tap(alert.getButton(button));
    }

    /** The next started activity whose intent holds the text, skipping the others; null when none. */
    public static Intent started(String text) {
        // Each polled intent is removed from the queue, including the ones skipped.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.toUri(0).contains(text)) return i;
        }
        return null;
    }

    public static Dialog shownDialog(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Returns the first dialog fragment that has a dialog, in fragment manager order.
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                return ((DialogFragment) fragment).getDialog();
            }
        }
        return null;
    }

    /** The window of the dialog fragment of this type while it is on screen, else null. */
    public static View dialog(FragmentActivity activity, Class<?> type) {
        // Looks up the fragment by a tag equal to the class name, which matches the tag
        // OlisScratchDialog.show uses; the result is null until the dialog is added and showing.
        DialogFragment d = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(type.getName());
        return d == null || !d.isAdded() || d.getDialog() == null || !d.getDialog().isShowing() ? null : d.getDialog().getWindow().getDecorView();
    }

    public static View find(View root, Predicate<View> match) {
        // Preorder and depth-first: the root is tested before its children, and the first match
        // ends the search. Predicates may count their visits, as GuideJobsTest.field does.
        if (match.test(root)) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), match);
            if (found != null) return found;
        }
        return null;
    }

    /** The text of the view with the id: a text view's own, else the shown texts inside it. */
    public static String text(View root, int id) {
        View view = root.findViewById(id);
        // A TextView's own text is returned whether or not the view is visible; any other view
        // gives the visible texts inside it, trimmed.
        return view instanceof TextView ? ((TextView) view).getText().toString() : texts(view).trim();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The shown texts inside the view, a line each. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        texts(view, out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        // An invisible or gone view hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts add no line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
