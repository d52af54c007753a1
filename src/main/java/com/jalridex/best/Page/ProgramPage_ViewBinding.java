/*
 * Binds the programme page's RecyclerView field to the view with that id inside the given root,
 * and clears the field on unbind; a second unbind throws.
 */
package com.jalridex.best.Page;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalridex.best.R;

public class ProgramPage_ViewBinding implements Unbinder {
  private ProgramPage target;

  public ProgramPage_ViewBinding(ProgramPage target, View source) {
    this.target = target;

    target.mProgramRecyclerView = Utils.findRequiredViewAsType(source, R.id.ProgramRecyclerView, "field 'mProgramRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProgramPage target = this.target;
    // Clearing target before the field makes any later unbind on this object fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgramRecyclerView = null;
  }
}
