/*
 * Wraps the page_program layout, whose root is itself a RecyclerView, so the single field and
 * getRoot() return the same object. bind performs no child lookups; it rejects null and casts the
 * root.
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

public final class PageProgramBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * The same object as rootView; bind assigns the root to both.
   */
  @NonNull
  public final RecyclerView ProgramRecyclerView;

  private PageProgramBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView ProgramRecyclerView) {
    this.rootView = rootView;
    this.ProgramRecyclerView = ProgramRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PageProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the RecyclerView itself, not the parent.
    View root = inflater.inflate(R.layout.page_program, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageProgramBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so null is rejected here with a named
    // exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RecyclerView.
    RecyclerView ProgramRecyclerView = (RecyclerView) rootView;

    return new PageProgramBinding((RecyclerView) rootView, ProgramRecyclerView);
  }
}
