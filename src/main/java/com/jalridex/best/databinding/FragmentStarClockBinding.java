/*
 * Binds layout fragment_star_clock to four typed fields plus its SlidingRelativeLayout root.
 * inflate builds the tree and hands it to bind. bind looks up Back, NavigationBar,
 * StarRecyclerView and StatusBar in that order and throws on the first one missing; otherwise it
 * returns an instance whose fields are never null.
 */
package com.jalridex.best.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalridex.best.R;
import com.jalridex.olislibrary_v3.view.RelativeLayout.SlidingRelativeLayout;

public final class FragmentStarClockBinding implements ViewBinding {
  @NonNull
  private final SlidingRelativeLayout rootView;

  @NonNull
  public final LinearLayout Back;

  @NonNull
  public final RelativeLayout NavigationBar;

  /**
   * The androidx RecyclerView, so the layout must use that class or a subclass for this id.
   */
  @NonNull
  public final RecyclerView StarRecyclerView;

  @NonNull
  public final View StatusBar;

  private FragmentStarClockBinding(@NonNull SlidingRelativeLayout rootView,
      @NonNull LinearLayout Back, @NonNull RelativeLayout NavigationBar,
      @NonNull RecyclerView StarRecyclerView, @NonNull View StatusBar) {
    this.rootView = rootView;
    this.Back = Back;
    this.NavigationBar = NavigationBar;
    this.StarRecyclerView = StarRecyclerView;
    this.StatusBar = StatusBar;
  }

  @Override
  @NonNull
  public SlidingRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStarClockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent. Inflation itself never attaches; addView does it
   * afterwards.
   */
  @NonNull
  public static FragmentStarClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_star_clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a SlidingRelativeLayout, or the cast before construction throws
   * ClassCastException.
   */
  @NonNull
  public static FragmentStarClockBinding bind(@NonNull View rootView) {
    // id keeps the view currently looked up, so the error below can name a missing one.
    int id;
    // A failed lookup breaks out here with id naming the missing view. For example, if only
    // StatusBar is absent, the three earlier lookups succeed and the message names StatusBar.
    missingId: {
      id = R.id.Back;
      LinearLayout Back = ViewBindings.findChildViewById(rootView, id);
      if (Back == null) {
        break missingId;
      }

      id = R.id.NavigationBar;
      RelativeLayout NavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (NavigationBar == null) {
        break missingId;
      }

      id = R.id.StarRecyclerView;
      RecyclerView StarRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (StarRecyclerView == null) {
        break missingId;
      }

      id = R.id.StatusBar;
      View StatusBar = ViewBindings.findChildViewById(rootView, id);
      if (StatusBar == null) {
        break missingId;
      }

      return new FragmentStarClockBinding((SlidingRelativeLayout) rootView, Back, NavigationBar,
          StarRecyclerView, StatusBar);
    }
    // Turns the int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
