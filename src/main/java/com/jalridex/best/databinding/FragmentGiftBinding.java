/*
 * Binds the fragment_gift layout. It exposes a TextView with id Empty and a RecyclerView inside a
 * RelativeLayout root. The inflate overloads create the tree and delegate to bind. bind requires
 * both views to be present and otherwise throws with the missing one's resource name.
 */
package com.jalridex.best.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalridex.best.R;

public final class FragmentGiftBinding implements ViewBinding {
  /**
   * The RelativeLayout root passed to bind, returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView Empty;

  @NonNull
  public final RecyclerView GiftRecyclerView;

  private FragmentGiftBinding(@NonNull RelativeLayout rootView, @NonNull TextView Empty,
      @NonNull RecyclerView GiftRecyclerView) {
    this.rootView = rootView;
    this.Empty = Empty;
    this.GiftRecyclerView = GiftRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always gets this layout's root. Adding the root to parent
    // happens only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftBinding bind(@NonNull View rootView) {
    int id;
    // Empty is checked before GiftRecyclerView, so when both are missing, Empty is reported.
    missingId: {
      id = R.id.Empty;
      TextView Empty = ViewBindings.findChildViewById(rootView, id);
      if (Empty == null) {
        break missingId;
      }

      id = R.id.GiftRecyclerView;
      RecyclerView GiftRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (GiftRecyclerView == null) {
        break missingId;
      }

      // Both children are non-null here. The cast fails with ClassCastException if the root is not
      // a RelativeLayout.
      return new FragmentGiftBinding((RelativeLayout) rootView, Empty, GiftRecyclerView);
    }
    // Maps the failed id to its resource name, which getResourceName rejects with
    // NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
