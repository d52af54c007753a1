/*
 * Shows vote results as ranked rows, where the rank comes only from the position, so the list must
 * already be in rank order. The first three positions get a rank image and a taller row, and the
 * rest show their 1-based rank number. Each row also shows the option text, its percentage without
 * the percent sign, and a bar sized to that percentage of OlisNumber.getScreenWidth().
 * onBindViewHolder calls initView for the rank layout first, then fills in the data.
 */
package com.jalridex.best.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalridex.best.Model.VoteResult;
import com.jalridex.best.R;
import com.jalridex.olislibrary_v3.tool.JAVATool;
import com.jalridex.olislibrary_v3.tool.OlisNumber;

import java.util.List;

public class VoteResulteRecyclerAdapter extends RecyclerView.Adapter<VoteResulteRecyclerAdapter.ViewHolder>
{
    private final Activity activity;
    private final List<VoteResult> voteResultList;

    public VoteResulteRecyclerAdapter(Activity activity, List<VoteResult> voteResult){
        this.activity = activity;
        this.voteResultList = voteResult;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        View view;
        @BindView(R.id.Progress)
        View mProgress;
        @BindView(R.id.RankImage)
        ImageView mRankImage;
        @BindView(R.id.Rank)
        TextView mRank;
        @BindView(R.id.Title)
        TextView mTitle;
        @BindView(R.id.Percent)
        TextView mPercent;
        @BindView(R.id.PercentLayout)
        LinearLayout mPercentLayout;
        @BindView(R.id.Line)
        View mLine;


        public ViewHolder(View itemView)
        {
            super(itemView);
            this.view = itemView;
            ButterKnife.bind(this, itemView);
            JAVATool.initViewGroupFromXML(itemView);
        }
    }

    @NonNull
    @Override
    public VoteResulteRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        Context ctx = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(ctx);
        return new VoteResulteRecyclerAdapter.ViewHolder(inflater.inflate(R.layout.item_vote_resulte, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final VoteResulteRecyclerAdapter.ViewHolder holder, final int position)
    {
        initView(holder,position);
        VoteResult voteResult = voteResultList.get(position);
        holder.mTitle.setText(voteResult.options);
        // vote_percent is expected to end in a percent sign, as in "42.5%", and only the number is
        // displayed.
        holder.mPercent.setText(voteResult.vote_percent.replace("%",""));

        // Width is the getScreenWidth() value times the percent over 100; a value of 1080 with
        // "25%" gives 1080*25/100 = 270. Float.valueOf throws NumberFormatException if the
        // stripped text is not a number.
        holder.mProgress.getLayoutParams().width = (int)((OlisNumber.getScreenWidth()*Float.valueOf(voteResult.vote_percent.replace("%","")))/100);
    }

    /**
     * Chooses the rank display and row height by position alone. Because holders are recycled,
     * every branch sets both visibilities and the height so nothing from a previous row remains.
     */
    private void initView(@NonNull ViewHolder holder, int position){
        if (position<3){
            holder.mRankImage.setVisibility(View.VISIBLE);
            holder.mRank.setVisibility(View.GONE);
            holder.view.getLayoutParams().height = OlisNumber.getPX(78);

            // Only cases 0 to 2 can be reached here because of the position<3 test.
            switch (position){
                case 0:
                    holder.mRankImage.setImageResource(R.mipmap.rank_1);
                    break;
                case 1:
                    holder.mRankImage.setImageResource(R.mipmap.rank_2);
                    break;
                case 2:
                    holder.mRankImage.setImageResource(R.mipmap.rank_3);
                    break;
            }
        }else{
            holder.mRankImage.setVisibility(View.GONE);
            holder.mRank.setVisibility(View.VISIBLE);
            holder.view.getLayoutParams().height = OlisNumber.getPX(58);
            // Position 3 shows "4", since ranks are 1-based while positions start at 0.
            holder.mRank.setText(String.valueOf(position+1));
        }
        // The divider is hidden on the last row and shown on all others, which also resets
        // recycled rows.
        holder.mLine.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);

    }



    @Override
    public int getItemCount(){ return voteResultList.size(); }
}
