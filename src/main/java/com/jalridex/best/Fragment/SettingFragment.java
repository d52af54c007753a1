/*
 * Builds the settings screen from stored records and writes each change straight back.
 * onCreateView binds the views and wires the two switches. initView refreshes the name, login
 * state, alarm type, chosen star clocks and both times, and it runs again each time the fragment
 * is shown. A single onClick handler dispatches on the tapped row's id to dialogs, the time
 * picker, login calls or new screens added through MainActivity.
 */
package com.jalridex.best.Fragment;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalridex.best.API;
import com.jalridex.best.Dialog.EditNameDialog;
import com.jalridex.best.MainActivity;
import com.jalridex.best.R;
import com.jalridex.best.Service.OlisAlarmReceiver;
import com.jalridex.olislibrary_v3.tool.GoogleTool;
import com.jalridex.olislibrary_v3.tool.JAVATool;

import java.util.Locale;

/**
 * Settings screen. Each row writes the record key its reader uses: "AutoPlay" (MainActivity,
 * VitamioRadioService), "push" (MainActivity, MyFirebaseMessagingService), "AlarmType",
 * Star_ and Sleep_ hour and minute (OlisAlarmReceiver); the star-clock choice is made in
 * StarClockListFragment.
 */
public class SettingFragment extends Fragment {
    @BindView(R.id.StatusBar) View mStatusBar;
    @BindView(R.id.NameText) TextView mNameText;
    @BindView(R.id.FaceBookText) TextView mFaceBookText;
    @BindView(R.id.AlarmText) TextView mAlarmText;
    @BindView(R.id.StarText) TextView mStarText;
    @BindView(R.id.StarClock) View mStarClock;
    @BindView(R.id.StarClockText) TextView mStarClockText;
    @BindView(R.id.SleepText) TextView mSleepText;
    @BindView(R.id.AutoPlay) Switch mAutoPlay;
    @BindView(R.id.Push) Switch mPush;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_setting, container, false);
        GoogleTool.sendView("設定");
        ButterKnife.bind(this, rootView);
        JAVATool.initViewGroupFromXML(rootView);
        mStatusBar.getLayoutParams().height = MainActivity.StatusBarHeight;

        // Both switches default to on when no record exists yet, and each toggle is written at
        // once with apply(), which saves in the background.
        mAutoPlay.setChecked(JAVATool.getRecord(getActivity()).getBoolean("AutoPlay", true));
        mAutoPlay.setOnCheckedChangeListener((b, isChecked) -> JAVATool.getRecordEditor(getActivity()).putBoolean("AutoPlay", isChecked).apply());
        mPush.setChecked(JAVATool.getRecord(getActivity()).getBoolean("push", true));
        mPush.setOnCheckedChangeListener((b, isChecked) -> JAVATool.getRecordEditor(getActivity()).putBoolean("push", isChecked).apply());
        initView();
        return rootView;
    }

    // Shown again when a screen added above it (such as the star-clock list) is popped.
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) initView();
    }

    public void initName() {
        mNameText.setText(JAVATool.getName(getActivity()));
    }

    private void initView() {
        initName();
        mFaceBookText.setText(JAVATool.isHaveFBID(getActivity()) ? "已登入" : "未登入");
        // With no stored type the first of the two labels is assumed, and the star-clock row is
        // shown only when the other type is stored.
        String type = JAVATool.getRecord(getActivity()).getString("AlarmType", "電台鬧鐘");
        mAlarmText.setText(type);
        mStarClock.setVisibility("電台鬧鐘".equals(type) ? View.GONE : View.VISIBLE);
        String titles = JAVATool.getRecord(getActivity()).getString("starClock.title", "");
        // An empty title list means no clock is ticked and shows a placeholder label instead.
        mStarClockText.setText(titles.isEmpty() ? "未選擇" : titles);
        initTime("Star", mStarText);
        initTime("Sleep", mSleepText);
    }

    private void initTime(String key, TextView text) {
        // -1 marks a time never set; otherwise both parts are zero-padded, so hour 7 and minute 5
        // show as 07:05, and Locale.US keeps the digits ASCII whatever the device locale.
        int hour = JAVATool.getRecord(getActivity()).getInt(key + "_hour", -1);
        int minute = JAVATool.getRecord(getActivity()).getInt(key + "_minute", -1);
        text.setText(hour < 0 ? "未設定" : String.format(Locale.US, "%02d:%02d", hour, minute));
    }

    // Stores the time as key_hour and key_minute and registers the daily alarm of the same name.
    private void pickTime(final String key, final TextView text) {
        int hour = JAVATool.getRecord(getActivity()).getInt(key + "_hour", -1);
        int minute = JAVATool.getRecord(getActivity()).getInt(key + "_minute", -1);
        // The picker opens at the stored time, or at 00:00 when none is set, in 24-hour mode. On
        // confirmation it saves the time, registers the alarm and refreshes the row text.
        new TimePickerDialog(getActivity(), (view, h, m) -> {
            JAVATool.getRecordEditor(getActivity()).putInt(key + "_hour", h).putInt(key + "_minute", m).apply();
            // Any key other than Star registers the sleep alarm, so only Star and Sleep should be
            // passed.
            if (key.equals("Star")) OlisAlarmReceiver.registerStar(getActivity(), h, m);
            else OlisAlarmReceiver.registerSleep(getActivity(), h, m);
            initTime(key, text);
        }, Math.max(hour, 0), Math.max(minute, 0), true).show();
    }

    @OnClick({R.id.Back, R.id.Name, R.id.FaceBook, R.id.Alarm, R.id.Star, R.id.StarClock, R.id.Sleep,
            R.id.AboutAPP, R.id.AboutBest, R.id.ContactBest, R.id.Feedback})
    public void onClick(View v) {
        // Throws if the fragment is detached, and assumes the host is MainActivity.
        MainActivity activity = (MainActivity) requireActivity();
        switch (v.getId()) {
            case R.id.Back:
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            case R.id.Name:
                EditNameDialog.showInstance(activity, JAVATool.getScreenShot(activity));
                break;
            case R.id.FaceBook:
                // Login and logout answer later, so the screen is refreshed only if the fragment
                // is still added by then.
                if (!JAVATool.isHaveFBID(activity)) API.Login(activity, json -> { if (isAdded()) initView(); });
                else API.FBLogout(activity, json -> {
                    // The stored id is cleared and the login label updated only when isJsonCode500
                    // reports true for the response; otherwise the state stays as it was.
                    if (isAdded() && JAVATool.isJsonCode500(json)) {
                        JAVATool.setFBID(activity, "");
                        initView();
                    }
                });
                break;
            case R.id.Alarm:
                String[] types = {"電台鬧鐘", "明星鬧鐘"};
                // i indexes types, so the stored string is always exactly one of the two labels
                // that initView compares against.
                new AlertDialog.Builder(activity).setItems(types, (d, i) -> {
                    JAVATool.getRecordEditor(activity).putString("AlarmType", types[i]).apply();
                    initView();
                    // The permission check follows every choice, whichever type was picked.
                    activity.checkStarClockPermission();
                }).show();
                break;
            case R.id.Star:
                pickTime("Star", mStarText);
                break;
            case R.id.Sleep:
                pickTime("Sleep", mSleepText);
                break;
            case R.id.StarClock:
                // Each row opens its own screen through MainActivity's addFragment, tagged with
                // that screen's class name.
                activity.addFragment(new StarClockListFragment(), StarClockListFragment.class.getName());
                break;
            case R.id.AboutAPP:
                activity.addFragment(new AboutAPPFragment(), AboutAPPFragment.class.getName());
                break;
            case R.id.AboutBest:
                activity.addFragment(new AboutBestFragment(), AboutBestFragment.class.getName());
                break;
            case R.id.ContactBest:
                activity.addFragment(new ContactBestFragment(), ContactBestFragment.class.getName());
                break;
            case R.id.Feedback:
                // If no mail app can take it, the error is only printed.
                try {
                    // The address comes from the service_mail record; with none stored, the mail
                    // app gets an empty recipient.
                    startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + JAVATool.getRecord(activity).getString("service_mail", ""))));
                } catch (Exception e) { e.printStackTrace(); }
                break;
        }
    }
}
