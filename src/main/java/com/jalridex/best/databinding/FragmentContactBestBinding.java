/*
 * Binds the fragment_contact_best layout. It exposes a back control, navigation and status bars,
 * and eight RelativeLayouts named Call903 through FB989, under a SlidingRelativeLayout root.
 * Inflation runs through the inflate overloads into bind, which looks up all eleven children in a
 * fixed order. The first missing child raises a NullPointerException with its resource name, and
 * no partial holder is ever returned.
 */
package com.jalridex.best.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalridex.best.R;
import com.jalridex.olislibrary_v3.view.RelativeLayout.SlidingRelativeLayout;

public final class FragmentContactBestBinding implements ViewBinding {
  @NonNull
  private final SlidingRelativeLayout rootView;

  @NonNull
  public final LinearLayout Back;

  /**
   * Call903 through FB989 are eight separate required RelativeLayouts. Each has its own id, lookup
   * and null check in bind.
   */
  @NonNull
  public final RelativeLayout Call903;

  @NonNull
  public final RelativeLayout Call953;

  @NonNull
  public final RelativeLayout Call983;

  @NonNull
  public final RelativeLayout Call989;

  @NonNull
  public final RelativeLayout FB903;

  @NonNull
  public final RelativeLayout FB953;

  @NonNull
  public final RelativeLayout FB983;

  @NonNull
  public final RelativeLayout FB989;

  @NonNull
  public final RelativeLayout NavigationBar;

  @NonNull
  public final View StatusBar;

  private FragmentContactBestBinding(@NonNull SlidingRelativeLayout rootView,
      @NonNull LinearLayout Back, @NonNull RelativeLayout Call903, @NonNull RelativeLayout Call953,
      @NonNull RelativeLayout Call983, @NonNull RelativeLayout Call989,
      @NonNull RelativeLayout FB903, @NonNull RelativeLayout FB953, @NonNull RelativeLayout FB983,
      @NonNull RelativeLayout FB989, @NonNull RelativeLayout NavigationBar,
      @NonNull View StatusBar) {
    this.rootView = rootView;
    this.Back = Back;
    this.Call903 = Call903;
    this.Call953 = Call953;
    this.Call983 = Call983;
    this.Call989 = Call989;
    this.FB903 = FB903;
    this.FB953 = FB953;
    this.FB983 = FB983;
    this.FB989 = FB989;
    this.NavigationBar = NavigationBar;
    this.StatusBar = StatusBar;
  }

  @Override
  @NonNull
  public SlidingRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactBestBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, giving a detached root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactBestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment false keeps the returned view as the layout root, which bind
    // needs. A requested attach with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_contact_best, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactBestBinding bind(@NonNull View rootView) {
    int id;
    // The id is saved before each of the eleven lookups. A break therefore leaves the id of the
    // first missing view, for example FB953 when FB953 and StatusBar are both absent.
    missingId: {
      id = R.id.Back;
      LinearLayout Back = ViewBindings.findChildViewById(rootView, id);
      if (Back == null) {
        break missingId;
      }

      id = R.id.Call903;
      RelativeLayout Call903 = ViewBindings.findChildViewById(rootView, id);
      if (Call903 == null) {
        break missingId;
      }

      id = R.id.Call953;
      RelativeLayout Call953 = ViewBindings.findChildViewById(rootView, id);
      if (Call953 == null) {
        break missingId;
      }

      id = R.id.Call983;
      RelativeLayout Call983 = ViewBindings.findChildViewById(rootView, id);
      if (Call983 == null) {
        break missingId;
      }

      id = R.id.Call989;
      RelativeLayout Call989 = ViewBindings.findChildViewById(rootView, id);
      if (Call989 == null) {
        break missingId;
      }

      // The FB group follows the Call group. A layout missing an FB view still passes all four
      // Call checks before failing.
      id = R.id.FB903;
      RelativeLayout FB903 = ViewBindings.findChildViewById(rootView, id);
      if (FB903 == null) {
        break missingId;
      }

      id = R.id.FB953;
      RelativeLayout FB953 = ViewBindings.findChildViewById(rootView, id);
      if (FB953 == null) {
        break missingId;
      }

      id = R.id.FB983;
      RelativeLayout FB983 = ViewBindings.findChildViewById(rootView, id);
      if (FB983 == null) {
        break missingId;
      }

      id = R.id.FB989;
      RelativeLayout FB989 = ViewBindings.findChildViewById(rootView, id);
      if (FB989 == null) {
        break missingId;
      }

      id = R.id.NavigationBar;
      RelativeLayout NavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (NavigationBar == null) {
        break missingId;
      }

      id = R.id.StatusBar;
      View StatusBar = ViewBindings.findChildViewById(rootView, id);
      if (StatusBar == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The argument order must match the
      // constructor's parameter order exactly, since each group shares a type.
      return new FragmentContactBestBinding((SlidingRelativeLayout) rootView, Back, Call903, Call953,
          Call983, Call989, FB903, FB953, FB983, FB989, NavigationBar, StatusBar);
    }
    // Produces the package-qualified name of the failed id for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
