/*
 * Binds layout fragment_star_program. inflate builds the tree and passes it to bind, which looks
 * up six child views by id in declared order and returns a binding holding them along with the
 * SlidingRelativeLayout root. A missing view stops the lookup and throws NullPointerException
 * naming that id, so every field of a returned binding is set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalridex.best.R;
import com.jalridex.olislibrary_v3.view.RelativeLayout.SlidingRelativeLayout;

public final class FragmentStarProgramBinding implements ViewBinding {
  @NonNull
  private final SlidingRelativeLayout rootView;

  @NonNull
  public final LinearLayout Back;

  /**
   * bind requires this view to exist in the layout, whatever its visibility; the view's state is
   * not checked.
   */
  @NonNull
  public final TextView Empty;

  @NonNull
  public final TextView NavTitle;

  @NonNull
  public final RelativeLayout NavigationBar;

  @NonNull
  public final RecyclerView StarRecyclerView;

  @NonNull
  public final View StatusBar;

  /**
   * Private, so instances come only from bind, after every argument was checked against null.
   */
  private FragmentStarProgramBinding(@NonNull SlidingRelativeLayout rootView,
      @NonNull LinearLayout Back, @NonNull TextView Empty, @NonNull TextView NavTitle,
      @NonNull RelativeLayout NavigationBar, @NonNull RecyclerView StarRecyclerView,
      @NonNull View StatusBar) {
    this.rootView = rootView;
    this.Back = Back;
    this.Empty = Empty;
    this.NavTitle = NavTitle;
    this.NavigationBar = NavigationBar;
    this.StarRecyclerView = StarRecyclerView;
    this.StatusBar = StatusBar;
  }

  @Override
  @NonNull
  public SlidingRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from the XML are not turned into
   * layout params.
   */
  @NonNull
  public static FragmentStarProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStarProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on. The inflater gets false, and addView below attaches only
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_star_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStarProgramBinding bind(@NonNull View rootView) {
    // id keeps the view currently looked up, so the error below can name a missing one.
    int id;
    // Each lookup sets id first, so a break leaves it on the missing view and skips the return
    // inside the block.
    missingId: {
      id = R.id.Back;
      LinearLayout Back = ViewBindings.findChildViewById(rootView, id);
      if (Back == null) {
        break missingId;
      }

      id = R.id.Empty;
      TextView Empty = ViewBindings.findChildViewById(rootView, id);
      if (Empty == null) {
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

      // Casting rootView here throws ClassCastException if the root is not a
      // SlidingRelativeLayout, even when every child was found.
      return new FragmentStarProgramBinding((SlidingRelativeLayout) rootView, Back, Empty, NavTitle,
          NavigationBar, StarRecyclerView, StatusBar);
    }
    // Names the missing view by its resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
