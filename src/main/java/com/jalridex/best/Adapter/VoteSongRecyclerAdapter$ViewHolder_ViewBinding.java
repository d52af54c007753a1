/*
 * Binds the card and title views of a vote song row from the inflated source view into the view
 * holder, and nulls both on unbind. A second unbind throws because target has already been
 * cleared.
 */
package com.jalridex.best.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalridex.best.R;

public class VoteSongRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder
{
    private VoteSongRecyclerAdapter.ViewHolder target;

    @UiThread
    public VoteSongRecyclerAdapter$ViewHolder_ViewBinding(VoteSongRecyclerAdapter.ViewHolder target,
            View source)
    {
        this.target = target;

        // The view is cast to CardView and throws if the id is absent, so mCardView is non-null
        // when the ViewHolder constructor sets its radius right after bind.
        target.mCardView = Utils.findRequiredViewAsType(source, R.id.CardView, "field 'mCardView'", CardView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.Title, "field 'mTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        VoteSongRecyclerAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCardView = null;
        target.mTitle = null;
    }
}
