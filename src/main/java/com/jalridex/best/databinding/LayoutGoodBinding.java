/*
 * Holds a typed reference to the single image view of the layout_good layout, a CircleImageView
 * from the hdodenhof circleimageview library inside a RelativeLayout root. inflate builds the tree
 * and passes its root to bind, which throws with the id's resource name if Image is absent, so an
 * existing instance always has a non-null Image.
 */
package com.jalridex.best.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalridex.best.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutGoodBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView Image;

  private LayoutGoodBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView Image) {
    this.rootView = rootView;
    this.Image = Image;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.layout_good, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGoodBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.Image;
      // The lookup result is assigned to CircleImageView without a check, so a view with this id
      // of another type fails with ClassCastException rather than the missing-view exception.
      CircleImageView Image = ViewBindings.findChildViewById(rootView, id);
      if (Image == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new LayoutGoodBinding((RelativeLayout) rootView, Image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
