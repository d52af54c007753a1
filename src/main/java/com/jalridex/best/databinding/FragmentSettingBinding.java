/*
 * Holds typed references to the views of layout fragment_setting, found once so callers need not
 * look them up again. Callers either inflate, which builds the view tree and passes it to bind, or
 * call bind on a tree they already have. bind looks up twenty-three child views by id in a fixed
 * order and throws at the first one missing. Only when all are found does it build an instance,
 * whose fields never change after that. The root of the tree must be a SlidingRelativeLayout.
 */
package com.jalridex.best.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalridex.best.R;
import com.jalridex.olislibrary_v3.view.RelativeLayout.SlidingRelativeLayout;

public final class FragmentSettingBinding implements ViewBinding {
  /**
   * The top view of the inflated tree, kept with its concrete type so getRoot can return it
   * without callers casting.
   */
  @NonNull
  private final SlidingRelativeLayout rootView;

  /**
   * The public fields below are set once by the constructor. bind builds an instance only after
   * every lookup succeeded, so none of them is null.
   */
  @NonNull
  public final RelativeLayout AboutAPP;

  @NonNull
  public final RelativeLayout AboutBest;

  @NonNull
  public final RelativeLayout Alarm;

  @NonNull
  public final TextView AlarmText;

  /**
   * Declared as Switch, so the view with this id must be a Switch or a subclass of it. Any other
   * type makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final Switch AutoPlay;

  @NonNull
  public final LinearLayout Back;

  @NonNull
  public final RelativeLayout ContactBest;

  @NonNull
  public final RelativeLayout FaceBook;

  @NonNull
  public final TextView FaceBookText;

  @NonNull
  public final RelativeLayout Feedback;

  @NonNull
  public final RelativeLayout Name;

  @NonNull
  public final TextView NameText;

  @NonNull
  public final TextView NavTitle;

  @NonNull
  public final RelativeLayout NavigationBar;

  @NonNull
  public final Switch Push;

  @NonNull
  public final RelativeLayout Sleep;

  @NonNull
  public final TextView SleepText;

  @NonNull
  public final RelativeLayout Star;

  @NonNull
  public final RelativeLayout StarClock;

  @NonNull
  public final TextView StarClockText;

  @NonNull
  public final LinearLayout StarLayout;

  @NonNull
  public final TextView StarText;

  /**
   * Declared as plain View, so the layout may give this id to a view of any type.
   */
  @NonNull
  public final View StatusBar;

  /**
   * Private, so bind is the only way to get an instance, and it passes in views already checked
   * against null.
   */
  private FragmentSettingBinding(@NonNull SlidingRelativeLayout rootView,
      @NonNull RelativeLayout AboutAPP, @NonNull RelativeLayout AboutBest,
      @NonNull RelativeLayout Alarm, @NonNull TextView AlarmText, @NonNull Switch AutoPlay,
      @NonNull LinearLayout Back, @NonNull RelativeLayout ContactBest,
      @NonNull RelativeLayout FaceBook, @NonNull TextView FaceBookText,
      @NonNull RelativeLayout Feedback, @NonNull RelativeLayout Name, @NonNull TextView NameText,
      @NonNull TextView NavTitle, @NonNull RelativeLayout NavigationBar, @NonNull Switch Push,
      @NonNull RelativeLayout Sleep, @NonNull TextView SleepText, @NonNull RelativeLayout Star,
      @NonNull RelativeLayout StarClock, @NonNull TextView StarClockText,
      @NonNull LinearLayout StarLayout, @NonNull TextView StarText, @NonNull View StatusBar) {
    this.rootView = rootView;
    this.AboutAPP = AboutAPP;
    this.AboutBest = AboutBest;
    this.Alarm = Alarm;
    this.AlarmText = AlarmText;
    this.AutoPlay = AutoPlay;
    this.Back = Back;
    this.ContactBest = ContactBest;
    this.FaceBook = FaceBook;
    this.FaceBookText = FaceBookText;
    this.Feedback = Feedback;
    this.Name = Name;
    this.NameText = NameText;
    this.NavTitle = NavTitle;
    this.NavigationBar = NavigationBar;
    this.Push = Push;
    this.Sleep = Sleep;
    this.SleepText = SleepText;
    this.Star = Star;
    this.StarClock = StarClock;
    this.StarClockText = StarClockText;
    this.StarLayout = StarLayout;
    this.StarText = StarText;
    this.StatusBar = StatusBar;
  }

