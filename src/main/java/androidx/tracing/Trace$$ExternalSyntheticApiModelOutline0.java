package androidx.tracing;

import android.media.MediaParser;

import androidx.media3.ui.DefaultTimeBar;

import dalvik.system.DelegateLastClassLoader;

import java.util.List;

/**
 * Callers must check the API level first, since MediaParser, DelegateLastClassLoader and gesture
 * exclusion rects exist only on newer Android releases.
 */
public final class Trace$$ExternalSyntheticApiModelOutline0 {
    public static int m(MediaParser.InputReader inputReader, byte[] bArr, int i, int i2) throws java.io.IOException {
        // Returns -1 once the input is exhausted.
        return inputReader.read(bArr, i, i2);
    }

    public static MediaParser.InputReader m(Object obj) {
        return (MediaParser.InputReader) obj;
    }

    public static DelegateLastClassLoader m(String str, ClassLoader classLoader) {
        return new DelegateLastClassLoader(str, classLoader);
    }

    public static void m() {
    }

    public static void m(DefaultTimeBar defaultTimeBar, List list) {
        defaultTimeBar.setSystemGestureExclusionRects(list);
    }
}
