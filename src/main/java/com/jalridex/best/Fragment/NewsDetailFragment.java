/*
 * Shows a swipeable detail view over a list of News items passed in through arguments, opening at
 * a given index. Each page is a NewsDetailPage built from one list entry. The opening page and
 * each later page selection are reported through GoogleTool.sendEvent, and the share button posts
 * the current page's item through FBTool.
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
import butterknife.Unbinder;

import com.jalridex.best.MainActivity;
import com.jalridex.best.Model.News;
import com.jalridex.best.Page.NewsDetailPage;
import com.jalridex.best.R;
import com.jalridex.olislibrary_v3.tool.FBTool;
import com.jalridex.olislibrary_v3.tool.GoogleTool;
import com.jalridex.olislibrary_v3.tool.JAVATool;

import java.util.ArrayList;

public class NewsDetailFragment extends Fragment {

    @BindView(R.id.StatusBar) View mStatusBar;
    @BindView(R.id.NewsDetailViewPager) ViewPager mNewsDetailViewPager;
    private ArrayList<News> NewsList = new ArrayList<>();
    private int position;
    private Unbinder unbinder;

    /**
     * The list and start index travel in the arguments Bundle so they survive fragment recreation.
     * The list is stored as a parcelable list, so News must be Parcelable.
     */
    public static NewsDetailFragment newInstance(ArrayList<News> NewsList, int position) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("NewsList", NewsList);
        args.putInt("position", position);
        NewsDetailFragment fragment = new NewsDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the list stays empty and position stays 0.
        if (getArguments() != null) {
            NewsList = getArguments().getParcelableArrayList("NewsList");
            position = getArguments().getInt("position");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        JAVATool.initViewGroupFromXML(view);

        // The spacer is sized from MainActivity.StatusBarHeight as it stands when this view is
        // created.
        mStatusBar.getLayoutParams().height = MainActivity.StatusBarHeight;

        initNewsDetailViewPager();

        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the bind in onCreateView. unbind throws if called twice, so each view
        // creation needs its own bind.
        unbinder.unbind();
    }


    private void initNewsDetailViewPager() {

        mNewsDetailViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return NewsDetailPage.newInstance(NewsList.get(position));
            }
            @Override
            public int getCount() {
                // A trailing null entry gets no page. For example, a list of 16 entries whose last
                // entry is null gives 15 pages.
                return NewsList.get(NewsList.size()-1) != null ? NewsList.size() : NewsList.size()-1;
            }
        });
        // The listener is added after setCurrentItem, so the opening page does not trigger
        // onPageSelected. The direct GANews call reports it instead.
        mNewsDetailViewPager.setCurrentItem(position);
        GANews(position);

        mNewsDetailViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
            @Override
            public void onPageSelected(int position) {
                GANews(position);
            }
            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }


    private void GANews(int position) {

        final News mNews = NewsList.get(position);

        GoogleTool.sendEvent("搶先報",
                "閱讀",
                mNews.idx + ", " + mNews.title);
    }


    @OnClick(R.id.Back)
    public void Back() {
        requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }


    @OnClick(R.id.Share)
    public void Share() {

        // This shares whichever page is shown now, not the opening position.
        final News mNews = NewsList.get(mNewsDetailViewPager.getCurrentItem());

        GoogleTool.sendEvent("搶先報",
                "Share",
                mNews.idx + ", " + mNews.title);

        // If the item's share_url is empty, the "share_url" value stored in the JAVATool record is
        // used instead.
        FBTool.sharePost(getActivity(),
                getString(R.string.app_name),
                mNews.title,
                JAVATool.isStringEmpty(mNews.share_url) ? JAVATool.getRecord(getActivity()).getString("share_url", "") : mNews.share_url,
                mNews.image_url);
    }
}
