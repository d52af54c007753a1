/*
 * Connects a ProgramRecyclerAdapter.ViewHolder to the views of one row. The constructor finds each
 * view by id under source and stores it in the matching holder field, and unbind sets those same
 * fields back to null. ButterKnife.bind, called in the holder's constructor, reaches this class by
 * its name.
 */
package com.jalridex.best.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalridex.best.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProgramRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It becomes null after the first unbind, which is how a second call is
   * detected.
   */
  private ProgramRecyclerAdapter.ViewHolder target;

  public ProgramRecyclerAdapter$ViewHolder_ViewBinding(ProgramRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws if the id is not under source, and the quoted text names the field
    // in that error. The AsType variants also check the view's class, so a layout view of the
    // wrong type fails here, not later at first use.
    target.mTopLine = Utils.findRequiredView(source, R.id.TopLine, "field 'mTopLine'");
    target.mBottomLine = Utils.findRequiredView(source, R.id.BottomLine, "field 'mBottomLine'");
    target.mImage = Utils.findRequiredViewAsType(source, R.id.Image, "field 'mImage'", CircleImageView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.Time, "field 'mTime'", TextView.class);
    target.mProgram = Utils.findRequiredViewAsType(source, R.id.Program, "field 'mProgram'", TextView.class);
    target.mDJ = Utils.findRequiredViewAsType(source, R.id.DJ, "field 'mDJ'", TextView.class);
    target.mStar = Utils.findRequiredViewAsType(source, R.id.Star, "field 'mStar'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProgramRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopLine = null;
    target.mBottomLine = null;
    target.mImage = null;
    target.mTime = null;
    target.mProgram = null;
    target.mDJ = null;
    target.mStar = null;
  }
}
