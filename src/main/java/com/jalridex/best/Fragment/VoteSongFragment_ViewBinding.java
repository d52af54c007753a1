/*
 * Wires a VoteSongFragment to its layout through ButterKnife. The constructor looks up the status
 * bar, title, subtitle, list and send-vote views in the given root and stores them on the
 * fragment. It then attaches click handlers that call the fragment's SendVote and Back. unbind
 * reverses this by nulling the fragment's view fields and removing both listeners, and it may be
 * called only once per binding.
 */
package com.jalridex.best.Fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalridex.best.R;

public class VoteSongFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value afterwards marks the binding as cleared.
   */
  private VoteSongFragment target;

  /**
   * Kept so unbind can remove the click listener it attached to this view.
   */
  private View sendVoteView;

  /**
   * The Back view is not stored on the fragment, so this field is the only reference unbind has
   * for detaching its listener.
   */
  private View backView;

  public VoteSongFragment_ViewBinding(final VoteSongFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source and puts the quoted text in its message,
    // so a layout missing any of these views fails here rather than later.
    target.mStatusBar = Utils.findRequiredView(source, R.id.StatusBar, "field 'mStatusBar'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.Title, "field 'mTitle'", TextView.class);
    target.mSubTitle = Utils.findRequiredViewAsType(source, R.id.SubTitle, "field 'mSubTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.SendVote, "field 'mSendVote' and method 'SendVote'");
    target.mSendVote = view;
    sendVoteView = view;
    // The debounced listener ignores a click that arrives right after another, so a quick double
    // tap sends one vote instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SendVote();
      }
    });
    view = Utils.findRequiredView(source, R.id.Back, "method 'Back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Back();
      }
    });
  }

  @Override
  public void unbind() {
    VoteSongFragment target = this.target;
    // A second call throws because target was nulled just below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.mTitle = null;
    target.mSubTitle = null;
    target.mRecyclerView = null;
    target.mSendVote = null;

    // Removing the listeners drops the anonymous classes' hold on the fragment when the view
    // outlives it.
    sendVoteView.setOnClickListener(null);
    sendVoteView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
