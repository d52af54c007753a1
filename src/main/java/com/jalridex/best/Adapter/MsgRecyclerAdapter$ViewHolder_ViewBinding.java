/*
 * Binds the seventeen view fields of a message row holder to its inflated layout, and nulls them
 * again on unbind. The fields fall into five groups: a spacer, an arrow row, the other-user
 * message group, the own-message group and a footer. These match the branches of
 * MsgRecyclerAdapter.onBindViewHolder, which show one group at a time.
 */
package com.jalridex.best.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalridex.best.R;

public class MsgRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MsgRecyclerAdapter.ViewHolder target;

  @UiThread
  public MsgRecyclerAdapter$ViewHolder_ViewBinding(MsgRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: if item_msg lacks an id, binding throws an exception naming the
    // field. So any layout change must keep all seventeen ids.
    target.mEmpty = Utils.findRequiredView(source, R.id.Empty, "field 'mEmpty'");
    target.mRadioMsgArrow = Utils.findRequiredView(source, R.id.RadioMsgArrow, "field 'mRadioMsgArrow'");
    // These seven views make up another user's message: the layout, avatar, avatar ring, name,
    // date, bubble tail and text.
    target.mMsgLayout = Utils.findRequiredView(source, R.id.MsgLayout, "field 'mMsgLayout'");
    target.mImage = Utils.findRequiredViewAsType(source, R.id.Image, "field 'mImage'", ImageView.class);
    target.mImageCircle = Utils.findRequiredView(source, R.id.ImageCircle, "field 'mImageCircle'");
    target.mName = Utils.findRequiredViewAsType(source, R.id.Name, "field 'mName'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.Date, "field 'mDate'", TextView.class);
    target.mTail = Utils.findRequiredView(source, R.id.Tail, "field 'mTail'");
    target.mMsg = Utils.findRequiredViewAsType(source, R.id.Msg, "field 'mMsg'", TextView.class);
    // The same seven views again, for the current user's own messages, looked up by their
    // My-prefixed ids.
    target.mMyMsgLayout = Utils.findRequiredView(source, R.id.MyMsgLayout, "field 'mMyMsgLayout'");
    target.mMyImage = Utils.findRequiredViewAsType(source, R.id.MyImage, "field 'mMyImage'", ImageView.class);
    target.mMyImageCircle = Utils.findRequiredView(source, R.id.MyImageCircle, "field 'mMyImageCircle'");
    target.mMyName = Utils.findRequiredViewAsType(source, R.id.MyName, "field 'mMyName'", TextView.class);
    target.mMyDate = Utils.findRequiredViewAsType(source, R.id.MyDate, "field 'mMyDate'", TextView.class);
    target.mMyTail = Utils.findRequiredView(source, R.id.MyTail, "field 'mMyTail'");
    target.mMyMsg = Utils.findRequiredViewAsType(source, R.id.MyMsg, "field 'mMyMsg'", TextView.class);
    // The footer is bound last. The holder constructor sets its minimum height right after
    // binding.
    target.mFooter = Utils.findRequiredView(source, R.id.Footer, "field 'mFooter'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgRecyclerAdapter.ViewHolder target = this.target;
    // Unbind may run only once per binding. A second call throws, because target has already been
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.mEmpty = null;
    target.mRadioMsgArrow = null;
    target.mMsgLayout = null;
    target.mImage = null;
    target.mImageCircle = null;
    target.mName = null;
    target.mDate = null;
    target.mTail = null;
    target.mMsg = null;
    target.mMyMsgLayout = null;
    target.mMyImage = null;
    target.mMyImageCircle = null;
    target.mMyName = null;
    target.mMyDate = null;
    target.mMyTail = null;
    target.mMyMsg = null;
    target.mFooter = null;
  }
}
