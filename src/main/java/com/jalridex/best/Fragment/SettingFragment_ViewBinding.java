package com.jalridex.best.Fragment;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalridex.best.R;

/**
 * Binds SettingFragment's fields, and its eleven clickable rows to the one onClick handler.
 */
public class SettingFragment_ViewBinding implements Unbinder {
    private static final int[] CLICK_IDS = {R.id.Back, R.id.Name, R.id.FaceBook, R.id.Alarm, R.id.Star,
            R.id.StarClock, R.id.Sleep, R.id.AboutAPP, R.id.AboutBest, R.id.ContactBest, R.id.Feedback};
    private SettingFragment target;
    private final View[] clickViews = new View[CLICK_IDS.length];

    public SettingFragment_ViewBinding(final SettingFragment target, View source) {
        this.target = target;
        target.mStatusBar = Utils.findRequiredView(source, R.id.StatusBar, "field 'mStatusBar'");
        target.mNameText = Utils.findRequiredViewAsType(source, R.id.NameText, "field 'mNameText'", TextView.class);
        target.mFaceBookText = Utils.findRequiredViewAsType(source, R.id.FaceBookText, "field 'mFaceBookText'", TextView.class);
        target.mAlarmText = Utils.findRequiredViewAsType(source, R.id.AlarmText, "field 'mAlarmText'", TextView.class);
        target.mStarText = Utils.findRequiredViewAsType(source, R.id.StarText, "field 'mStarText'", TextView.class);
        target.mStarClock = Utils.findRequiredView(source, R.id.StarClock, "field 'mStarClock'");
        target.mStarClockText = Utils.findRequiredViewAsType(source, R.id.StarClockText, "field 'mStarClockText'", TextView.class);
        target.mSleepText = Utils.findRequiredViewAsType(source, R.id.SleepText, "field 'mSleepText'", TextView.class);
        target.mAutoPlay = Utils.findRequiredViewAsType(source, R.id.AutoPlay, "field 'mAutoPlay'", Switch.class);
        target.mPush = Utils.findRequiredViewAsType(source, R.id.Push, "field 'mPush'", Switch.class);
        for (int i = 0; i < CLICK_IDS.length; i++) {
            clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onClick'");
            clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }
    }

    @Override public void unbind() {
        SettingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mStatusBar = null;
        target.mNameText = null;
        target.mFaceBookText = null;
        target.mAlarmText = null;
        target.mStarText = null;
        target.mStarClock = null;
        target.mStarClockText = null;
        target.mSleepText = null;
        target.mAutoPlay = null;
        target.mPush = null;
        for (int i = 0; i < clickViews.length; i++) {
            clickViews[i].setOnClickListener(null);
            clickViews[i] = null;
        }
    }
}
