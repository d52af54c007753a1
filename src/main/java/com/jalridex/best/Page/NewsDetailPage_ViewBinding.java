/*
 * Binds the news detail page's RecyclerView field to the view with that id inside the given root,
 * and clears the field on unbind; a second unbind throws.
 */
package com.jalridex.best.Page;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalridex.best.R;

public class NewsDetailPage_ViewBinding implements Unbinder {
  private NewsDetailPage target;

  public NewsDetailPage_ViewBinding(NewsDetailPage target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view found is not a
    // RecyclerView.
    target.mNewsDetailRecyclerView = Utils.findRequiredViewAsType(source, R.id.NewsDetailRecyclerView, "field 'mNewsDetailRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewsDetailPage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewsDetailRecyclerView = null;
  }
}
