/*
 * Ignores clicks that come sooner than 500 ms after the last accepted one, and passes the rest on
 * to onSingleClick.
 */
package com.jalridex.olislibrary_v3.view;

import android.os.SystemClock;
import android.view.View;

/**
 * 防止連點: 距上次點擊不足 MIN_CLICK_INTERVAL 的點擊會被忽略
 */
public abstract class OnSingleClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_INTERVAL = 500;
    // So that the first click always goes through, however soon after boot.
    private long mLastClickTime = -MIN_CLICK_INTERVAL;

    /**
     * Receives only the clicks that onClick lets through.
     */
    public abstract void onSingleClick(View v);

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // Ignored clicks do not move mLastClickTime. So with clicks at 1000, 1300 and 1600 ms, the
        // 1300 click is dropped and the 1600 click passes.
        if (now - mLastClickTime < MIN_CLICK_INTERVAL)
            return;
        mLastClickTime = now;
        onSingleClick(v);
    }
}
