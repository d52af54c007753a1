/*
 * Binds GiftDetailPage's view fields to the views with matching ids in the inflated layout, and
 * clears them again. The constructor looks up each view with Butterknife's required-view helpers,
 * which fail when an id is missing or has the wrong type. unbind nulls the fields and throws if it
 * is called a second time; after it runs, the null checks on mJoinText in GiftDetailPage skip
 * their work.
 */
package com.jalridex.best.Page;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalridex.best.R;

public class GiftDetailPage_ViewBinding implements Unbinder {
    private GiftDetailPage target;

    @UiThread
    public GiftDetailPage_ViewBinding(GiftDetailPage target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.Title, "field 'mTitle'", TextView.class);
        target.mDate = Utils.findRequiredViewAsType(source, R.id.Date, "field 'mDate'", TextView.class);
        target.mJoinText = Utils.findRequiredViewAsType(source, R.id.JoinText, "field 'mJoinText'", TextView.class);
        target.mImage = Utils.findRequiredViewAsType(source, R.id.Image, "field 'mImage'", RoundedImageView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.Content, "field 'mContent'", TextView.class);
        // mJoin is kept as a plain View, so the tap target can be any view type.
        target.mJoin = Utils.findRequiredView(source, R.id.Join, "field 'mJoin'");
    }

    @Override
    public void unbind() {
        GiftDetailPage target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mDate = null;
        target.mJoinText = null;
        target.mImage = null;
        target.mContent = null;
        target.mJoin = null;
    }
}
