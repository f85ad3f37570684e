/*
 * Hooks the parttime_select view inside a fragment's layout to the fragment's click method
 * and clears that listener on unbind.
 */
package com.sh.schoolseller.views.parttimejob;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sh.schoolseller.R;

public final class ParttimeListFragment_ViewBinding implements Unbinder {
  private ParttimeListFragment target;

  private View clickView;

  /**
   * There is no single-argument form here; the caller supplies the root view that is searched for
   * the id.
   */
  @UiThread
  public ParttimeListFragment_ViewBinding(final ParttimeListFragment target, View source) {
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
    ParttimeListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
