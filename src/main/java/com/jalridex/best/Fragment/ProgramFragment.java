/*
 * Shows one week of programme listings as seven pages, one per day, each a ProgramPage covering
 * 05:00 of that day to 05:00 of the next. The week is worked out from the current time, and the
 * pager opens on today's page. A row of seven day labels and a sliding arrow follow the pager:
 * tapping a label selects its page, scrolling moves the arrow, and selecting a page highlights its
 * label.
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
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalridex.best.Page.ProgramPage;
import com.jalridex.best.R;
import com.jalridex.olislibrary_v3.tool.GlobalTimeTool;
import com.jalridex.olislibrary_v3.tool.JAVATool;
import com.jalridex.olislibrary_v3.tool.OlisNumber;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ProgramFragment extends Fragment {

	@BindViews({R.id.Day1, R.id.Day2, R.id.Day3, R.id.Day4, R.id.Day5, R.id.Day6, R.id.Day7}) List<View> DayList;
	@BindView(R.id.ProgramViewPager) ViewPager mProgramViewPager;
	@BindView(R.id.ProgramArrow) View mProgramArrow;
	private final ArrayList<ProgramPage> ProgramPageList = new ArrayList<>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_program, container, false);
		ButterKnife.bind(this, view);

		JAVATool.initViewGroupFromXML(view);

		initProgramViewPager();

		initArrow();

		return view;
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}



	private void initProgramViewPager() {
		if (isAdded() && mProgramViewPager != null) {

			Calendar mCalendar = getMondayDate();
			// DAY_OF_WEEK runs from Sunday=1 to Saturday=7. Subtracting 2 makes Monday 0 and
			// Saturday 5, and Sunday's -1 wraps to 6.
			int Today = getDayCalendar().get(Calendar.DAY_OF_WEEK) - 2;
			if (Today < 0) {
				Today = 6;
			}

			// Page i spans 05:00 on day i to 05:00 on day i+1; for example, page 0 is Monday 05:00
			// to Tuesday 05:00. A recreated view keeps the seven pages already made.
			for (int i=0; i<7 && ProgramPageList.size()<7; i++) {
				String StartDate = new SimpleDateFormat("yyyy-MM-dd").format(mCalendar.getTime());
				mCalendar.add(Calendar.DATE, 1);
				String EndDate = new SimpleDateFormat("yyyy-MM-dd").format(mCalendar.getTime());
				ProgramPageList.add(ProgramPage.newInstance(StartDate + " 05:00:00",
						EndDate + " 05:00:00",
						Today == i ? true : false));
			}

			// With this behaviour only the shown page reaches resumed, and the other pages are
			// held at started.
			mProgramViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
				@Override
				public Fragment getItem(int position) {
					return ProgramPageList.get(position);
				}
				@Override
				public int getCount() {
					return ProgramPageList.size();
				}
			});
			// goToday sets the day highlight directly because the page change listener is added
			// later, in initArrow.
			goToday();
		}
	}


	public void resetProgramViewPager() {
		if (isAdded() && mProgramViewPager != null) {
			for (ProgramPage mProgramPage : ProgramPageList) {
				mProgramPage.setProgramRecyclerView();
			}
		}
	}


	private void initArrow() {
		// The day labels span the screen in seven equal columns. The arrow starts at the centre of
		// the first column, less 7 converted by getPX. It then moves one column per page, about
		// 154 pixels on a 1080-pixel screen.
		final float ArrowDefault = OlisNumber.getScreenWidth()/14 - OlisNumber.getPX(7f);
		final float ArrowBlock = (OlisNumber.getScreenWidth() - OlisNumber.getScreenWidth()/7)/6;

		mProgramArrow.setTranslationX(ArrowDefault);

		mProgramViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// When a swipe is halfway from page 2 to page 3, position + offset is 2.5, so the
				// arrow sits halfway between the third and fourth columns.
				mProgramArrow.setTranslationX(ArrowDefault + (position + positionOffset) * ArrowBlock);
			}
			@Override
			public void onPageSelected(int position) {
				initDayAlpha(position);
			}
			@Override
			public void onPageScrollStateChanged(int state) {}
		});
	}


	private Calendar getMondayDate() {

		Calendar mCalendar = Calendar.getInstance();
		// Stepping back to Saturday before setting Monday gives the Monday that starts this
		// programme week, whichever day the locale puts first. A Monday before 05:00 still belongs
		// to the previous week, so it steps back two days.
		if (isSunday(mCalendar)) {
			mCalendar.add(Calendar.DAY_OF_MONTH, -1);
		} else if (isMondayBeforeAM0500(mCalendar)) {
			mCalendar.add(Calendar.DAY_OF_MONTH, -2);
		}

		mCalendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

		return mCalendar;
	}


	/**
	 * Now, less five hours: before 05:00 the previous day's page is still today's.
	 */
	private Calendar getDayCalendar() {
		Calendar mCalendar = Calendar.getInstance();
		// For example, Tuesday 03:00 becomes Monday 22:00, so Tuesday's early hours map to
		// Monday's page 0.
		mCalendar.add(Calendar.HOUR_OF_DAY, -5);
		return mCalendar;
	}


	private boolean isSunday(Calendar mCalendar) {
		return (mCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) ? true : false;
	}


	private boolean isMondayBeforeAM0500(Calendar mCalendar) {
		boolean isMonday = (mCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) ? true : false;
		// The hour comes from the first ':'-separated field of
		// GlobalTimeTool.getGlobalTime_time(-1L), not from the Calendar passed in.
		boolean isBeforeAM0500 = isMonday && Integer.parseInt(GlobalTimeTool.getGlobalTime_time(-1L).split(":")[0]) < 5;
		return (isMonday && isBeforeAM0500) ? true : false;
	}


	private void goToday() {
		int Today = getDayCalendar().get(Calendar.DAY_OF_WEEK) - 2;
		if (Today < 0) {
			Today = 6;
		}
		mProgramViewPager.setCurrentItem(Today);
		initDayAlpha(Today);
	}


	@OnClick({R.id.Day1, R.id.Day2, R.id.Day3, R.id.Day4, R.id.Day5, R.id.Day6, R.id.Day7})
	public void Day(View view) {
		// Each label's tag holds its 1-based day number as text, so tag n selects page n-1.
		int Day = Integer.valueOf(String.valueOf(view.getTag())) - 1;
		mProgramViewPager.setCurrentItem(Day);
	}


	private void initDayAlpha(int position) {
		for (int i=0; i<7; i++) {
			// The selected day is fully opaque and the other six labels are half transparent.
			DayList.get(i).setAlpha(position == i ? 1 : 0.5f);
		}
	}

}
