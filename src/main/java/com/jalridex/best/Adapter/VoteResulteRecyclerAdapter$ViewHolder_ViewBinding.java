/*
 * Finds the seven views of a vote result row by id in the inflated source view and assigns them to
 * the matching view holder fields. On unbind it sets all seven fields back to null. Unbind is
 * allowed once per binding object.
 */
package com.jalridex.best.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalridex.best.R;

public class VoteResulteRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder
{
    private VoteResulteRecyclerAdapter.ViewHolder target;

    @UiThread
    public VoteResulteRecyclerAdapter$ViewHolder_ViewBinding(VoteResulteRecyclerAdapter.ViewHolder target,
            View source)
    {
        this.target = target;

        // Progress and Line are kept as plain View, while the others are cast to the given class.
        // Both kinds throw if the id is missing from source.
        target.mProgress = Utils.findRequiredView(source, R.id.Progress, "field 'mProgress'");
        target.mRankImage = Utils.findRequiredViewAsType(source, R.id.RankImage, "field 'mRankImage'", ImageView.class);
        target.mRank = Utils.findRequiredViewAsType(source, R.id.Rank, "field 'mRank'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.Title, "field 'mTitle'", TextView.class);
        target.mPercent = Utils.findRequiredViewAsType(source, R.id.Percent, "field 'mPercent'", TextView.class);
        target.mPercentLayout = Utils.findRequiredViewAsType(source, R.id.PercentLayout, "field 'mPercentLayout'", LinearLayout.class);
        target.mLine = Utils.findRequiredView(source, R.id.Line, "field 'mLine'");
    }

    @Override
    @CallSuper
    public void unbind()
    {
        VoteResulteRecyclerAdapter.ViewHolder target = this.target;
        // Clearing target first means a repeated unbind throws rather than clearing an already
        // cleared holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProgress = null;
        target.mRankImage = null;
        target.mRank = null;
        target.mTitle = null;
        target.mPercent = null;
        target.mPercentLayout = null;
        target.mLine = null;
    }
}
