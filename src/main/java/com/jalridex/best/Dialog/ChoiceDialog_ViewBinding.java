/*
 * Wires the views of a ChoiceDialog layout onto the dialog's fields and connects four clickable
 * rows to the dialog's handler methods. The constructor looks each view up in the given source
 * view, casting where the field has a narrower type, and keeps its own reference to every view
 * that gets a click listener. unbind may be called only once; it nulls the dialog's fields and
 * then detaches the click listeners through those stored references.
 */
package com.jalridex.best.Dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalridex.best.R;

public class ChoiceDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private ChoiceDialog target;

  /**
   * Each mBest...View field holds a clicked row so unbind can still remove its listener after the
   * dialog's own fields have been nulled.
   */
  private View mBest989View;

  private View mBest903View;

  private View mBest983View;

  private View mBest953View;

  public ChoiceDialog_ViewBinding(final ChoiceDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the field when the id is absent from
    // source, so a layout lacking any of these views fails here rather than at first use.
    target.mBackLayout = Utils.findRequiredView(source, R.id.BackLayout, "field 'mBackLayout'");
    target.mBack = Utils.findRequiredViewAsType(source, R.id.Back, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.Title, "field 'mTitle'", TextView.class);
    target.mHint = Utils.findRequiredView(source, R.id.Hint, "field 'mHint'");
    view = Utils.findRequiredView(source, R.id.Best989, "field 'mBest989' and method 'Best989'");
    target.mBest989 = Utils.castView(view, R.id.Best989, "field 'mBest989'", RelativeLayout.class);
    mBest989View = view;
    // The debouncing listener ignores any debounced click that arrives before the main thread
    // re-enables clicks after the previous one, so quick repeated taps on these rows run only one
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Best989();
      }
    });
    view = Utils.findRequiredView(source, R.id.Best903, "field 'mBest903' and method 'Best903'");
    target.mBest903 = Utils.castView(view, R.id.Best903, "field 'mBest903'", RelativeLayout.class);
    mBest903View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Best903();
      }
    });
    view = Utils.findRequiredView(source, R.id.Best983, "field 'mBest983' and method 'Best983'");
    target.mBest983 = Utils.castView(view, R.id.Best983, "field 'mBest983'", RelativeLayout.class);
    mBest983View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Best983();
      }
    });
    view = Utils.findRequiredView(source, R.id.Best953, "field 'mBest953' and method 'Best953'");
    target.mBest953 = Utils.castView(view, R.id.Best953, "field 'mBest953'", RelativeLayout.class);
    mBest953View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Best953();
      }
    });
    target.mBest989Loc = Utils.findRequiredView(source, R.id.Best989Loc, "field 'mBest989Loc'");
    target.mBest903Loc = Utils.findRequiredView(source, R.id.Best903Loc, "field 'mBest903Loc'");
    target.mBest983Loc = Utils.findRequiredView(source, R.id.Best983Loc, "field 'mBest983Loc'");
    target.mBest953Loc = Utils.findRequiredView(source, R.id.Best953Loc, "field 'mBest953Loc'");
    // listFilteringNull drops nulls, but each of the three lookups is required, so LineList ends
    // up holding Line1, Line2 and Line3 in that order.
    target.LineList = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.Line1, "field 'LineList'"),
        Utils.findRequiredView(source, R.id.Line2, "field 'LineList'"),
        Utils.findRequiredView(source, R.id.Line3, "field 'LineList'"));
  }

  @Override
  public void unbind() {
    ChoiceDialog target = this.target;
    // Reading target before nulling it lets the method clear the dialog's fields, while a second
    // call throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackLayout = null;
    target.mBack = null;
    target.mTitle = null;
    target.mHint = null;
    target.mBest989 = null;
    target.mBest903 = null;
    target.mBest983 = null;
    target.mBest953 = null;
    target.mBest989Loc = null;
    target.mBest903Loc = null;
    target.mBest983Loc = null;
    target.mBest953Loc = null;
    target.LineList = null;

    mBest989View.setOnClickListener(null);
    mBest989View = null;
    mBest903View.setOnClickListener(null);
    mBest903View = null;
    mBest983View.setOnClickListener(null);
    mBest983View = null;
    mBest953View.setOnClickListener(null);
    mBest953View = null;
  }
}
