/*
 * Holds typed references to the views of the page_gift_detail layout, a ScrollView root containing
 * Title, Date, Content, a RoundedImageView from the makeramen roundedimageview library, and a Join
 * layout with its JoinText. Either inflate overload builds the tree and passes its root to bind,
 * which resolves all six children in a fixed order and throws, naming the first missing id, before
 * constructing the object. As a result every field of an existing instance is non-null and lies
 * inside getRoot().
 */
package com.jalridex.best.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalridex.best.R;

public final class PageGiftDetailBinding implements ViewBinding {
  /**
   * A ScrollView, so the layout's root element must be one; bind casts to it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView Content;

  @NonNull
  public final TextView Date;

  @NonNull
  public final RoundedImageView Image;

  /**
   * Join is a LinearLayout wrapping JoinText, so a listener on the whole area goes on Join while
   * the label is changed through JoinText.
   */
  @NonNull
  public final LinearLayout Join;

  @NonNull
  public final TextView JoinText;

  @NonNull
  public final TextView Title;

  private PageGiftDetailBinding(@NonNull ScrollView rootView, @NonNull TextView Content,
      @NonNull TextView Date, @NonNull RoundedImageView Image, @NonNull LinearLayout Join,
      @NonNull TextView JoinText, @NonNull TextView Title) {
    this.rootView = rootView;
    this.Content = Content;
    this.Date = Date;
    this.Image = Image;
    this.Join = Join;
    this.JoinText = JoinText;
    this.Title = Title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PageGiftDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageGiftDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind always receives this layout's root; with attach true the inflater
    // would return the parent.
    View root = inflater.inflate(R.layout.page_gift_detail, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageGiftDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups run Content, Date, Image, Join, JoinText, Title; with Date and Title both missing,
    // only Date would be reported.
    missingId: {
      id = R.id.Content;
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
      RoundedImageView Image = ViewBindings.findChildViewById(rootView, id);
      if (Image == null) {
        break missingId;
      }

      id = R.id.Join;
      LinearLayout Join = ViewBindings.findChildViewById(rootView, id);
      if (Join == null) {
        break missingId;
      }

      id = R.id.JoinText;
      TextView JoinText = ViewBindings.findChildViewById(rootView, id);
      if (JoinText == null) {
        break missingId;
      }

      id = R.id.Title;
      TextView Title = ViewBindings.findChildViewById(rootView, id);
      if (Title == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; throws ClassCastException if rootView is not a
      // ScrollView.
      return new PageGiftDetailBinding((ScrollView) rootView, Content, Date, Image, Join, JoinText,
          Title);
    }
    // getResourceName gives the id's full resource name, so the message identifies the XML id
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
