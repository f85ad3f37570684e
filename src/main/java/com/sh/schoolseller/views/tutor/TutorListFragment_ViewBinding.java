/*
 * Binds the fragment's parttime_select view so clicks go to target.click through a
 * DebouncingOnClickListener, which drops rapid repeat clicks. unbind clears the target, removes
 * the listener, and throws if called a second time.
 */
package com.sh.schoolseller.views.tutor;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sh.schoolseller.R;

public final class TutorListFragment_ViewBinding implements Unbinder {
  private TutorListFragment target;

  private View clickView;

  @UiThread
  public TutorListFragment_ViewBinding(final TutorListFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.parttime_select, "method 'click'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
