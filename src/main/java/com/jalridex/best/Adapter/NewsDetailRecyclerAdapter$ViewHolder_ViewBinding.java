/*
 * Looks up each view of a news detail row in a given root view by resource ID and stores it in the
 * matching field of a NewsDetailRecyclerAdapter.ViewHolder, then clears those fields on unbind.
 * The constructor must run first, because unbind reads the holder it saved, and a second unbind
 * call throws because that saved holder is by then null.
 */
package com.jalridex.best.Adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalridex.best.R;

public class NewsDetailRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It is set in the constructor and nulled by unbind, which is
   * how a repeated unbind is detected.
   */
  private NewsDetailRecyclerAdapter.ViewHolder target;

  public NewsDetailRecyclerAdapter$ViewHolder_ViewBinding(NewsDetailRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required, so an ID missing from the inflated layout fails the lookup instead
    // of leaving the field null, and the quoted field name only describes that failure. Typed
    // lookups also check the view's class.
    target.mNewsLayout = Utils.findRequiredViewAsType(source, R.id.NewsLayout, "field 'mNewsLayout'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.Title, "field 'mTitle'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.Date, "field 'mDate'", TextView.class);
    target.mImageLayout = Utils.findRequiredView(source, R.id.ImageLayout, "field 'mImageLayout'");
    target.mImage = Utils.findRequiredViewAsType(source, R.id.Image, "field 'mImage'", RoundedImageView.class);
    target.mU2Play = Utils.findRequiredView(source, R.id.U2Play, "field 'mU2Play'");
    target.mContent = Utils.findRequiredViewAsType(source, R.id.Content, "field 'mContent'", TextView.class);
    target.mSendMsg = Utils.findRequiredView(source, R.id.SendMsg, "field 'mSendMsg'");
    target.mRecordVoice = Utils.findRequiredView(source, R.id.RecordVoice, "field 'mRecordVoice'");
    target.mVoteSong = Utils.findRequiredView(source, R.id.VoteSong, "field 'mVoteSong'");
    target.mVoteSongText = Utils.findRequiredViewAsType(source, R.id.VoteSongText, "field 'mVoteSongText'", TextView.class);
    target.mMsgLayout = Utils.findRequiredViewAsType(source, R.id.MsgLayout, "field 'mMsgLayout'", RelativeLayout.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.Name, "field 'mName'", TextView.class);
    target.mMsgTime = Utils.findRequiredViewAsType(source, R.id.MsgTime, "field 'mMsgTime'", TextView.class);
    target.mMsg = Utils.findRequiredViewAsType(source, R.id.Msg, "field 'mMsg'", TextView.class);
    target.mReply = Utils.findRequiredView(source, R.id.Reply, "field 'mReply'");
    target.mLine = Utils.findRequiredView(source, R.id.Line, "field 'mLine'");
    target.mTag = Utils.findRequiredView(source, R.id.Tag, "field 'mTag'");
  }

  @Override
  public void unbind() {
    NewsDetailRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind hits the exception above.
    this.target = null;

    // Nulling each field drops the holder's references to the bound views.
    target.mNewsLayout = null;
    target.mTitle = null;
    target.mDate = null;
    target.mImageLayout = null;
    target.mImage = null;
    target.mU2Play = null;
    target.mContent = null;
    target.mSendMsg = null;
    target.mRecordVoice = null;
    target.mVoteSong = null;
    target.mVoteSongText = null;
    target.mMsgLayout = null;
    target.mName = null;
    target.mMsgTime = null;
    target.mMsg = null;
    target.mReply = null;
    target.mLine = null;
    target.mTag = null;
  }
}
