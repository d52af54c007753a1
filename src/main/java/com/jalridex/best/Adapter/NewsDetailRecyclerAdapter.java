/*
 * Renders a news item's detail page as one list. Index 0 is the News itself, with image or video
 * thumbnail, tag, date, body and action buttons, and later indexes are NewsMsg messages shown in
 * the message layout. Both kinds share one row layout and one ViewHolder, and onBindViewHolder
 * toggles which half is visible. Action buttons open a message dialog, a record dialog or
 * VoteSongFragment, and when isHaveFBID is false they go through API.Login first. addNewsMsg
 * inserts a newly posted message right after the news and bumps the count held for the news list.
 */
package com.jalridex.best.Adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.jalridex.best.API;
import com.jalridex.best.Dialog.NewsMsgDialog;
import com.jalridex.best.Dialog.RecordDialog;
import com.jalridex.best.Fragment.MainFragment;
import com.jalridex.best.Fragment.NewsFragment;
import com.jalridex.best.Fragment.VoteSongFragment;
import com.jalridex.best.MainActivity;
import com.jalridex.best.Model.News;
import com.jalridex.best.Model.NewsMsg;
import com.jalridex.best.Model.VoteDetail;
import com.jalridex.best.Model.VoteResult;
import com.jalridex.best.R;
import com.jalridex.best.U2Tool;
import com.jalridex.best.WebViewActivity;
import com.jalridex.olislibrary_v3.image.ImageTool;
import com.jalridex.olislibrary_v3.json.JsonTool;
import com.jalridex.olislibrary_v3.tool.JAVATool;
import com.jalridex.olislibrary_v3.tool.OlisNumber;
import com.jalridex.olislibrary_v3.view.OnSingleClickListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsDetailRecyclerAdapter extends RecyclerView.Adapter<NewsDetailRecyclerAdapter.ViewHolder> {

    /**
     * Must be a MainActivity, since vote results and vote details are opened through a cast to it.
     */
    private final FragmentActivity activity;
    /**
     * Only addNewsMsg uses this field, to increment msg_count; rows read the entry at index 0 of
     * NewsMsgList instead.
     */
    private final News news;
    /**
     * Holds the News at index 0 and NewsMsg entries after it; onBindViewHolder and initNewsMsg
     * cast later entries to NewsMsg.
     */
    private final ArrayList<News> NewsMsgList;

    public NewsDetailRecyclerAdapter(FragmentActivity activity, News news, ArrayList<News> NewsMsgList) {
        this.activity = activity;
        this.news = news;
        this.NewsMsgList = NewsMsgList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_news_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Restores the full divider width first, because initNewsMsg may have shortened it on a
        // recycled holder.
        holder.mLine.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Row 0 shows the news layout and hides the message layout; any later NewsMsg row does the
        // reverse.
        if (position == 0 && NewsMsgList.get(position) != null) {
            holder.mNewsLayout.setVisibility(View.VISIBLE);
            holder.mMsgLayout.setVisibility(View.GONE);
            initNews(holder, NewsMsgList.get(position));
        } else if (NewsMsgList.get(position) instanceof NewsMsg) {
            holder.mNewsLayout.setVisibility(View.GONE);
            holder.mMsgLayout.setVisibility(View.VISIBLE);
            initNewsMsg(holder, position, (NewsMsg) NewsMsgList.get(position));
        }
        // Only the last row hides its divider.
        holder.mLine.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
    }

    private void initNews(ViewHolder holder, News news) {
        // An empty video field shows the stored image with no click action. Otherwise the ID that
        // U2Tool takes from the video URL builds a thumbnail image URL, the play marker is shown,
        // and tapping the image starts WebViewActivity with that ID under the key "u2id".
        if ("".equals(news.video)) {
            holder.mU2Play.setVisibility(View.GONE);
            ImageTool.LoadImage(holder.mImage, news.image_url);
            // Cleared because a recycled holder may still carry the video click listener.
            holder.mImage.setOnClickListener(null);
        } else {
            holder.mU2Play.setVisibility(View.VISIBLE);
            String u2id = U2Tool.getU2IDFromURL(news.video);
            ImageTool.LoadImage(holder.mImage, "http://img.youtube.com/vi/" + u2id + "/0.jpg");
            holder.mImage.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    Bundle b = new Bundle();
                    b.putString("u2id", u2id);
                    Intent i = new Intent(activity, WebViewActivity.class);
                    i.putExtras(b);
                    activity.startActivity(i);
                }
            });
        }
        // Types "2" and "3" show the record or vote tag and pad the title with sixteen leading
        // spaces; other types hide the tag.
        if ("2".equals(news.type) || "3".equals(news.type)) {
            holder.mTag.setVisibility(View.VISIBLE);
            switch (news.type) {
                case "2":
                    holder.mTag.setBackgroundResource(R.mipmap.ic_record_tag);
                    break;
                case "3":
                    holder.mTag.setBackgroundResource(R.mipmap.ic_vote_tag);
                    break;
            }
            holder.mTitle.setText(String.format("                %s", news.title));
        } else {
            holder.mTag.setVisibility(View.GONE);
            holder.mTitle.setText(news.title);
        }
        // Hyphens become dots and the first 16 characters are kept; a shorter publish_time makes
        // substring throw.
        holder.mDate.setText(news.publish_time.replace("-", ".").substring(0, 16));
        holder.mContent.setText(news.content);
        holder.mSendMsg.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Without an FB ID, the first tap shows a login prompt, and NewsMsgFBCheck is
                // stored as true before it is shown so later taps skip it. The confirm button logs
                // in and then opens the message dialog, while the other button opens the dialog
                // directly. Later taps, and users with an FB ID, go straight to NewsMsgDialog.
                if (!JAVATool.isHaveFBID(activity)) {
                    if (!JAVATool.getRecord(activity).getBoolean("NewsMsgFBCheck", false)) {
                        JAVATool.getRecordEditor(activity).putBoolean("NewsMsgFBCheck", true).apply();
                        JAVATool.showAlert(activity, "趕快登入～生日時會有明星給你的生日驚喜喔！", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                API.Login(activity, new JsonTool.OnJsonSuccessListener() {
                                    @Override
                                    public void onSuccess(JSONObject json) {
                                        toShowNewsMsgDialog(news);
                                    }
                                });
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                toShowNewsMsgDialog(news);
                            }
                        });
                    } else {
                        toShowNewsMsgDialog(news);
                    }
                } else {
                    toShowNewsMsgDialog(news);
                }
            }
        });

        // The margin is added exactly when a second button appears beside SendMsg: for an
        // unexpired record or vote item, or for an expired vote, which still shows its results.
        boolean isExpiredVote = news.isExpired() && "3".equals(news.type);
        if ((!news.isExpired() && ("2".equals(news.type) || "3".equals(news.type))) || isExpiredVote) {
            ((LinearLayout.LayoutParams) holder.mSendMsg.getLayoutParams()).rightMargin = OlisNumber.getPX(7.0F);
        }

        // Expired items show no extra button, except votes, which keep a results button.
        if (!news.isExpired() || isExpiredVote) {
            switch (news.type) {
                case "2":
                    holder.mRecordVoice.setVisibility(View.VISIBLE);
                    holder.mRecordVoice.setOnClickListener(view -> {
                        // Recording needs an FB ID. Otherwise API.Login runs first, and the dialog
                        // opens only if the activity is not finishing and the login reply is not
                        // null.
                        if (JAVATool.isHaveFBID(activity)) {
                            RecordDialog.showInstance(activity, news);
                        } else {
                            API.Login(activity, json -> {
                                if (!activity.isFinishing() && json != null)
                                    RecordDialog.showInstance(activity, news);
                            });
                        }
                    });
                    break;
                case "3":
                    holder.mVoteSong.setVisibility(View.VISIBLE);
                    // A stored true flag under "vote" plus the news idx, or an expired vote,
                    // relabels the button to view results.
                    if (JAVATool.getRecord(activity).getBoolean("vote" + news.idx, false) || isExpiredVote)
                        holder.mVoteSongText.setText("查看結果");
                    holder.mVoteSong.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Rechecked at tap time instead of taken from bind time, so a flag
                            // stored after binding takes effect without a rebind.
                            if (JAVATool.getRecord(activity).getBoolean("vote" + news.idx, false) || isExpiredVote) {
                                API.GetNewsVoteResult(news.idx, new JsonTool.OnJsonSuccessListener() {
                                    @Override
                                    public void onSuccess(JSONObject json) {
                                        // Each entry of vote_result.vote_result is parsed into a
                                        // VoteResult with Gson, and the list opens
                                        // VoteSongFragment together with the question text and
                                        // this adapter.
                                        if (JAVATool.isJsonCode500(json)) {
                                            JSONArray array = json.optJSONObject("vote_result").optJSONArray("vote_result");
                                            Gson gson = new Gson();
                                            ArrayList<VoteResult> voteResults = new ArrayList<>();
                                            for (int i = 0; i < array.length(); i++)
                                                voteResults.add(gson.fromJson(array.optJSONObject(i).toString(), VoteResult.class));
                                            ((MainActivity) activity).addFragment(VoteSongFragment
                                                    .newInstance(news, voteResults,
                                                            json.optJSONObject("vote_result").optString("question"),
                                                            NewsDetailRecyclerAdapter.this),
                                                    VoteSongFragment.class.getName());
                                        }
                                    }
                                });
                            } else {
                                // Voting needs an FB ID. Otherwise login runs first, and
                                // GetNewsVote follows only if the activity is not finishing and
                                // the reply is not null.
                                if (JAVATool.isHaveFBID(activity)) {
                                    GetNewsVote(news);
                                } else {
                                    API.Login(activity, new JsonTool.OnJsonSuccessListener() {
                                        @Override
                                        public void onSuccess(JSONObject json) {
                                            if (!activity.isFinishing() && json != null)
                                                GetNewsVote(news);
                                        }
                                    });
                                }
                            }
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Fetches the vote detail for the news idx, parses vote_detail with Gson and opens
     * VoteSongFragment with that detail and this adapter. Nothing opens unless isJsonCode500
     * accepts the reply.
     */
    private void GetNewsVote(News news) {
        API.GetNewsVote(news.idx, new JsonTool.OnJsonSuccessListener() {
            @Override
            public void onSuccess(JSONObject json) {
                if (JAVATool.isJsonCode500(json)) {
                    VoteDetail voteDetail = new Gson().fromJson(json
                            .optJSONObject("vote_detail").toString(), VoteDetail.class);
                    ((MainActivity) activity).addFragment(VoteSongFragment.newInstance(
                            news, voteDetail, NewsDetailRecyclerAdapter.this
                    ), VoteSongFragment.class.getName());
                }
            }
        });
    }

    private void initNewsMsg(ViewHolder holder, int position, NewsMsg newsMsg) {
        // A parent of "-1" marks a top-level message, which hides the reply marker. If the next
        // row is not top-level, this row's divider is shortened to getPX(327); the cast is sound
        // because every row after index 0 is a NewsMsg.
        if ("-1".equals(newsMsg._parent_msg)) {
            holder.mReply.setVisibility(View.GONE);
            if (position < getItemCount() - 1 &&
                    !"-1".equals(((NewsMsg) NewsMsgList.get(position + 1))._parent_msg)) {
                holder.mLine.getLayoutParams().width = OlisNumber.getPX(327.0F);
            }
        } else {
            holder.mReply.setVisibility(View.VISIBLE);
        }
        holder.mName.setText(newsMsg.name);
        // Hyphens become dots and characters 5 through 15 are kept, dropping the first five.
        holder.mMsgTime.setText(newsMsg.create_time.replace("-", ".").substring(5, 16));
        holder.mMsg.setText(newsMsg.content);
    }

    private void toShowNewsMsgDialog(News news) {
        NewsMsgDialog.showInstance(activity, this, news);
    }

    @Override
    public int getItemCount() {
        return NewsMsgList.size();
    }

    /**
     * Inserts the new message at index 1, directly under the news, so the newest message is listed
     * first.
     */
    public void addNewsMsg(NewsMsg newsMsg) {
        NewsMsgList.add(1, newsMsg);
        notifyItemInserted(1);
        // The news row was the last row before the first message, so its divider shows again.
        if (NewsMsgList.size() == 2)
            notifyItemChanged(0);
        // When MainFragment is found, this adapter's news gets msg_count raised by one, and the
        // recycler adapter of the first entry of MainList, cast to NewsFragment, is told its whole
        // data set changed.
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(MainFragment.class.getName());
        if (f != null) {
            news.msg_count++;
            ((NewsFragment) ((MainFragment) f).MainList.get(0)).mNewsRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.NewsLayout)
        LinearLayout mNewsLayout;
        @BindView(R.id.Title)
        TextView mTitle;
        @BindView(R.id.Date)
        TextView mDate;
        @BindView(R.id.ImageLayout)
        View mImageLayout;
        @BindView(R.id.Image)
        RoundedImageView mImage;
        @BindView(R.id.U2Play)
        View mU2Play;
        @BindView(R.id.Content)
        TextView mContent;
        @BindView(R.id.SendMsg)
        View mSendMsg;
        @BindView(R.id.RecordVoice)
        View mRecordVoice;
        @BindView(R.id.VoteSong)
        View mVoteSong;
        @BindView(R.id.VoteSongText)
        TextView mVoteSongText;
        @BindView(R.id.MsgLayout)
        RelativeLayout mMsgLayout;
        @BindView(R.id.Name)
        TextView mName;
        @BindView(R.id.MsgTime)
        TextView mMsgTime;
        @BindView(R.id.Msg)
        TextView mMsg;
        @BindView(R.id.Reply)
        View mReply;
        @BindView(R.id.Line)
        View mLine;
        @BindView(R.id.Tag)
        View mTag;
        View view;

        /**
         * Binds the fields, applies JAVATool.initViewGroupFromXML to the row, then styles the
         * image with border width getPX(1) and corner radius getPX(2).
         */
        public ViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
            JAVATool.initViewGroupFromXML(view);
            mImage.setBorderWidth((float) OlisNumber.getPX(1.0F));
            mImage.setCornerRadius(OlisNumber.getPX(2.0F));
        }
    }
}
