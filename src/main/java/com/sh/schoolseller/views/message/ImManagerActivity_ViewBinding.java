/*
 * Binds a grid view and a text view of an activity to its fields, and binds a click on the text
 * view to a no-argument handler. The one-argument constructor looks the views up under the
 * window's decor view. unbind clears both fields and the listener, and throws if called twice.
 */
package com.sh.schoolseller.views.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sh.schoolseller.R;

public class ImManagerActivity_ViewBinding implements Unbinder {
  private ImManagerActivity target;

  private View imManagerContentView;

  @UiThread
  public ImManagerActivity_ViewBinding(ImManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImManagerActivity_ViewBinding(final ImManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step, throwing if the view is missing or is
    // not a GridView. No listener is attached to this view.
    target.imManagerStu = Utils.findRequiredViewAsType(source, R.id.im_manager_stu, "field 'imManagerStu'", GridView.class);
    view = Utils.findRequiredView(source, R.id.im_manager_content, "field 'imManagerContent' and method 'onViewClicked'");
    target.imManagerContent = Utils.castView(view, R.id.im_manager_content, "field 'imManagerContent'", TextView.class);
    imManagerContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view argument, since only this one view routes to it.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imManagerStu = null;
    target.imManagerContent = null;

    // Removing the listener drops the anonymous class's captured reference to the activity.
    imManagerContentView.setOnClickListener(null);
    imManagerContentView = null;
  }
}
