/*
 * Pages through a list of gifts, starting at a chosen index. newInstance packs the list and index
 * into the arguments, onCreate unpacks them, and onCreateView builds a pager whose adapter creates
 * one GiftDetailPage per gift. A read event is sent for the start page and again each time another
 * page is selected. Share posts whichever gift is showing, together with a stored share URL.
 */
package com.jalridex.best.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalridex.best.MainActivity;
import com.jalridex.best.Model.Gift;
import com.jalridex.best.Page.GiftDetailPage;
import com.jalridex.best.R;
import com.jalridex.olislibrary_v3.tool.FBTool;
import com.jalridex.olislibrary_v3.tool.GoogleTool;
import com.jalridex.olislibrary_v3.tool.JAVATool;

import java.util.ArrayList;

public class GiftDetailFragment extends Fragment {
    @BindView(R.id.StatusBar)
    View mStatusBar;
    @BindView(R.id.GiftDetailViewPager)
    ViewPager mGiftDetailViewPager;
    /**
     * Set only from the arguments in onCreate, so the fragment must be created through
     * newInstance. Without arguments, GiftList stays null and position stays 0.
     */
    private ArrayList<Gift> GiftList;
    private int position;

    public static GiftDetailFragment newInstance(ArrayList<Gift> GiftList, int position) {
        Bundle args = new Bundle();
        // Arguments survive recreation by the fragment manager, unlike constructor parameters;
        // putParcelableArrayList requires Gift to be Parcelable.
        args.putParcelableArrayList("GiftList", GiftList);
        args.putInt("position", position);

        GiftDetailFragment fragment = new GiftDetailFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null){
            GiftList = getArguments().getParcelableArrayList("GiftList");
            position = getArguments().getInt("position");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_gift_detail, container, false);

        ButterKnife.bind(this, rootView);
        JAVATool.initViewGroupFromXML(rootView);
        mStatusBar.getLayoutParams().height = MainActivity.StatusBarHeight;

        initGiftDetailViewPager();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initGiftDetailViewPager(){
        // FragmentStatePagerAdapter keeps fragments only for nearby pages and saves state for the
        // rest. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed while
        // its neighbours stay merely started.
        mGiftDetailViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return GiftDetailPage.newInstance(GiftList.get(position));
            }

            @Override
            public int getCount() {
                return GiftList.size();
            }
        });
        // position must be a valid index into GiftList, because GAGift below reads the list with
        // it directly.
        mGiftDetailViewPager.setCurrentItem(position);

        // The listener is added after setCurrentItem, so it is not told about the start page; this
        // call sends that first read event by hand.
        GAGift(position);
        mGiftDetailViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageScrollStateChanged(int state) {}

            @Override
            public void onPageSelected(int position) {
                GAGift(position);

            }
        });
    }

    private void GAGift(int position){
        // Builds the event label from idx and title; for example, idx 7 and title "Cup" give "7,
        // Cup".
        Gift gift = GiftList.get(position);

        GoogleTool.sendEvent("好事刮刮樂", "閱讀", gift.idx + ", " + gift.title);
    }

    @OnClick(R.id.Back)
    public void Back() {
        requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }

    @OnClick(R.id.Share)
    public void Share() {
        // Uses the pager's current item rather than the start position, so sharing follows the
        // user's swipes.
        Gift gift = GiftList.get(mGiftDetailViewPager.getCurrentItem());

        GoogleTool.sendEvent("好事刮刮樂", "分享", gift.idx + ", " + gift.title);
        // Passes the app name as the post's heading, the gift title as its text, the stored
        // share_url (empty if absent) as the link and the gift's image URL.
        FBTool.sharePost(getActivity(), getString(R.string.app_name),
                gift.title,
                JAVATool.getRecord(getActivity()).getString("share_url", ""),
                gift.image_url);
    }
}
