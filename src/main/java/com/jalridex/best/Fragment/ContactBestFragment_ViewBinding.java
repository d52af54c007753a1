/*
 * Binds ContactBestFragment's status-bar spacer and nine click targets: four fan-page buttons,
 * four phone buttons and Back. For each target, the constructor looks up the required view, keeps
 * it in its own field and attaches a debouncing listener that forwards the click to the fragment
 * method of the same name. unbind reverses this. It clears target first, so a second call throws,
 * then nulls the fragment's field and removes every listener.
 */
package com.jalridex.best.Fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalridex.best.R;

public class ContactBestFragment_ViewBinding implements Unbinder {
  private ContactBestFragment target;

  /**
   * Each of these view fields exists only so unbind can remove that view's listener, one field per
   * bound method.
   */
  private View fb989View;

  private View fb903View;

  private View fb983View;

  private View fb953View;

  private View call989View;

  private View call903View;

  private View call983View;

  private View call953View;

  private View backView;

  public ContactBestFragment_ViewBinding(final ContactBestFragment target, View source) {
    this.target = target;

    target.mStatusBar = Utils.findRequiredView(source, R.id.StatusBar, "field 'mStatusBar'");
    View view;
    view = Utils.findRequiredView(source, R.id.FB989, "method 'FB989'");
    fb989View = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until its re-enable,
    // posted to the main thread, has run. A fast double tap therefore calls FB989 only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.FB989();
      }
    });
    view = Utils.findRequiredView(source, R.id.FB903, "method 'FB903'");
    fb903View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.FB903();
      }
    });
    view = Utils.findRequiredView(source, R.id.FB983, "method 'FB983'");
    fb983View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.FB983();
      }
    });
    view = Utils.findRequiredView(source, R.id.FB953, "method 'FB953'");
    fb953View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.FB953();
      }
    });
    view = Utils.findRequiredView(source, R.id.Call989, "method 'Call989'");
    call989View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Call989();
      }
    });
    view = Utils.findRequiredView(source, R.id.Call903, "method 'Call903'");
    call903View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Call903();
      }
    });
    view = Utils.findRequiredView(source, R.id.Call983, "method 'Call983'");
    call983View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Call983();
      }
    });
    view = Utils.findRequiredView(source, R.id.Call953, "method 'Call953'");
    call953View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Call953();
      }
    });
    // Back is bound last, but its order does not matter; each lookup throws independently if its
    // id is missing.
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
    ContactBestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;

    // Removing the listeners drops their references to the fragment, which they captured as a
    // final parameter.
    fb989View.setOnClickListener(null);
    fb989View = null;
    fb903View.setOnClickListener(null);
    fb903View = null;
    fb983View.setOnClickListener(null);
    fb983View = null;
    fb953View.setOnClickListener(null);
    fb953View = null;
    call989View.setOnClickListener(null);
    call989View = null;
    call903View.setOnClickListener(null);
    call903View = null;
    call983View.setOnClickListener(null);
    call983View = null;
    call953View.setOnClickListener(null);
    call953View = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
