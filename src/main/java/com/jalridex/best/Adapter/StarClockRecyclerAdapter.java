/*
 * Shows a list of StarClock entries as rows, each with a check mark shown only for selected
 * entries, the title text, and a divider hidden on the last row. The adapter keeps the list
 * reference it was given and reads it on every bind. Row taps go to the supplied item click
 * listener with the tapped layout position, so the caller decides what selection means and must
 * notify the adapter after changing the list.
 */
package com.jalridex.best.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalridex.best.Model.StarClock;
import com.jalridex.best.R;
import com.jalridex.olislibrary_v3.tool.JAVATool;
import com.jalridex.olislibrary_v3.view.OnSingleClickListener;

import java.util.ArrayList;

public class StarClockRecyclerAdapter extends RecyclerView.Adapter<StarClockRecyclerAdapter.ViewHolder>
{
    private ArrayList<StarClock> StarClockList;
    /**
     * Receives row taps; the AdapterView argument is always null and the id always 0, so only the
     * view and position carry information.
     */
    private AdapterView.OnItemClickListener listener;

    public StarClockRecyclerAdapter(ArrayList<StarClock> StarClockList, AdapterView.OnItemClickListener listener)
    {
        this.StarClockList = StarClockList;
        this.listener = listener;
    }



    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        View view;
        @BindView(R.id.Check)
        View mCheck;
        @BindView(R.id.Song)
        TextView mSong;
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
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        Context ctx = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(ctx);
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout's root layout params are resolved against it.
        return new ViewHolder(inflater.inflate(R.layout.item_star_clock, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position)
    {
        final StarClock starClock = StarClockList.get(position);
        holder.mCheck.setVisibility(starClock.isSelected?View.VISIBLE:View.GONE);
        holder.mSong.setText(starClock.title);
        // Hides the divider on the last row only; with 5 items, position 4 has no line. A row that
        // was last before items were appended keeps its hidden line until it is rebound.
        holder.mLine.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        holder.view.setOnClickListener(new OnSingleClickListener()
        {
            @Override
            public void onSingleClick(View v)
            {
                // Reads the holder's current layout position at click time rather than the
                // captured position, which can be stale after items move without a rebind.
                listener.onItemClick(null, v, holder.getLayoutPosition(), 0);
            }
        });
    }

    @Override
    public int getItemCount(){ return StarClockList.size(); }


}
