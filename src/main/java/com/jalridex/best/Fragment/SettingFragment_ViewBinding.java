/*
 * Looks up SettingFragment's text, switch and status-bar views by id. It gives eleven clickable
 * rows a debounced listener that passes the tapped view to target.onClick, which tells the rows
 * apart by id. Each clicked view is kept in its own field so unbind() can remove the listeners.
 * unbind() also nulls every bound field and may run only once. A missing view or one of the wrong
 * type fails the constructor with the quoted field name.
 */
package com.jalridex.best.Fragment;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalridex.best.R;

/**
 * Wires SettingFragment's fields, and its eleven clickable rows to the one onClick handler.
 */
public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; null after unbind(), which is how a repeated call is detected.
   */
  private SettingFragment target;

  /**
   * These eleven fields exist only so unbind() can reach the clicked views; of these rows, only
   * StarClock also has a field in the fragment.
   */
  private View backView;

  private View nameView;

  private View faceBookView;

  private View alarmView;

  private View starView;

  private View starClockView;

  private View sleepView;

  private View aboutAPPView;

  private View aboutBestView;

  private View contactBestView;

  private View feedbackView;

  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    // The first five fields are bound before the click rows and the other four after them; every
    // lookup is independent, so the order changes nothing.
    target.mStatusBar = Utils.findRequiredView(source, R.id.StatusBar, "field 'mStatusBar'");
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.NameText, "field 'mNameText'", TextView.class);
    target.mFaceBookText = Utils.findRequiredViewAsType(source, R.id.FaceBookText, "field 'mFaceBookText'", TextView.class);
    target.mAlarmText = Utils.findRequiredViewAsType(source, R.id.AlarmText, "field 'mAlarmText'", TextView.class);
    target.mStarText = Utils.findRequiredViewAsType(source, R.id.StarText, "field 'mStarText'", TextView.class);
    // view is reused for each row: it is stored in that row's field before the next lookup
    // replaces it.
    View view;
    view = Utils.findRequiredView(source, R.id.Back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, whose id onClick switches on; the same body is repeated for every
        // row.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Name, "method 'onClick'");
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.FaceBook, "method 'onClick'");
    faceBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Alarm, "method 'onClick'");
    alarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Star, "method 'onClick'");
    starView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // StarClock is both the field mStarClock, whose visibility initView sets, and a click row, so
    // one lookup serves both.
    view = Utils.findRequiredView(source, R.id.StarClock, "field 'mStarClock' and method 'onClick'");
    target.mStarClock = view;
    starClockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Sleep, "method 'onClick'");
    sleepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.AboutAPP, "method 'onClick'");
    aboutAPPView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.AboutBest, "method 'onClick'");
    aboutBestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ContactBest, "method 'onClick'");
    contactBestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Feedback, "method 'onClick'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // initView writes to mStarClockText and mSleepText, so both must be bound before onCreateView
    // calls it, which holds once this constructor returns.
    target.mStarClockText = Utils.findRequiredViewAsType(source, R.id.StarClockText, "field 'mStarClockText'", TextView.class);
    target.mSleepText = Utils.findRequiredViewAsType(source, R.id.SleepText, "field 'mSleepText'", TextView.class);
    // The two switches must be of type Switch; a view of another class fails here.
    target.mAutoPlay = Utils.findRequiredViewAsType(source, R.id.AutoPlay, "field 'mAutoPlay'", Switch.class);
    target.mPush = Utils.findRequiredViewAsType(source, R.id.Push, "field 'mPush'", Switch.class);
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    // Fails fast on a repeated call, and target is cleared right after so this check stays
    // correct.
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

    // Each listener holds the fragment through the captured target, so removing them stops the
    // rows from referring to it.
    backView.setOnClickListener(null);
    backView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    faceBookView.setOnClickListener(null);
    faceBookView = null;
    alarmView.setOnClickListener(null);
    alarmView = null;
    starView.setOnClickListener(null);
    starView = null;
    starClockView.setOnClickListener(null);
    starClockView = null;
    sleepView.setOnClickListener(null);
    sleepView = null;
    aboutAPPView.setOnClickListener(null);
    aboutAPPView = null;
    aboutBestView.setOnClickListener(null);
    aboutBestView = null;
    contactBestView.setOnClickListener(null);
    contactBestView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
  }
}
