/*
 * Wires the job_detail_update view of ParttimeJobDetailActivity to the activity's click method and
 * removes that wiring on unbind.
 */
package com.sh.schoolseller.views.parttimejob;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sh.schoolseller.R;

public final class ParttimeJobDetailActivity_ViewBinding implements Unbinder {
  private ParttimeJobDetailActivity target;

  private View jobDetailUpdateView;

  @UiThread
  public ParttimeJobDetailActivity_ViewBinding(ParttimeJobDetailActivity target) {
    // The one-argument form searches the activity window's decor view, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParttimeJobDetailActivity_ViewBinding(final ParttimeJobDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the view is kept so that unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.job_detail_update, "method 'click'");
    jobDetailUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ParttimeJobDetailActivity target = this.target;
    // Because target is cleared on the first unbind, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    jobDetailUpdateView.setOnClickListener(null);
    jobDetailUpdateView = null;
  }
}
