/*
 * Binds fragment_rank, whose root is itself a RecyclerView, so bind skips child lookups and only
 * null-checks and casts the root. rootView and RankRecyclerView refer to the same object, so
 * getRoot and the public field are interchangeable.
 */
package com.jalridex.best.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalridex.best.R;

public final class FragmentRankBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView RankRecyclerView;

  private FragmentRankBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView RankRecyclerView) {
    this.rootView = rootView;
    this.RankRecyclerView = RankRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the RecyclerView root rather than parent; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankBinding bind(@NonNull View rootView) {
    // Guards against null, since the cast below would accept null and leave the non-null fields
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a RecyclerView.
    RecyclerView RankRecyclerView = (RecyclerView) rootView;

    return new FragmentRankBinding((RecyclerView) rootView, RankRecyclerView);
  }
}
