/*
 * Binds three text views of an activity to its fields and routes their clicks to one handler. The
 * one-argument constructor uses the window's decor view as the lookup root, so the content view
 * must already be set. Each view is cast into a target field and given a debounced listener that
 * passes the clicked view on, so the handler can tell the three apart by id. unbind clears the
 * fields, listeners and stored references, and throws if it is called twice.
 */
package com.sh.schoolseller.views.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sh.schoolseller.R;

public class MainShopActivity_ViewBinding implements Unbinder {
  private MainShopActivity target;

  private View mainFbTvView;

  private View mainMainTvView;

  private View mainMineTvView;

  @UiThread
  public MainShopActivity_ViewBinding(MainShopActivity target) {
    // The decor view is the root of the whole window, so the ids from the activity's content
    // layout are found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainShopActivity_ViewBinding(final MainShopActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.main_fb_tv, "field 'main_fb_tv' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView, so the layout and the field type must
    // agree.
    target.main_fb_tv = Utils.castView(view, R.id.main_fb_tv, "field 'main_fb_tv'", TextView.class);
    mainFbTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_main_tv, "field 'mainMainTv' and method 'onViewClicked'");
    target.mainMainTv = Utils.castView(view, R.id.main_main_tv, "field 'mainMainTv'", TextView.class);
    mainMainTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_mine_tv, "field 'mainMineTv' and method 'onViewClicked'");
    target.mainMineTv = Utils.castView(view, R.id.main_mine_tv, "field 'mainMineTv'", TextView.class);
    mainMineTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the field references means the activity no longer holds the views after unbinding.
    target.main_fb_tv = null;
    target.mainMainTv = null;
    target.mainMineTv = null;

    // Each listener is removed before its stored view is nulled, because nulling first would lose
    // the only handle needed to detach it.
    mainFbTvView.setOnClickListener(null);
    mainFbTvView = null;
    mainMainTvView.setOnClickListener(null);
    mainMainTvView = null;
    mainMineTvView.setOnClickListener(null);
    mainMineTvView = null;
  }
}
