/*
 * Static helpers that each forward one call to a platform or media3 API, holding no state: reading
 * from a MediaParser input reader, casting an object to that reader type, building a
 * DelegateLastClassLoader and setting gesture exclusion rects on a time bar.
 */
package androidx.tracing;

import android.media.MediaParser;

import androidx.media3.ui.DefaultTimeBar;

import dalvik.system.DelegateLastClassLoader;

import java.util.List;

public final class Trace$$ExternalSyntheticApiModelOutline0 {
    public static int read(MediaParser.InputReader inputReader, byte[] buffer, int offset, int length) throws java.io.IOException {
        return inputReader.read(buffer, offset, length);
    }

    /**
     * A non-null argument of any other type fails here with ClassCastException.
     */
    public static MediaParser.InputReader asInputReader(Object inputReader) {
        return (MediaParser.InputReader) inputReader;
    }

    public static DelegateLastClassLoader newDelegateLastClassLoader(String dexPath, ClassLoader parent) {
        return new DelegateLastClassLoader(dexPath, parent);
    }

    public static void m() {
    }

    public static void setSystemGestureExclusionRects(DefaultTimeBar defaultTimeBar, List rects) {
        defaultTimeBar.setSystemGestureExclusionRects(rects);
    }
}
