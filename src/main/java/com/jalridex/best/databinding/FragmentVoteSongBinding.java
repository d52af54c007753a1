/*
 * Binds layout fragment_vote_song to seven typed fields and its SlidingRelativeLayout root.
 * inflate creates the tree and passes it to bind. bind checks Back, NavigationBar, RecyclerView,
 * SendVote, StatusBar, SubTitle and Title in that order and throws NullPointerException on the
 * first one absent, so every field of a returned binding is set.
 */
package com.jalridex.best.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalridex.best.R;
import com.jalridex.olislibrary_v3.view.RelativeLayout.SlidingRelativeLayout;

public final class FragmentVoteSongBinding implements ViewBinding {
  @NonNull
  private final SlidingRelativeLayout rootView;

  @NonNull
  public final LinearLayout Back;

  @NonNull
  public final RelativeLayout NavigationBar;

  /**
   * The field shares the simple name of its type. Where a variable and a type of the same name are
   * both in scope, Java reads a name like RecyclerView.X as a member of the variable, so nested
   * types of the class need the full package name there.
   */
  @NonNull
  public final RecyclerView RecyclerView;

  @NonNull
  public final LinearLayout SendVote;

  @NonNull
  public final View StatusBar;

  @NonNull
  public final TextView SubTitle;

  @NonNull
  public final TextView Title;

  /**
   * Private, so bind is the only caller and every argument has already been found.
   */
  private FragmentVoteSongBinding(@NonNull SlidingRelativeLayout rootView,
      @NonNull LinearLayout Back, @NonNull RelativeLayout NavigationBar,
      @NonNull RecyclerView RecyclerView, @NonNull LinearLayout SendVote,
      @NonNull View StatusBar, @NonNull TextView SubTitle, @NonNull TextView Title) {
    this.rootView = rootView;
    this.Back = Back;
    this.NavigationBar = NavigationBar;
    this.RecyclerView = RecyclerView;
    this.SendVote = SendVote;
    this.StatusBar = StatusBar;
    this.SubTitle = SubTitle;
    this.Title = Title;
  }

  @Override
  @NonNull
  public SlidingRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoteSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false. addView attaches afterwards only if attachToParent is true,
   * which then requires a non-null parent.
   */
  @NonNull
  public static FragmentVoteSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_vote_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a SlidingRelativeLayout, else the cast before construction throws
   * ClassCastException.
   */
  @NonNull
  public static FragmentVoteSongBinding bind(@NonNull View rootView) {
    // id keeps the view currently looked up, so the error below can name a missing one.
    int id;
    // With SendVote and Title both missing, the lookup stops at SendVote, so the message names it
    // and Title is never checked.
    missingId: {
      id = R.id.Back;
      LinearLayout Back = ViewBindings.findChildViewById(rootView, id);
      if (Back == null) {
        break missingId;
      }

      id = R.id.NavigationBar;
      RelativeLayout NavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (NavigationBar == null) {
        break missingId;
      }

      id = R.id.RecyclerView;
      RecyclerView RecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (RecyclerView == null) {
        break missingId;
      }

      id = R.id.SendVote;
      LinearLayout SendVote = ViewBindings.findChildViewById(rootView, id);
      if (SendVote == null) {
        break missingId;
      }

      id = R.id.StatusBar;
      View StatusBar = ViewBindings.findChildViewById(rootView, id);
      if (StatusBar == null) {
        break missingId;
      }

      id = R.id.SubTitle;
      TextView SubTitle = ViewBindings.findChildViewById(rootView, id);
      if (SubTitle == null) {
        break missingId;
      }

      id = R.id.Title;
      TextView Title = ViewBindings.findChildViewById(rootView, id);
      if (Title == null) {
        break missingId;
      }

      return new FragmentVoteSongBinding((SlidingRelativeLayout) rootView, Back, NavigationBar,
          RecyclerView, SendVote, StatusBar, SubTitle, Title);
    }
    // The message carries the resource name rather than the int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
