/*
 * Fills the fifteen view fields of a RankRecyclerAdapter.ViewHolder from one inflated row and
 * clears them again on unbind. The row holds a top layout and a normal layout whose children match
 * each other. Both sets are looked up for every row, since the adapter only toggles which layout
 * is visible.
 */
package com.jalridex.best.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalridex.best.R;

public class RankRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is set to null by the first unbind.
   */
  private RankRecyclerAdapter.ViewHolder target;

  public RankRecyclerAdapter$ViewHolder_ViewBinding(RankRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing under source, so the layout must contain every id of
    // both halves. The quoted text names the field in the error, and the AsType calls also check
    // the view's class.
    target.mTopLayout = Utils.findRequiredView(source, R.id.TopLayout, "field 'mTopLayout'");
    target.mTopImage = Utils.findRequiredViewAsType(source, R.id.TopImage, "field 'mTopImage'", ImageView.class);
    target.mTopSinger = Utils.findRequiredViewAsType(source, R.id.TopSinger, "field 'mTopSinger'", TextView.class);
    target.mTopSong = Utils.findRequiredViewAsType(source, R.id.TopSong, "field 'mTopSong'", TextView.class);
    target.mTopZanLayout = Utils.findRequiredViewAsType(source, R.id.TopZanLayout, "field 'mTopZanLayout'", LinearLayout.class);
    // mTopZan and mZan are kept as plain View. The adapter only changes their visibility, so no
    // cast is needed.
    target.mTopZan = Utils.findRequiredView(source, R.id.TopZan, "field 'mTopZan'");
    target.mTopZanCounter = Utils.findRequiredViewAsType(source, R.id.TopZanCounter, "field 'mTopZanCounter'", TextView.class);
    target.mNormalLayout = Utils.findRequiredView(source, R.id.NormalLayout, "field 'mNormalLayout'");
    target.mImage = Utils.findRequiredViewAsType(source, R.id.Image, "field 'mImage'", ImageView.class);
    target.mRank = Utils.findRequiredViewAsType(source, R.id.Rank, "field 'mRank'", ImageView.class);
    target.mSinger = Utils.findRequiredViewAsType(source, R.id.Singer, "field 'mSinger'", TextView.class);
    target.mSong = Utils.findRequiredViewAsType(source, R.id.Song, "field 'mSong'", TextView.class);
    target.mZanLayout = Utils.findRequiredViewAsType(source, R.id.ZanLayout, "field 'mZanLayout'", LinearLayout.class);
    target.mZan = Utils.findRequiredView(source, R.id.Zan, "field 'mZan'");
    target.mZanCounter = Utils.findRequiredViewAsType(source, R.id.ZanCounter, "field 'mZanCounter'", TextView.class);
  }

  @Override
  public void unbind() {
    RankRecyclerAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so the bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the holder's references to the row's views. Any later use of these fields meets null.
    target.mTopLayout = null;
    target.mTopImage = null;
    target.mTopSinger = null;
    target.mTopSong = null;
    target.mTopZanLayout = null;
    target.mTopZan = null;
    target.mTopZanCounter = null;
    target.mNormalLayout = null;
    target.mImage = null;
    target.mRank = null;
    target.mSinger = null;
    target.mSong = null;
    target.mZanLayout = null;
    target.mZan = null;
    target.mZanCounter = null;
  }
}
