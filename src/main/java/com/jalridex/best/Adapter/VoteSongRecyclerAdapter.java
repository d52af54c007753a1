/*
 * Lists the options of one VoteDetail as cards and lets the user pick one, keeping the choice in
 * selectedPosition, which getSelectedPosition hands to the caller. A tap stores the card's layout
 * position and redraws every row, so the old card is deselected and the new one selected. The last
 * card gets extra bottom padding.
 */
package com.jalridex.best.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalridex.best.Model.Options;
import com.jalridex.best.Model.VoteDetail;
import com.jalridex.best.R;
import com.jalridex.olislibrary_v3.tool.JAVATool;
import com.jalridex.olislibrary_v3.tool.OlisNumber;
import com.jalridex.olislibrary_v3.view.OnSingleClickListener;

public class VoteSongRecyclerAdapter extends RecyclerView.Adapter<VoteSongRecyclerAdapter.ViewHolder>
{
    private Activity activity;
    /**
     * A value of -1 means nothing is chosen yet. Otherwise it is a position into
     * voteDetail.options and is not adjusted if that list changes.
     */
    private int selectedPosition = -1;
    private VoteDetail voteDetail;
    public VoteSongRecyclerAdapter(Activity activity, VoteDetail voteDetail){
        this.activity = activity;
        this.voteDetail = voteDetail;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        View view;
        @BindView(R.id.CardView)
        CardView mCardView;
        @BindView(R.id.Title)
        TextView mTitle;

        public ViewHolder(View itemView)
        {
            super(itemView);
            this.view = itemView;
            ButterKnife.bind(this, itemView);
            JAVATool.initViewGroupFromXML(itemView);
            // The radius is set once per holder, after bind has filled mCardView.
            mCardView.setRadius(OlisNumber.getPX(4));
        }
    }

    @NonNull
    @Override
    public VoteSongRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        Context ctx = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(ctx);
        return new VoteSongRecyclerAdapter.ViewHolder(inflater.inflate(R.layout.item_vote_song, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final VoteSongRecyclerAdapter.ViewHolder holder, final int position)
    {
        Options options = voteDetail.options.get(position);
        holder.mTitle.setText(options.options);
        // Selection is shown through the card's selected state. Comparing against the layout
        // position keeps the highlight on the right row when holders are rebound.
        holder.mCardView.setSelected(selectedPosition == holder.getLayoutPosition());
        holder.mCardView.setOnClickListener(new OnSingleClickListener()
        {
            @Override
            public void onSingleClick(View v)
            {
                selectedPosition = holder.getLayoutPosition();
                // notifyDataSetChanged rebinds all rows, which is how the previously selected card
                // loses its selected state. Tapping the same card again leaves it selected.
                notifyDataSetChanged();
            }
        });
        // Gives the last card extra bottom space. The else branch resets the padding because a
        // recycled holder may have been the last row before.
        if (position == getItemCount() -1){
            holder.view.setPadding(0,0,0, OlisNumber.getPX(64));
        }else{
            holder.view.setPadding(0,0,0,0);
        }
    }



    @Override
    public int getItemCount(){ return voteDetail.options.size(); }
    /**
     * Returns -1 until a card has been tapped.
     */
    public int getSelectedPosition(){
        return selectedPosition;
    }
}
