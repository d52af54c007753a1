/*
 * Binds fragment_news, whose root is itself a RecyclerView, so bind does no child lookup and only
 * checks for null and casts. The same object ends up stored as both rootView and NewsRecyclerView,
 * so getRoot and the public field always return one instance.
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

public final class FragmentNewsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView NewsRecyclerView;

  private FragmentNewsBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView NewsRecyclerView) {
    this.rootView = rootView;
    this.NewsRecyclerView = NewsRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsBinding bind(@NonNull View rootView) {
    // Needed because the cast below lets null through, which would otherwise build a binding whose
    // non-null fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a RecyclerView.
    RecyclerView NewsRecyclerView = (RecyclerView) rootView;

    return new FragmentNewsBinding((RecyclerView) rootView, NewsRecyclerView);
  }
}
