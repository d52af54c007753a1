/*
 * Wraps the page_news_detail layout, whose root is itself a RecyclerView with no children looked
 * up by id. bind therefore does no lookups and cannot fail with a missing view; it only checks for
 * null and casts.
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

public final class PageNewsDetailBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Refers to the same object as rootView, since bind assigns the root to both.
   */
  @NonNull
  public final RecyclerView NewsDetailRecyclerView;

  private PageNewsDetailBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView NewsDetailRecyclerView) {
    this.rootView = rootView;
    this.NewsDetailRecyclerView = NewsDetailRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PageNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the RecyclerView itself, not the parent.
    View root = inflater.inflate(R.layout.page_news_detail, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageNewsDetailBinding bind(@NonNull View rootView) {
    // Explicit check despite @NonNull, since the annotation is not enforced at run time; without
    // it a null would pass the cast and reach the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RecyclerView.
    RecyclerView NewsDetailRecyclerView = (RecyclerView) rootView;

    return new PageNewsDetailBinding((RecyclerView) rootView, NewsDetailRecyclerView);
  }
}
