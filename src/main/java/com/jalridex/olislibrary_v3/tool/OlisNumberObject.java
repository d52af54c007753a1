/*
 * Keeps a design width and the screen's short and long sides, so layouts can be scaled by
 * getScreenWidth() / Width.
 */
package com.jalridex.olislibrary_v3.tool;

import android.content.Context;

/**
 * OlisNumber as an instance, for a layout designed on its own canvas.
 */
public class OlisNumberObject {

    /**
     * Stays 1242 until init gives another design width.
     */
    public float Width = 1242;

    private int ScreenWidth;
    private int ScreenHeight;

    public void init(Context context, float Width, float Height) {
        this.Width = Width;
        int w = context.getResources().getDisplayMetrics().widthPixels;
        int h = context.getResources().getDisplayMetrics().heightPixels;
        // Taking the min and max makes the values the same in either orientation; 1920x1080 and
        // 1080x1920 both give a width of 1080.
        ScreenWidth = Math.min(w, h);
        ScreenHeight = Math.max(w, h);
    }

    public int getScreenWidth() {
        return ScreenWidth;
    }

    public int getScreenHeight() {
        return ScreenHeight;
    }
}
