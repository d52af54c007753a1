/*
 * Gives typed access to the ten child views of the item_news layout, whose LinearLayout root holds
 * a RoundedImageView from the makeramen library among plain Android widgets. inflate builds the
 * tree from R.layout.item_news and passes it to bind. bind finds each view by ID, fails with a
 * NullPointerException naming the first one missing, and only then calls the private constructor.
 * Callers read the public final fields and use getRoot as the item's view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalridex.best.R;

public final class ItemNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView Date;

  /**
   * Declared as RoundedImageView, so the view under R.id.Image in item_news must be that class or
   * a subclass, or bind fails on the cast.
   */
  @NonNull
  public final RoundedImageView Image;

  @NonNull
  public final LinearLayout InfoLayout;

  @NonNull
  public final View Line;

  @NonNull
  public final TextView MsgCount;

  @NonNull
  public final View MsgIcon;

  @NonNull
  public final RelativeLayout NewsLayout;

  @NonNull
  public final RelativeLayout ProgressLayout;

  @NonNull
  public final View Tag;

  @NonNull
  public final TextView Title;

  private ItemNewsBinding(@NonNull LinearLayout rootView, @NonNull TextView Date,
      @NonNull RoundedImageView Image, @NonNull LinearLayout InfoLayout, @NonNull View Line,
      @NonNull TextView MsgCount, @NonNull View MsgIcon, @NonNull RelativeLayout NewsLayout,
      @NonNull RelativeLayout ProgressLayout, @NonNull View Tag, @NonNull TextView Title) {
    this.rootView = rootView;
    this.Date = Date;
    this.Image = Image;
    this.InfoLayout = InfoLayout;
    this.Line = Line;
    this.MsgCount = MsgCount;
    this.MsgIcon = MsgIcon;
    this.NewsLayout = NewsLayout;
    this.ProgressLayout = ProgressLayout;
    this.Tag = Tag;
    this.Title = Title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent: the root is inflated detached and not
    // added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and the optional addView below does the attaching, because
    // inflating with attach true would return parent instead of the new root. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the throw with id still naming
    // that view. Lookups run in field order, Date first and Title last, so the reported ID is the
    // first one missing in that order.
    missingId: {
      id = R.id.Date;
      TextView Date = ViewBindings.findChildViewById(rootView, id);
      if (Date == null) {
        break missingId;
      }

      id = R.id.Image;
      RoundedImageView Image = ViewBindings.findChildViewById(rootView, id);
      if (Image == null) {
        break missingId;
      }

      id = R.id.InfoLayout;
      LinearLayout InfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (InfoLayout == null) {
        break missingId;
      }

      id = R.id.Line;
      View Line = ViewBindings.findChildViewById(rootView, id);
      if (Line == null) {
        break missingId;
      }

      id = R.id.MsgCount;
      TextView MsgCount = ViewBindings.findChildViewById(rootView, id);
      if (MsgCount == null) {
        break missingId;
      }

      id = R.id.MsgIcon;
      View MsgIcon = ViewBindings.findChildViewById(rootView, id);
      if (MsgIcon == null) {
        break missingId;
      }

      id = R.id.NewsLayout;
      RelativeLayout NewsLayout = ViewBindings.findChildViewById(rootView, id);
      if (NewsLayout == null) {
        break missingId;
      }

      id = R.id.ProgressLayout;
      RelativeLayout ProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (ProgressLayout == null) {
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

      // Reached only when all ten lookups returned non-null. The cast requires the root passed to
      // bind to be a LinearLayout.
      return new ItemNewsBinding((LinearLayout) rootView, Date, Image, InfoLayout, Line, MsgCount,
          MsgIcon, NewsLayout, ProgressLayout, Tag, Title);
    }
    // Example: a root lacking only R.id.Tag passes eight checks, breaks on the ninth with id set
    // to R.id.Tag, and the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
