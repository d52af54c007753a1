/*
 * Starts the app through App.launch, lets it run for start.seconds of simulated time, then draws
 * the activity's window into a bitmap and collects its texts with App.texts. If a dialog is
 * showing, its own window is drawn centred over that bitmap and its texts are added after a
 * separator. The PNG and the text file then both show what would sit on top of the screen.
 */
package com.jalridex.best;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.PrintWriter;

/**
 * The start: runs the backend stand-in, then the app as Android would, from the manifest's
 * launcher intent, and writes what the screen shows to target/start.png and target/start.txt.
 * mvn test -Dtest=Start (-Dstart.channel=1 starts with a channel stored).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        String channel = System.getProperty("start.channel");
        if (channel != null) {
            // The channel is stored before launch, so the activity finds it when it starts. A
            // value that is not a number makes parseInt throw and fails the run.
            App.storeChannel(Integer.parseInt(channel));
        }
        ActivityController<? extends Activity> app = App.launch();
        // Integer.getInteger falls back to 8 when start.seconds is unset or not a number, so by
        // default 8 * 1000L = 8000 ms run. The long literal keeps the product a long.
        App.run(Integer.getInteger("start.seconds", 8) * 1000L);
        Activity activity = app.get();
        View screen = activity.getWindow().getDecorView();
        Dialog dialog = App.shownDialog((FragmentActivity) activity);
        // The bitmap takes the decor view's laid-out size. createBitmap throws on a zero width or
        // height, so the screen must be laid out by now.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        screen.draw(canvas);
        StringBuilder texts = new StringBuilder(App.texts(screen));
        if (dialog != null) {
            View top = dialog.getWindow().getDecorView();
            // The dialog's decor view is a separate window with its own size. The canvas is
            // shifted by half the size difference to centre it: a 1080 wide screen and a 900 wide
            // dialog give an x offset of 90.
            canvas.translate((screen.getWidth() - top.getWidth()) / 2f, (screen.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
            texts.append("-- dialog --\n").append(App.texts(top));
        }
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // directory does not exist there.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (PrintWriter out = new PrintWriter("target/start.txt", "UTF-8")) {
            out.print(texts);
        }
        System.out.println(texts);
    }
}
