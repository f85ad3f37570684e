/*
 * Binds the activity's job_detail_update view so that its clicks reach target.click, and undoes
 * that binding on unbind. The one-argument constructor uses the window's decor view as the search
 * root. unbind may run only once, since a second call finds target null and throws.
 */
package com.sh.schoolseller.views.tutor;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sh.schoolseller.R;

public final class TutorDetailActivity_ViewBinding implements Unbinder {
  private TutorDetailActivity target;

  private View clickView;

  @UiThread
  public TutorDetailActivity_ViewBinding(TutorDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TutorDetailActivity_ViewBinding(final TutorDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source.
    view = Utils.findRequiredView(source, R.id.job_detail_update, "method 'click'");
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

    // Removing the listener stops the view from calling back into the released fragment.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