  /**
   * Narrows the View return type of ViewBinding to SlidingRelativeLayout, the type that bind cast
   * the root to.
   */
  @Override
  @NonNull
  public SlidingRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching, so the root's layout_
   * attributes from the XML are not turned into layout params.
   */
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets the inflater build layout params for the root from it. attachToParent
   * true needs a non-null parent, because parent.addView is then called on it.
   */
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here so the inflater never attaches the view itself; when attaching
    // is asked for, addView below does it.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree already inflated from fragment_setting. The root must be a
   * SlidingRelativeLayout, or the cast at the end throws ClassCastException; a missing id throws
   * NullPointerException instead.
   */
  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // id keeps the view currently looked up, so the error below can name a missing one.
    int id;
    // The labelled block is a jump target. Each failed lookup breaks out of it with id still set
    // and skips the return, so only the code after the block handles a miss.
    missingId: {
      // Lookups run in declared order, so when several views are missing the error names the first
      // in this order. For example, with Alarm and Push both absent, the message names Alarm and
      // Push is never checked.
      id = R.id.AboutAPP;
      // findChildViewById searches the views below rootView and returns null when none has this
      // id. Its generic result takes the type of the local variable it is assigned to.
      RelativeLayout AboutAPP = ViewBindings.findChildViewById(rootView, id);
      if (AboutAPP == null) {
        break missingId;
      }

      id = R.id.AboutBest;
      RelativeLayout AboutBest = ViewBindings.findChildViewById(rootView, id);
      if (AboutBest == null) {
        break missingId;
      }

      id = R.id.Alarm;
      RelativeLayout Alarm = ViewBindings.findChildViewById(rootView, id);
      if (Alarm == null) {
        break missingId;
      }

      id = R.id.AlarmText;
      TextView AlarmText = ViewBindings.findChildViewById(rootView, id);
      if (AlarmText == null) {
        break missingId;
      }

      id = R.id.AutoPlay;
      Switch AutoPlay = ViewBindings.findChildViewById(rootView, id);
      if (AutoPlay == null) {
        break missingId;
      }

      id = R.id.Back;
      LinearLayout Back = ViewBindings.findChildViewById(rootView, id);
      if (Back == null) {
        break missingId;
      }

      id = R.id.ContactBest;
      RelativeLayout ContactBest = ViewBindings.findChildViewById(rootView, id);
      if (ContactBest == null) {
        break missingId;
      }

      id = R.id.FaceBook;
      RelativeLayout FaceBook = ViewBindings.findChildViewById(rootView, id);
      if (FaceBook == null) {
        break missingId;
      }

      id = R.id.FaceBookText;
      TextView FaceBookText = ViewBindings.findChildViewById(rootView, id);
      if (FaceBookText == null) {
        break missingId;
      }

      id = R.id.Feedback;
      RelativeLayout Feedback = ViewBindings.findChildViewById(rootView, id);
      if (Feedback == null) {
        break missingId;
      }

      id = R.id.Name;
      RelativeLayout Name = ViewBindings.findChildViewById(rootView, id);
      if (Name == null) {
        break missingId;
      }

      id = R.id.NameText;
      TextView NameText = ViewBindings.findChildViewById(rootView, id);
      if (NameText == null) {
        break missingId;
      }

      id = R.id.NavTitle;
      TextView NavTitle = ViewBindings.findChildViewById(rootView, id);
      if (NavTitle == null) {
        break missingId;
      }

      id = R.id.NavigationBar;
      RelativeLayout NavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (NavigationBar == null) {
        break missingId;
      }

      id = R.id.Push;
      Switch Push = ViewBindings.findChildViewById(rootView, id);
      if (Push == null) {
        break missingId;
      }

      id = R.id.Sleep;
      RelativeLayout Sleep = ViewBindings.findChildViewById(rootView, id);
      if (Sleep == null) {
        break missingId;
      }

      id = R.id.SleepText;
      TextView SleepText = ViewBindings.findChildViewById(rootView, id);
      if (SleepText == null) {
        break missingId;
      }

      id = R.id.Star;
      RelativeLayout Star = ViewBindings.findChildViewById(rootView, id);
      if (Star == null) {
        break missingId;
      }

      id = R.id.StarClock;
      RelativeLayout StarClock = ViewBindings.findChildViewById(rootView, id);
      if (StarClock == null) {
        break missingId;
      }

      id = R.id.StarClockText;
      TextView StarClockText = ViewBindings.findChildViewById(rootView, id);
      if (StarClockText == null) {
        break missingId;
      }

      id = R.id.StarLayout;
      LinearLayout StarLayout = ViewBindings.findChildViewById(rootView, id);
      if (StarLayout == null) {
        break missingId;
      }

      id = R.id.StarText;
      TextView StarText = ViewBindings.findChildViewById(rootView, id);
      if (StarText == null) {
        break missingId;
      }

      id = R.id.StatusBar;
      View StatusBar = ViewBindings.findChildViewById(rootView, id);
      if (StatusBar == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups found a view.
      return new FragmentSettingBinding((SlidingRelativeLayout) rootView, AboutAPP, AboutBest, Alarm,
          AlarmText, AutoPlay, Back, ContactBest, FaceBook, FaceBookText, Feedback, Name, NameText,
          NavTitle, NavigationBar, Push, Sleep, SleepText, Star, StarClock, StarClockText,
          StarLayout, StarText, StatusBar);
    }
    // getResourceName gives the full name of the id in package:type/entry form, so the message
    // names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
