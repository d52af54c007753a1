/*
 * A RelativeLayout with no behaviour of its own: the one-argument constructor serves creation in
 * code, and the two-argument one serves inflation from XML attributes.
 */
package com.jalridex.olislibrary_v3.view.RelativeLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 全螢幕 Fragment 的根 View (轉場 animator 直接動 translationX)
 */
public class SlidingRelativeLayout extends RelativeLayout {

    public SlidingRelativeLayout(Context context) {
        super(context);
    }

    public SlidingRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
