/*
 * Finds each view of a news list row in a root view by resource ID and assigns it to the matching
 * field of a NewsRecyclerAdapter.ViewHolder. unbind nulls those fields and the saved holder, so it
 * can run only once per binding.
 */
package com.jalridex.best.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalridex.best.R;

public class NewsRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewsRecyclerAdapter.ViewHolder target;

  public NewsRecyclerAdapter$ViewHolder_ViewBinding(NewsRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // mNewsLayout, mMsgIcon, mLine, mProgressLayout and mTag are fetched untyped as plain View;
    // the rest are checked against their declared class, and any missing ID fails the lookup.
    target.mNewsLayout = Utils.findRequiredView(source, R.id.NewsLayout, "field 'mNewsLayout'");
    target.mImage = Utils.findRequiredViewAsType(source, R.id.Image, "field 'mImage'", RoundedImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.Title, "field 'mTitle'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.Date, "field 'mDate'", TextView.class);
    target.mMsgIcon = Utils.findRequiredView(source, R.id.MsgIcon, "field 'mMsgIcon'");
    target.mMsgCount = Utils.findRequiredViewAsType(source, R.id.MsgCount, "field 'mMsgCount'", TextView.class);
    target.mLine = Utils.findRequiredView(source, R.id.Line, "field 'mLine'");
    target.mProgressLayout = Utils.findRequiredView(source, R.id.ProgressLayout, "field 'mProgressLayout'");
    target.mTag = Utils.findRequiredView(source, R.id.Tag, "field 'mTag'");
  }

  @Override
  public void unbind() {
    NewsRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so a second unbind throws instead of clearing twice.
    this.target = null;

    target.mNewsLayout = null;
    target.mImage = null;
    target.mTitle = null;
    target.mDate = null;
    target.mMsgIcon = null;
    target.mMsgCount = null;
    target.mLine = null;
    target.mProgressLayout = null;
    target.mTag = null;
  }
}
