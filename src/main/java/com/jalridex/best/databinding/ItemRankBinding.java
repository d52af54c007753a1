/*
 * Holds typed references to the views of the item_rank layout, whose LinearLayout root contains
 * two parallel groups of views: a Top-prefixed group (TopLayout, TopImage, TopRank, TopSong,
 * TopSinger, TopZan and its counter and layout) and an unprefixed group (NormalLayout, Image,
 * Rank, Song, Singer, Zan and its counter and layout). Either inflate overload builds the view
 * tree and hands its root to bind, or a caller can pass an already inflated tree to bind directly.
 * bind resolves every child view before constructing the object, so each public field of an
 * existing instance is non-null and points into getRoot(). Renaming an id or changing a view's
 * type in the layout needs matching edits to the fields, the constructor and bind.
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

import com.jalridex.best.R;

public final class ItemRankBinding implements ViewBinding {
  /**
   * The top-level view of the inflated tree; bind casts the view it is given to LinearLayout, so
   * the layout's root element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView Image;

  @NonNull
  public final RelativeLayout NormalLayout;

  @NonNull
  public final ImageView Rank;

  @NonNull
  public final TextView Singer;

  @NonNull
  public final TextView Song;

  @NonNull
  public final ImageView TopImage;

  @NonNull
  public final RelativeLayout TopLayout;

  @NonNull
  public final ImageView TopRank;

  @NonNull
  public final TextView TopSinger;

  @NonNull
  public final TextView TopSong;

  @NonNull
  public final View TopZan;

  @NonNull
  public final TextView TopZanCounter;

  @NonNull
  public final LinearLayout TopZanLayout;

  @NonNull
  public final View Zan;

  @NonNull
  public final TextView ZanCounter;

  @NonNull
  public final LinearLayout ZanLayout;

  /**
   * Private, so instances come only from bind, which has already rejected every null lookup before
   * calling it.
   */
  private ItemRankBinding(@NonNull LinearLayout rootView, @NonNull ImageView Image,
      @NonNull RelativeLayout NormalLayout, @NonNull ImageView Rank, @NonNull TextView Singer,
      @NonNull TextView Song, @NonNull ImageView TopImage, @NonNull RelativeLayout TopLayout,
      @NonNull ImageView TopRank, @NonNull TextView TopSinger, @NonNull TextView TopSong,
      @NonNull View TopZan, @NonNull TextView TopZanCounter, @NonNull LinearLayout TopZanLayout,
      @NonNull View Zan, @NonNull TextView ZanCounter, @NonNull LinearLayout ZanLayout) {
    this.rootView = rootView;
    this.Image = Image;
    this.NormalLayout = NormalLayout;
    this.Rank = Rank;
    this.Singer = Singer;
    this.Song = Song;
    this.TopImage = TopImage;
    this.TopLayout = TopLayout;
    this.TopRank = TopRank;
    this.TopSinger = TopSinger;
    this.TopSong = TopSong;
    this.TopZan = TopZan;
    this.TopZanCounter = TopZanCounter;
    this.TopZanLayout = TopZanLayout;
    this.Zan = Zan;
    this.ZanCounter = ZanCounter;
    this.ZanLayout = ZanLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from the XML are not turned into
   * LayoutParams until some container adds it.
   */
  @NonNull
  public static ItemRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's LayoutParams are built for that container type, but
    // attach is always false here: inflating with attach true would return the parent, and bind
    // must receive the layout's own root.
    View root = inflater.inflate(R.layout.item_rank, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id still holding that view's id, skipping the return and
    // reaching the throw; lookups run in this fixed order, so if Image and Song were both missing
    // only Image would be reported.
    missingId: {
      id = R.id.Image;
      ImageView Image = ViewBindings.findChildViewById(rootView, id);
      if (Image == null) {
        break missingId;
      }

      id = R.id.NormalLayout;
      RelativeLayout NormalLayout = ViewBindings.findChildViewById(rootView, id);
      if (NormalLayout == null) {
        break missingId;
      }

      id = R.id.Rank;
      ImageView Rank = ViewBindings.findChildViewById(rootView, id);
      if (Rank == null) {
        break missingId;
      }

      id = R.id.Singer;
      TextView Singer = ViewBindings.findChildViewById(rootView, id);
      if (Singer == null) {
        break missingId;
      }

      id = R.id.Song;
      TextView Song = ViewBindings.findChildViewById(rootView, id);
      if (Song == null) {
        break missingId;
      }

      // The Top-prefixed views are required just like the unprefixed ones, so a layout lacking
      // either group fails bind.
      id = R.id.TopImage;
      ImageView TopImage = ViewBindings.findChildViewById(rootView, id);
      if (TopImage == null) {
        break missingId;
      }

      id = R.id.TopLayout;
      RelativeLayout TopLayout = ViewBindings.findChildViewById(rootView, id);
      if (TopLayout == null) {
        break missingId;
      }

      id = R.id.TopRank;
      ImageView TopRank = ViewBindings.findChildViewById(rootView, id);
      if (TopRank == null) {
        break missingId;
      }

      id = R.id.TopSinger;
      TextView TopSinger = ViewBindings.findChildViewById(rootView, id);
      if (TopSinger == null) {
        break missingId;
      }

      id = R.id.TopSong;
      TextView TopSong = ViewBindings.findChildViewById(rootView, id);
      if (TopSong == null) {
        break missingId;
      }

      id = R.id.TopZan;
      View TopZan = ViewBindings.findChildViewById(rootView, id);
      if (TopZan == null) {
        break missingId;
      }

      id = R.id.TopZanCounter;
      TextView TopZanCounter = ViewBindings.findChildViewById(rootView, id);
      if (TopZanCounter == null) {
        break missingId;
      }

      id = R.id.TopZanLayout;
      LinearLayout TopZanLayout = ViewBindings.findChildViewById(rootView, id);
      if (TopZanLayout == null) {
        break missingId;
      }

      id = R.id.Zan;
      View Zan = ViewBindings.findChildViewById(rootView, id);
      if (Zan == null) {
        break missingId;
      }

      id = R.id.ZanCounter;
      TextView ZanCounter = ViewBindings.findChildViewById(rootView, id);
      if (ZanCounter == null) {
        break missingId;
      }

      id = R.id.ZanLayout;
      LinearLayout ZanLayout = ViewBindings.findChildViewById(rootView, id);
      if (ZanLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if rootView
      // is not a LinearLayout, for example when bind is given the root of another layout.
      return new ItemRankBinding((LinearLayout) rootView, Image, NormalLayout, Rank, Singer, Song,
          TopImage, TopLayout, TopRank, TopSinger, TopSong, TopZan, TopZanCounter, TopZanLayout, Zan,
          ZanCounter, ZanLayout);
    }
    // getResourceName turns the numeric id into its full resource name (package, type and entry),
    // so the message names the XML id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
