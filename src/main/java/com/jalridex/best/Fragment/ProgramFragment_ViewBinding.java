/*
 * Wires a ProgramFragment's views for ButterKnife. The constructor finds the arrow, the view pager
 * and seven day views in the inflated layout and stores them on the fragment. It routes taps on
 * each day view to the fragment's Day method through a debouncing listener, and keeps its own
 * references to those views so unbind can detach the listeners. unbind works once after
 * construction; a second call throws because the first clears the target.
 */
package com.jalridex.best.Fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalridex.best.R;

public class ProgramFragment_ViewBinding implements Unbinder {
  private ProgramFragment target;

  /**
   * Each dayNView is the view that receives a click listener, kept so unbind can clear that
   * listener later.
   */
  private View day1View;

  private View day2View;

  private View day3View;

  private View day4View;

  private View day5View;

  private View day6View;

  private View day7View;

  public ProgramFragment_ViewBinding(final ProgramFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, naming the field in its message,
    // so a mismatched layout fails at bind time.
    target.mProgramArrow = Utils.findRequiredView(source, R.id.ProgramArrow, "field 'mProgramArrow'");
    target.mProgramViewPager = Utils.findRequiredViewAsType(source, R.id.ProgramViewPager, "field 'mProgramViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.Day1, "method 'Day'");
    day1View = view;
    // The debouncing listener drops clicks that arrive while an earlier click is being handled, so
    // a quick double tap calls Day once. The tapped view is passed on so Day can tell which day
    // was chosen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Day(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.Day2, "method 'Day'");
    day2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Day(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.Day3, "method 'Day'");
    day3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Day(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.Day4, "method 'Day'");
    day4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Day(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.Day5, "method 'Day'");
    day5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Day(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.Day6, "method 'Day'");
    day6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Day(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.Day7, "method 'Day'");
    day7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Day(clicked);
      }
    });
    // DayList receives the same seven views in order Day1 to Day7, so index 0 is Day1 and index 6
    // is Day7.
    target.DayList = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.Day1, "field 'DayList'"),
        Utils.findRequiredView(source, R.id.Day2, "field 'DayList'"),
        Utils.findRequiredView(source, R.id.Day3, "field 'DayList'"),
        Utils.findRequiredView(source, R.id.Day4, "field 'DayList'"),
        Utils.findRequiredView(source, R.id.Day5, "field 'DayList'"),
        Utils.findRequiredView(source, R.id.Day6, "field 'DayList'"),
        Utils.findRequiredView(source, R.id.Day7, "field 'DayList'"));
  }

  @Override
  public void unbind() {
    ProgramFragment target = this.target;
    // Because target is nulled right after this check, any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgramArrow = null;
    target.mProgramViewPager = null;
    target.DayList = null;

    day1View.setOnClickListener(null);
    day1View = null;
    day2View.setOnClickListener(null);
    day2View = null;
    day3View.setOnClickListener(null);
    day3View = null;
    day4View.setOnClickListener(null);
    day4View = null;
    day5View.setOnClickListener(null);
    day5View = null;
    day6View.setOnClickListener(null);
    day6View = null;
    day7View.setOnClickListener(null);
    day7View = null;
  }
}
