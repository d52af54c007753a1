/*
 * Sets both scales at once and gives a view's on-screen centre from getLocationOnScreen plus half
 * its size.
 */
package com.jalridex.olislibrary_v3.tool;

import android.view.View;

public class ViewTools {

    public static void setScale(View view, float scale) {
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    /**
     * 取得View中心點在螢幕上的X
     */
    public static float getLocationCenterX(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Divides by 2f so an odd size keeps its half pixel; a width of 101 at x 20 gives 70.5.
        return location[0] + view.getWidth() / 2f;
    }

    /**
     * 取得View中心點在螢幕上的Y
     */
    public static float getLocationCenterY(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1] + view.getHeight() / 2f;
    }
}
