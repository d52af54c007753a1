/*
 * Binds a gift row holder's image, title and divider fields to the views in its inflated layout,
 * and clears those fields again on unbind.
 */
package com.jalridex.best.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalridex.best.R;

public class GiftRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GiftRecyclerAdapter.ViewHolder target;

  @UiThread
  public GiftRecyclerAdapter$ViewHolder_ViewBinding(GiftRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: if the layout has no view with that id, it throws an exception
    // naming the field. So item_gift must keep all three ids.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.Image, "field 'mImage'", RoundedImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.Title, "field 'mTitle'", TextView.class);
    target.mLine = Utils.findRequiredView(source, R.id.Line, "field 'mLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftRecyclerAdapter.ViewHolder target = this.target;
    // A binding can be cleared only once, because a second unbind finds target already null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mTitle = null;
    target.mLine = null;
  }
}
