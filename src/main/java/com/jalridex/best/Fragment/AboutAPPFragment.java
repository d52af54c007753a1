/*
 * Shows a static about screen for the app. onCreateView inflates the layout, logs a screen view,
 * binds the views and sets the status-bar spacer to the height the activity stored. The Back
 * button leaves the screen, and the Olis button logs an event and hands a fixed web address to
 * JAVATool.intentToWeb.
 */
package com.jalridex.best.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalridex.best.MainActivity;
import com.jalridex.best.R;
import com.jalridex.olislibrary_v3.tool.GoogleTool;
import com.jalridex.olislibrary_v3.tool.JAVATool;

public class AboutAPPFragment extends Fragment {
    @BindView(R.id.StatusBar) View mStatusBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_about_app, container, false);

        GoogleTool.sendView("關於好事聯播網 APP");
        // Binding must come before the height line below, because mStatusBar is only assigned by
        // this call.
        ButterKnife.bind(this, rootView);
        JAVATool.initViewGroupFromXML(rootView);
        mStatusBar.getLayoutParams().height = MainActivity.StatusBarHeight;

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.Back)
    public void Back() {
        // Going through the dispatcher lets any registered back callbacks run before the default
        // back handling.
        requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }

    @OnClick(R.id.Olis)
    public void Olis() {
        GoogleTool.sendEvent("關於好事聯播網 APP", "Vendor", "");
        JAVATool.intentToWeb(getActivity(), "http://www.vendor.example");
    }
}
