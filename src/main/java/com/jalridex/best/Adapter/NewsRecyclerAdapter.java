/*
 * Shows the news list, one row per News entry, where a null entry stands for a loading row that
 * displays only a progress layout. Each real row shows the image, the title with an optional type
 * tag, a trimmed publish time and the message count. Tapping a row opens NewsDetailFragment on the
 * hosting MainActivity with the whole list and the tapped position. The adapter reads the list it
 * was given directly, so callers change that list and then notify the adapter.
 */
package com.jalridex.best.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalridex.best.Fragment.NewsDetailFragment;
import com.jalridex.best.MainActivity;
import com.jalridex.best.Model.News;
import com.jalridex.best.R;
import com.jalridex.olislibrary_v3.image.ImageTool;
import com.jalridex.olislibrary_v3.tool.JAVATool;
import com.jalridex.olislibrary_v3.tool.OlisNumber;
import com.jalridex.olislibrary_v3.view.OnSingleClickListener;

import java.util.ArrayList;

public class NewsRecyclerAdapter extends RecyclerView.Adapter<NewsRecyclerAdapter.ViewHolder> {

    /**
     * Cast to MainActivity on row taps, so it must be one.
     */
    private final Activity activity;
    private final ArrayList<News> NewsList;

    public NewsRecyclerAdapter(Activity activity, ArrayList<News> newsList) {
        this.activity = activity;
        this.NewsList = newsList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_news, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        News news = NewsList.get(position);
        if (news != null) {
            holder.mNewsLayout.setVisibility(View.VISIBLE);
            holder.mProgressLayout.setVisibility(View.GONE);
            // Resets to a placeholder first so a recycled holder starts from it and not from the
            // previous row's image.
            holder.mImage.setImageResource(R.mipmap.d4);
            ImageTool.LoadImage(holder.mImage, news.image_url);
            // Types "2" and "3" get the record or vote tag and a title padded with sixteen leading
            // spaces; every other type hides the tag.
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
            // Hyphens become dots and only the first 16 characters are kept, so publish_time must
            // be at least that long or substring throws.
            holder.mDate.setText(news.publish_time.replace("-", ".").substring(0, 16));
            // Zero or negative counts hide the icon and blank the count text.
            if (news.msg_count <= 0) {
                holder.mMsgIcon.setVisibility(View.GONE);
                holder.mMsgCount.setText("");
            } else {
                holder.mMsgIcon.setVisibility(View.VISIBLE);
                holder.mMsgCount.setText(String.valueOf(news.msg_count));
            }
            // No divider under the last row.
            holder.mLine.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
            // The listener reads holder.getLayoutPosition() when tapped instead of capturing
            // position, so it passes the row's index at tap time.
            holder.view.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    ((MainActivity) activity).addFragment(NewsDetailFragment.newInstance(NewsList, holder.getLayoutPosition()),
                            NewsDetailFragment.class.getName());
                }
            });
        } else {
            // A null entry swaps the visible layout and drops the click listener of the news row
            // this holder showed before.
            holder.view.setOnClickListener(null);
            holder.mNewsLayout.setVisibility(View.GONE);
            holder.mProgressLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return NewsList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.NewsLayout)
        View mNewsLayout;
        @BindView(R.id.Image)
        RoundedImageView mImage;
        @BindView(R.id.Title)
        TextView mTitle;
        @BindView(R.id.Date)
        TextView mDate;
        @BindView(R.id.MsgIcon)
        View mMsgIcon;
        @BindView(R.id.MsgCount)
        TextView mMsgCount;
        @BindView(R.id.Line)
        View mLine;
        @BindView(R.id.ProgressLayout)
        View mProgressLayout;
        @BindView(R.id.Tag)
        View mTag;

        View view;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
            JAVATool.initViewGroupFromXML(view);
            // Border width 1 and corner radius 2, each converted by OlisNumber.getPX, are set once
            // per holder, not on each bind.
            mImage.setBorderWidth((float) OlisNumber.getPX(1.0F));
            mImage.setCornerRadius(OlisNumber.getPX(2.0F));
        }
    }
}
