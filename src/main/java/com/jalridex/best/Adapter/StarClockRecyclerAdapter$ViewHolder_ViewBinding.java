/*
 * Looks up the three row views of a star clock list item by id in the inflated source view and
 * stores them in the view holder's fields, then clears those fields again on unbind. The
 * constructor must run before unbind, and unbind may be called only once.
 */
package com.jalridex.best.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalridex.best.R;

public class StarClockRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder
{
    private StarClockRecyclerAdapter.ViewHolder target;

    @UiThread
    public StarClockRecyclerAdapter$ViewHolder_ViewBinding(StarClockRecyclerAdapter.ViewHolder target,
            View source)
    {
        this.target = target;

        // findRequiredView throws if the id is not in source, naming the field in its message, so
        // a layout without these ids fails at bind time instead of later on a null field.
        target.mCheck = Utils.findRequiredView(source, R.id.Check, "field 'mCheck'");
        target.mSong = Utils.findRequiredViewAsType(source, R.id.Song, "field 'mSong'", TextView.class);
        target.mLine = Utils.findRequiredView(source, R.id.Line, "field 'mLine'");
    }

    @Override
    @CallSuper
    public void unbind()
    {
        StarClockRecyclerAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCheck = null;
        target.mSong = null;
        target.mLine = null;
    }
}
