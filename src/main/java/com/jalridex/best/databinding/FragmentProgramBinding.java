/*
 * Binds the fragment_program layout, whose root is a plain RelativeLayout, to ten required child
 * views. Seven are TextViews Day1 through Day7, and the others are a LinearLayout, a plain View
 * and a ViewPager. Inflation always happens detached, with the result passed to bind and
 * optionally attached to the parent afterwards. bind checks the ten ids in order and throws at the
 * first absent one, so an instance exists only when every field is non-null.
 */
package com.jalridex.best.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.jalridex.best.R;

public final class FragmentProgramBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Day1 through Day7 are separate fields with no shared collection, so code that treats them as a
   * sequence must list all seven itself.
   */
  @NonNull
  public final TextView Day1;

  @NonNull
  public final TextView Day2;

  @NonNull
  public final TextView Day3;

  @NonNull
  public final TextView Day4;

  @NonNull
  public final TextView Day5;

  @NonNull
  public final TextView Day6;

  @NonNull
  public final TextView Day7;

  @NonNull
  public final LinearLayout DayLayout;

  /**
   * Held as a plain View, so any view class with this id is accepted by bind.
   */
  @NonNull
  public final View ProgramArrow;

  @NonNull
  public final ViewPager ProgramViewPager;

  /**
   * Private; bind supplies every argument after confirming it is non-null.
   */
  private FragmentProgramBinding(@NonNull RelativeLayout rootView, @NonNull TextView Day1,
      @NonNull TextView Day2, @NonNull TextView Day3, @NonNull TextView Day4, @NonNull TextView Day5,
      @NonNull TextView Day6, @NonNull TextView Day7, @NonNull LinearLayout DayLayout,
      @NonNull View ProgramArrow, @NonNull ViewPager ProgramViewPager) {
    this.rootView = rootView;
    this.Day1 = Day1;
    this.Day2 = Day2;
    this.Day3 = Day3;
    this.Day4 = Day4;
    this.Day5 = Day5;
    this.Day6 = Day6;
    this.Day7 = Day7;
    this.DayLayout = DayLayout;
    this.ProgramArrow = ProgramArrow;
    this.ProgramViewPager = ProgramViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return this layout's root, never parent, so bind sees the
    // expected tree.
    View root = inflater.inflate(R.layout.fragment_program, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.Day1;
      // The seven day views are checked first. If, say, Day3 and ProgramViewPager are both
      // missing, only Day3 is reported.
      TextView Day1 = ViewBindings.findChildViewById(rootView, id);
      if (Day1 == null) {
        break missingId;
      }

      id = R.id.Day2;
      TextView Day2 = ViewBindings.findChildViewById(rootView, id);
      if (Day2 == null) {
        break missingId;
      }

      id = R.id.Day3;
      TextView Day3 = ViewBindings.findChildViewById(rootView, id);
      if (Day3 == null) {
        break missingId;
      }

      id = R.id.Day4;
      TextView Day4 = ViewBindings.findChildViewById(rootView, id);
      if (Day4 == null) {
        break missingId;
      }

      id = R.id.Day5;
      TextView Day5 = ViewBindings.findChildViewById(rootView, id);
      if (Day5 == null) {
        break missingId;
      }

      id = R.id.Day6;
      TextView Day6 = ViewBindings.findChildViewById(rootView, id);
      if (Day6 == null) {
        break missingId;
      }

      id = R.id.Day7;
      TextView Day7 = ViewBindings.findChildViewById(rootView, id);
      if (Day7 == null) {
        break missingId;
      }

      id = R.id.DayLayout;
      LinearLayout DayLayout = ViewBindings.findChildViewById(rootView, id);
      if (DayLayout == null) {
        break missingId;
      }

      id = R.id.ProgramArrow;
      View ProgramArrow = ViewBindings.findChildViewById(rootView, id);
      if (ProgramArrow == null) {
        break missingId;
      }

      id = R.id.ProgramViewPager;
      // The assignment throws ClassCastException if the element with this id is not a ViewPager.
      ViewPager ProgramViewPager = ViewBindings.findChildViewById(rootView, id);
      if (ProgramViewPager == null) {
        break missingId;
      }

      // Runs only after all ten lookups succeed. The root cast throws ClassCastException if the
      // top element is not a RelativeLayout.
      return new FragmentProgramBinding((RelativeLayout) rootView, Day1, Day2, Day3, Day4, Day5,
          Day6, Day7, DayLayout, ProgramArrow, ProgramViewPager);
    }
    // id holds the id whose lookup failed. For example, R.id.Day5 becomes a name of the form
    // package:id/Day5 in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
