/*
 * Hosts the main tabbed screen. A ViewPager holds five child pages, and a row of tabs jumps
 * between them without animation. The navigation bar changes its left icon, title and rank header
 * to suit the current page. The radio logo follows the saved channel, and an ad banner rotates on
 * a timer. Each tab handler moves the pager first, then clears and re-marks the tabs, then calls
 * initNav, which reads the pager's current item. initAD loads the ads valid now, and setAD
 * re-posts itself through a Handler to cycle through them.
 */
package com.jalridex.best.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalridex.best.MainActivity;
import com.jalridex.best.ORM.ADORM;
import com.jalridex.best.R;
import com.jalridex.olislibrary_v3.image.ImageTool;
import com.jalridex.olislibrary_v3.tool.GlobalTimeTool;
import com.jalridex.olislibrary_v3.tool.GoogleTool;
import com.jalridex.olislibrary_v3.tool.JAVATool;
import com.jalridex.olislibrary_v3.tool.OlisNumber;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends Fragment {

    /**
     * The order is a contract: tab handlers and initNav use indices 0 to 4, and
     * resetProgramViewPager casts index 1 to ProgramFragment.
     */
    public ArrayList<Fragment> MainList=new ArrayList<>();

    /**
     * These static fields are shared by every instance; only the rank page branch of initNav reads
     * them.
     */
    public static boolean isRankNormal;
    public static String RankBarLogo="";
    public static String RankBarSlogan="";

    @BindView(R.id.StatusBar) View mStatusBar;

    @BindView(R.id.RadioLogo) ImageView mRadioLogo;

    @BindView(R.id.TabLive) RelativeLayout mTabLive;
    @BindView(R.id.TabNews) RelativeLayout mTabNews;
    @BindView(R.id.TabProgram) RelativeLayout mTabProgram;
    @BindView(R.id.TabRank) RelativeLayout mTabRank;
    @BindView(R.id.TabVideo) RelativeLayout mTabVideo;
    @BindView(R.id.TabGift) RelativeLayout mTabGift;

    @BindView(R.id.MainViewPager) public ViewPager mMainViewPager;

    @BindView(R.id.NavTitle) TextView mNavTitle;
    @BindView(R.id.NavigationBarBG) View mNavigationBarBG;
    @BindView(R.id.RankBarBG) View mRankBarBG;

    @BindView(R.id.LeftViewFlipper) ViewFlipper mLeftViewFlipper;
    @BindView(R.id.TitleViewFlipper) ViewFlipper mTitleViewFlipper;

    @BindView(R.id.RankBarSlogan) TextView mRankBarSlogan;
    @BindView(R.id.RankBarLogo) ImageView mRankBarLogo;

    @BindView(R.id.ADViewFlipper) ViewFlipper mADViewFlipper;
    @BindView(R.id.ADImage1) ImageView mADImage1;
    @BindView(R.id.ADImage2) ImageView mADImage2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_main, container,false);
        ButterKnife.bind(this,view);
        JAVATool.initViewGroupFromXML(view);

        mStatusBar.getLayoutParams().height= MainActivity.StatusBarHeight;
        // The pager starts at item 0, so the news tab is marked to match.
        mTabNews.setSelected(true);

        // initViewPager must run before initRadioLogo, because the latter reaches into
        // MainList.get(1).
        initViewPager();
        initRadioLogo();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.RadioLogo)
    public void RadioLogo(){
        ((MainActivity)getActivity()).RadioLogo();
    }
    public void initRadioLogo(){
        if(isAdded()){
            // The channel comes from the stored record and defaults to 1; a value outside 1 to 4
            // leaves the logo as it was.
            int ChannelNo=JAVATool.getRecord(getActivity()).getInt("Channel",1);
            switch (ChannelNo){
                case 1:mRadioLogo.setImageResource(R.mipmap.best989_logo);
                    break;
                case 2:mRadioLogo.setImageResource(R.mipmap.best903_logo);
                    break;
                case 3:mRadioLogo.setImageResource(R.mipmap.best983_logo);
                    break;
                case 4:mRadioLogo.setImageResource(R.mipmap.best935_logo);
                    break;
            }
            // After the logo is updated, the program page is told to reset its own pager.
            resetProgramViewPager();
        }
    }
    public void resetProgramViewPager(){
        if(isAdded()){
            ((ProgramFragment)MainList.get(1)).resetProgramViewPager();
        }
    }

    private void initViewPager(){
        // A recreated view keeps the pages already made: the pager's restored state hands back
        // these same instances.
        if(MainList.isEmpty()){
            MainList.add(new NewsFragment());
            MainList.add(new ProgramFragment());
            MainList.add(new RankFragment());
            MainList.add(new VideoFragment());
            MainList.add(new GiftFragment());
        }

        // The limit equals the page count (5), so every page stays alive beside the current one;
        // with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed.
        mMainViewPager.setOffscreenPageLimit(MainList.size());
        mMainViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // This returns the held instance rather than a new one, so the pages shown are
                // exactly those in MainList that other methods cast and call.
                return MainList.get(position);
            }
            @Override
            public int getCount() {
                return MainList.size();
            }
        });
    }

    /**
     * This clears all six tabs, including Live, which has no page; each caller then marks a single
     * tab.
     */
    private void initTab(){
        mTabLive.setSelected(false);
        mTabNews.setSelected(false);
        mTabProgram.setSelected(false);
        mTabRank.setSelected(false);
        mTabVideo.setSelected(false);
        mTabGift.setSelected(false);
    }

    @OnClick(R.id.TabLive)
    public void TabLive(){
        // Live has no pager page: it logs the view and hands over to MainActivity.hideContent,
        // leaving the pager and the tab marks unchanged.
        GoogleTool.sendView("播放頁面");
        ((MainActivity)getActivity()).hideContent();
    }
    @OnClick(R.id.TabNews)
    public void TabNews(){
        // Tapping the tab already shown does nothing, so no duplicate analytics view is sent; the
        // same guard appears in each tab handler below.
        if(mMainViewPager.getCurrentItem()!=0){
            GoogleTool.sendView("搶先報");
            // The jump is made without smooth scrolling; it must come before initNav, which
            // decides from getCurrentItem.
            mMainViewPager.setCurrentItem(0,false);

            initTab();
            mTabNews.setSelected(true);
            initNav();
        }
    }
    @OnClick(R.id.TabProgram)
    public void TabProgram(){
        if(mMainViewPager.getCurrentItem()!=1){
            GoogleTool.sendView("節目表");
            mMainViewPager.setCurrentItem(1,false);

            initTab();
            mTabProgram.setSelected(true);
            initNav();
        }
    }
    @OnClick(R.id.TabRank)
    public void TabRank(){
        if(mMainViewPager.getCurrentItem()!=2){
            GoogleTool.sendView("好歌榜");
            mMainViewPager.setCurrentItem(2,false);

            initTab();
            mTabRank.setSelected(true);
            initNav();
        }
    }
    @OnClick(R.id.TabVideo)
    public void TabVideo(){
        if(mMainViewPager.getCurrentItem()!=3){
            GoogleTool.sendView("影音專區");
            mMainViewPager.setCurrentItem(3,false);

            initTab();
            mTabVideo.setSelected(true);
            initNav();
        }
    }
    @OnClick(R.id.TabGift)
    public void TabGift(){
        if(mMainViewPager.getCurrentItem()!=4){
            GoogleTool.sendView("好事刮刮樂");
            mMainViewPager.setCurrentItem(4,false);

            initTab();
            mTabGift.setSelected(true);
            initNav();
        }
    }

    @OnClick(R.id.NavSetting)
    public void NavSetting(){
        ((MainActivity)getActivity()).addFragment(new SettingFragment(),SettingFragment.class.getName());
    }

    @OnClick(R.id.NavStar)
    public void NavStar(){
        ((MainActivity)getActivity()).addFragment(new StarProgramFragment(),StarProgramFragment.class.getName());
    }

    /**
     * This skips when the fragment is detached or its views are not bound.
     */
    public void initNav(){
        if(isAdded()&& mTitleViewFlipper !=null){
            // Left flipper children: 0 is empty and 1 is the star. Title flipper children: 0 is
            // text, 1 is the logo and 2 is blank.
            switch (mMainViewPager.getCurrentItem()){
                case 0:
                    setNavLeftNull();
                    setNavTitle("好事搶先報");
                    break;
                case 1:
                    setNacLeftStar();
                    setNavTitleLogo();
                    break;
                case 2:
                    setNavLeftNull();
                    // A normal rank page shows a text title; otherwise the title is blanked and
                    // the slogan and logo come from the static RankBarSlogan and RankBarLogo.
                    if(isRankNormal)setNavTitle("Best 好歌榜");
                    else {
                        setNavTitleNull();
                        mRankBarSlogan.setText(RankBarSlogan);
                        ImageTool.LoadImage(mRankBarLogo,RankBarLogo);
                    }
                    break;
                case 3:
                    setNavLeftNull();
                    setNavTitle("影音專區");
                    break;
                case 4:
                    setNavLeftNull();
                    setNavTitle("好事刮刮樂");
                    break;
            }
            // On the rank page, the rank bar replaces the nav background and the title moves down
            // by 3f. A normal rank bar is 51f high with the logo and slogan hidden, and a special
            // one is 80f with them shown. Any other page restores the plain bar.
            if(mMainViewPager.getCurrentItem()==2){
                mRankBarLogo.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.abc_grow_fade_in_from_bottom));
                mNavTitle.setTranslationY(OlisNumber.getPX(3f));
                mNavigationBarBG.setVisibility(View.GONE);
                mRankBarBG.setVisibility(View.VISIBLE);
                if(isRankNormal){
                    mRankBarBG.setBackgroundResource(R.mipmap.rank_normal_nav_bg);
                    mRankBarBG.getLayoutParams().height=OlisNumber.getPX(51f);
                    mRankBarLogo.setVisibility(View.GONE);
                    mRankBarSlogan.setVisibility(View.GONE);
                }
                else {
                    mRankBarBG.setBackgroundResource(R.mipmap.rank_special_nav_bg);
                    mRankBarBG.getLayoutParams().height=OlisNumber.getPX(80f);
                    mRankBarLogo.setVisibility(View.VISIBLE);
                    mRankBarSlogan.setVisibility(View.VISIBLE);
                }
            }
            else {
                mRankBarLogo.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.abc_shrink_fade_out_from_bottom));
                mNavTitle.setTranslationY(0);
                mNavigationBarBG.setVisibility(View.VISIBLE);
                mRankBarBG.setVisibility(View.GONE);
            }
        }
    }
    private void setNavLeftNull(){
        setNavLeft(0);
    }
    private void setNacLeftStar(){
        setNavLeft(1);
    }
    /**
     * This overload sets the text and then shows title child 0, the text view.
     */
    private void setNavTitle(String Title){
        mNavTitle.setText(Title);
        setNavTitle(0);
    }
    private void setNavTitleLogo(){
        setNavTitle(1);
    }
    private void setNavTitleNull(){
        setNavTitle(2);
    }
    private void setNavLeft(int i){
        // setDisplayedChild is called only when the requested child differs from the one shown.
        if(mLeftViewFlipper.getDisplayedChild()!=i)mLeftViewFlipper.setDisplayedChild(i);
    }
    private void setNavTitle(int i){
        if(mTitleViewFlipper.getDisplayedChild()!=i)mTitleViewFlipper.setDisplayedChild(i);
    }

    /**
     * These are the rotation state: the filtered ads, the Handler that schedules the next swap,
     * and the index of the ad to show. position is not reset by initAD.
     */
    private List<ADORM> ADORMList;
    private Handler handler=new Handler();
    private int position=0;
    public void initAD(){
        if(mADViewFlipper!=null){
            ADORMList =new ArrayList<>();
            String NowDate=GlobalTimeTool.getGlobalTime(-1L);
            // This keeps ads whose window contains now: begintime is at or before it and endtime
            // is after it.
            List<ADORM> mADORMList=ADORM.find(ADORM.class,"begintime <= ? and endtime > ?",NowDate,NowDate);
            for(ADORM mADORM:mADORMList){
                String name=mADORM.name;
                // Only ads whose name is empty, as judged by isStringEmpty, join the rotation.
                if(JAVATool.isStringEmpty(name))ADORMList.add(mADORM);
            }
            setAD();
        }
    }
    private void setAD(){
        if(isAdded()){
            int showTime=0;
            if(ADORMList!=null&&!ADORMList.isEmpty()){
                ADORM mADORM= ADORMList.get(position);
                // The flipper alternates between its two images: when child 0 is showing, the next
                // ad loads into image 2 and child 1 is shown, and the reverse. The target image is
                // cleared first so a stale banner does not appear while the new one loads.
                if (mADViewFlipper.getDisplayedChild()==0){
                    mADViewFlipper.setDisplayedChild(1);
                    mADImage2.setImageDrawable(null);
                    ImageTool.LoadImage(mADImage2,mADORM.bannerUrl);
                }else {
                    mADViewFlipper.setDisplayedChild(0);
                    mADImage1.setImageDrawable(null);
                    ImageTool.LoadImage(mADImage1,mADORM.bannerUrl);
                }
                // The click listener is replaced on every swap so a tap opens the ad currently
                // shown.
                mADViewFlipper.setOnClickListener(((MainActivity)getActivity()).getADClick(mADORM));

                // showTime is given in seconds
                showTime=Integer.valueOf(mADORM.showTime);
                // The delay is in milliseconds, so a showTime of "5" waits 5000 ms before the next
                // swap.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The swap is skipped once the flipper field is null.
                        if(mADViewFlipper!=null){
                            position++;
                            // The index wraps: with 3 ads, it runs 0, 1, 2, 0.
                            if(position>= ADORMList.size())position=0;
                            // With a single ad, nothing is re-posted and the rotation ends after
                            // the first show; with more, each setAD call schedules the next one.
                            if(ADORMList.size()>1)setAD();
                        }
                    }
                },showTime*1000);
            }
        }
    }
}
