/*
 * Wires two views of a fragment's view tree to the fragment's click method, and releases them
 * again. The constructor looks up each required view under the given root, keeps a reference to it
 * and attaches a debounced listener that passes the clicked view on. unbind removes those
 * listeners and references once; a second call throws.
 */
package com.sh.schoolseller.views.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sh.schoolseller.R;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  private View mainRenzhenView;

  private View mainFloatView;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, and the quoted description appears
    // in that error.
    view = Utils.findRequiredView(source, R.id.main_renzhen, "method 'click'");
    mainRenzhenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_float, "method 'click'");
    mainFloatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // target is nulled right after this check, so any later unbind call fails here instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    mainRenzhenView.setOnClickListener(null);
    mainRenzhenView = null;
    mainFloatView.setOnClickListener(null);
    mainFloatView = null;
  }
}
