/*
 * Contact screen with four stations, each having a fan-page button and a phone button. Each
 * handler logs an analytics event, then reads its target from the stored record under a numbered
 * key (fanpage1–4 or contact1–4), with an empty string when the key is absent. Fan-page taps hand
 * the address to JAVATool.intentToWeb. Phone taps go through intentToReadyCall, which shows an
 * alert instead of dialling when JAVATool.isCanCall returns false.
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

public class ContactBestFragment extends Fragment {
    @BindView(R.id.StatusBar) View mStatusBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       View rootView = inflater.inflate(R.layout.fragment_contact_best, container, false);
       GoogleTool.sendView("聯絡好事聯播網");
       ButterKnife.bind(this, rootView);
       JAVATool.initViewGroupFromXML(rootView);
       // mStatusBar is only set by the bind call above, so this line must stay after it.
       mStatusBar.getLayoutParams().height = MainActivity.StatusBarHeight;

       return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.FB989)
    public void FB989() {
        GoogleTool.sendEvent("聯絡好事聯播網", "粉絲團", "好事 989");
        // The fanpage number matches the button's position in the list, not its station name;
        // FB989 reads fanpage1, FB953 reads fanpage4.
        JAVATool.intentToWeb(getActivity(), JAVATool.getRecord(getActivity()).getString("fanpage1", ""));
    }

    @OnClick(R.id.FB903)
    public void FB903() {
        GoogleTool.sendEvent("聯絡好事聯播網", "粉絲團", "好事 903");
        JAVATool.intentToWeb(getActivity(), JAVATool.getRecord(getActivity()).getString("fanpage2", ""));
    }

    @OnClick(R.id.FB983)
    public void FB983() {
        GoogleTool.sendEvent("聯絡好事聯播網", "粉絲團", "港都 983");
        JAVATool.intentToWeb(getActivity(), JAVATool.getRecord(getActivity()).getString("fanpage3", ""));
    }

    @OnClick(R.id.FB953)
    public void FB953() {
        GoogleTool.sendEvent("聯絡好事聯播網", "粉絲團", "好事 953");
        JAVATool.intentToWeb(getActivity(), JAVATool.getRecord(getActivity()).getString("fanpage4", ""));
    }

    @OnClick(R.id.Call989)
    public void Call989() {
        GoogleTool.sendEvent("聯絡好事聯播網", "電話", "好事 989");
        // The same numbering applies to phone keys: Call989 reads contact1 and Call953 reads
        // contact4.
        intentToReadyCall(JAVATool.getRecord(getActivity()).getString("contact1", ""));
    }

    @OnClick(R.id.Call903)
    public void Call903() {
        GoogleTool.sendEvent("聯絡好事聯播網", "電話", "好事 903");
        intentToReadyCall(JAVATool.getRecord(getActivity()).getString("contact2", ""));
    }

    @OnClick(R.id.Call983)
    public void Call983() {
        GoogleTool.sendEvent("聯絡好事聯播網", "電話", "港都 983");
        intentToReadyCall(JAVATool.getRecord(getActivity()).getString("contact3", ""));
    }

    @OnClick(R.id.Call953)
    public void Call953() {
        GoogleTool.sendEvent("聯絡好事聯播網", "電話", "好事 953");
        intentToReadyCall(JAVATool.getRecord(getActivity()).getString("contact4", ""));
    }

    private void intentToReadyCall(String tel){
        // The capability is checked on every tap, so a device without calling gets the alert text
        // rather than a dial attempt.
        if (JAVATool.isCanCall(getActivity())){
            JAVATool.intentToReadyCall(getActivity(), tel);
        } else {
            JAVATool.showAlert(getActivity(), "偵測不到電話功能");
        }
    }

    @OnClick(R.id.Back)
    public void Back() {
        requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }
}
