/*
 * Binds the eighteen named child views of the item_news_detail layout, a LinearLayout root whose
 * children include a RoundedImageView, text views, image views and nested layouts. Both inflate
 * overloads end in bind. bind is the single place the private constructor is called, and only
 * after every ID has been resolved under the root. If any ID is absent, bind stops at the first
 * one in its fixed order and throws a NullPointerException carrying that ID's resource name.
 */
package com.jalridex.best.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalridex.best.R;

public final class ItemNewsDetailBinding implements ViewBinding {
  /**
   * Kept as the LinearLayout bind cast it to, and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView Content;

  @NonNull
  public final TextView Date;

  @NonNull
  public final RoundedImageView Image;

  @NonNull
  public final RelativeLayout ImageLayout;

  @NonNull
  public final View Line;

  @NonNull
  public final TextView Msg;

  @NonNull
  public final RelativeLayout MsgLayout;

  @NonNull
  public final TextView MsgTime;

  @NonNull
  public final TextView Name;

  @NonNull
  public final LinearLayout NewsLayout;

  @NonNull
  public final LinearLayout RecordVoice;

  @NonNull
  public final ImageView Reply;

  @NonNull
  public final LinearLayout SendMsg;

  @NonNull
  public final View Tag;

  @NonNull
  public final TextView Title;

  @NonNull
  public final View U2Play;

  @NonNull
  public final LinearLayout VoteSong;

  @NonNull
  public final TextView VoteSongText;

  private ItemNewsDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView Content,
      @NonNull TextView Date, @NonNull RoundedImageView Image, @NonNull RelativeLayout ImageLayout,
      @NonNull View Line, @NonNull TextView Msg, @NonNull RelativeLayout MsgLayout,
      @NonNull TextView MsgTime, @NonNull TextView Name, @NonNull LinearLayout NewsLayout,
      @NonNull LinearLayout RecordVoice, @NonNull ImageView Reply, @NonNull LinearLayout SendMsg,
      @NonNull View Tag, @NonNull TextView Title, @NonNull View U2Play,
      @NonNull LinearLayout VoteSong, @NonNull TextView VoteSongText) {
    this.rootView = rootView;
    this.Content = Content;
    this.Date = Date;
    this.Image = Image;
    this.ImageLayout = ImageLayout;
    this.Line = Line;
    this.Msg = Msg;
    this.MsgLayout = MsgLayout;
    this.MsgTime = MsgTime;
    this.Name = Name;
    this.NewsLayout = NewsLayout;
    this.RecordVoice = RecordVoice;
    this.Reply = Reply;
    this.SendMsg = SendMsg;
    this.Tag = Tag;
    this.Title = Title;
    this.U2Play = U2Play;
    this.VoteSong = VoteSong;
    this.VoteSongText = VoteSongText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers with no parent: the view is inflated detached and must be added
    // by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build LayoutParams for the root from the layout's
    // attributes. Attaching is done separately below, since inflating with attach true would
    // return parent rather than the new root.
    View root = inflater.inflate(R.layout.item_news_detail, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws. The view is added
    // before bind runs, so if bind then throws on a missing ID, the view stays in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsDetailBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. Because it is assigned before each search, it names
    // the failing view when control leaves the labeled block.
    int id;
    missingId: {
      id = R.id.Content;
      // Lookups go in field order, Content through VoteSongText, and the first null ends the
      // search, so views later in the order are not checked.
      TextView Content = ViewBindings.findChildViewById(rootView, id);
      if (Content == null) {
        break missingId;
      }

      id = R.id.Date;
      TextView Date = ViewBindings.findChildViewById(rootView, id);
      if (Date == null) {
        break missingId;
      }

      id = R.id.Image;
      // The found view is cast to RoundedImageView by the assignment, so a different class under
      // R.id.Image throws ClassCastException rather than reaching the null check.
      RoundedImageView Image = ViewBindings.findChildViewById(rootView, id);
      if (Image == null) {
        break missingId;
      }

      id = R.id.ImageLayout;
      RelativeLayout ImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (ImageLayout == null) {
        break missingId;
      }

      id = R.id.Line;
      View Line = ViewBindings.findChildViewById(rootView, id);
      if (Line == null) {
        break missingId;
      }

      id = R.id.Msg;
      TextView Msg = ViewBindings.findChildViewById(rootView, id);
      if (Msg == null) {
        break missingId;
      }

      id = R.id.MsgLayout;
      RelativeLayout MsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (MsgLayout == null) {
        break missingId;
      }

      id = R.id.MsgTime;
      TextView MsgTime = ViewBindings.findChildViewById(rootView, id);
      if (MsgTime == null) {
        break missingId;
      }

      id = R.id.Name;
      TextView Name = ViewBindings.findChildViewById(rootView, id);
      if (Name == null) {
        break missingId;
      }

      id = R.id.NewsLayout;
      LinearLayout NewsLayout = ViewBindings.findChildViewById(rootView, id);
      if (NewsLayout == null) {
        break missingId;
      }

      id = R.id.RecordVoice;
      LinearLayout RecordVoice = ViewBindings.findChildViewById(rootView, id);
      if (RecordVoice == null) {
        break missingId;
      }

      id = R.id.Reply;
      ImageView Reply = ViewBindings.findChildViewById(rootView, id);
      if (Reply == null) {
        break missingId;
      }

      id = R.id.SendMsg;
      LinearLayout SendMsg = ViewBindings.findChildViewById(rootView, id);
      if (SendMsg == null) {
        break missingId;
      }

      id = R.id.Tag;
      View Tag = ViewBindings.findChildViewById(rootView, id);
      if (Tag == null) {
        break missingId;
      }

      id = R.id.Title;
      TextView Title = ViewBindings.findChildViewById(rootView, id);
      if (Title == null) {
        break missingId;
      }

      id = R.id.U2Play;
      View U2Play = ViewBindings.findChildViewById(rootView, id);
      if (U2Play == null) {
        break missingId;
      }

      id = R.id.VoteSong;
      LinearLayout VoteSong = ViewBindings.findChildViewById(rootView, id);
      if (VoteSong == null) {
        break missingId;
      }

      id = R.id.VoteSongText;
      TextView VoteSongText = ViewBindings.findChildViewById(rootView, id);
      if (VoteSongText == null) {
        break missingId;
      }

      // Every argument is non-null at this point, matching the @NonNull fields. The root cast
      // throws ClassCastException if bind is handed a view that is not a LinearLayout.
      return new ItemNewsDetailBinding((LinearLayout) rootView, Content, Date, Image, ImageLayout,
          Line, Msg, MsgLayout, MsgTime, Name, NewsLayout, RecordVoice, Reply, SendMsg, Tag, Title,
          U2Play, VoteSong, VoteSongText);
    }
    // Example: if only R.id.U2Play is absent, fifteen lookups pass and the sixteenth breaks with
    // id equal to R.id.U2Play. The exception text is then the fixed prefix followed by that ID's
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
