/*
 * Binds RankFragment's RecyclerView by id and clears it on unbind; a second unbind throws because
 * the first nulls the target.
 */
package com.jalridex.best.Fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalridex.best.R;

public class RankFragment_ViewBinding implements Unbinder {
  private RankFragment target;

  public RankFragment_ViewBinding(RankFragment target, View source) {
    this.target = target;

    target.mRankRecyclerView = Utils.findRequiredViewAsType(source, R.id.RankRecyclerView, "field 'mRankRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // RankFragment's response callback checks this null to skip work after the view is destroyed.
    target.mRankRecyclerView = null;
  }
}
