/*
 * Binds the activity_webview layout, whose only required child is one WebView, to a typed field.
 * Both inflate methods lead into bind. bind looks up that id below the root, then casts the root
 * to RelativeLayout before calling the private constructor.
 */
package com.jalridex.best.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalridex.best.R;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView WebView;

  private ActivityWebviewBinding(@NonNull RelativeLayout rootView, @NonNull WebView WebView) {
    this.rootView = rootView;
    this.WebView = WebView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately with addView so that the inflater returns the layout's root,
    // not the parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.WebView;
      WebView WebView = ViewBindings.findChildViewById(rootView, id);
      if (WebView == null) {
        break missingId;
      }

      return new ActivityWebviewBinding((RelativeLayout) rootView, WebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If the WebView is present but the root is not a RelativeLayout, the failure comes earlier,
    // as ClassCastException at the cast above, not here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
