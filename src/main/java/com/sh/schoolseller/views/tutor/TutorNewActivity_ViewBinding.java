/*
 * Binds the first step of the tutor posting form to the activity's onclick(View) method. It reuses
 * the same four ids as the part-time job screen: next, back, and the start and end time fields.
 * Each view is found in source, stored and given a debounced listener that closes over target.
 * unbind() reverses this once.
 */
package com.sh.schoolseller.views.tutor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sh.schoolseller.R;

/**
 * The field order differs from the part-time binding, but each field still maps to exactly one id.
 */
public class TutorNewActivity_ViewBinding implements Unbinder {
  private TutorNewActivity target;

  private View newJobNextView;

  private View titleLayoutLeftView;

  private View parttimejobEndtimeEtView;

  private View parttimejobStarttimeEtView;

  @UiThread
  public TutorNewActivity_ViewBinding(TutorNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TutorNewActivity_ViewBinding(final TutorNewActivity target, View source) {
    this.target = target;

    View view;
    // Because the ids are shared with the part-time layout, renaming one in either layout breaks
    // both bindings.
    view = Utils.findRequiredView(source, R.id.new_job_next, "method 'onclick'");
    newJobNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_layout_left, "method 'onclick'");
    titleLayoutLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The end time is bound before the start time. The order only affects which missing id is
    // reported first.
    view = Utils.findRequiredView(source, R.id.parttimejob_endtime_et, "method 'onclick'");
    parttimejobEndtimeEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.parttimejob_starttime_et, "method 'onclick'");
    parttimejobStarttimeEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * A second call throws. target is nulled before any view is touched.
   */
  @Override
  @CallSuper
  public void unbind() {
    TutorNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    newJobNextView.setOnClickListener(null);
    newJobNextView = null;
    titleLayoutLeftView.setOnClickListener(null);
    titleLayoutLeftView = null;
    parttimejobEndtimeEtView.setOnClickListener(null);
    parttimejobEndtimeEtView = null;
    parttimejobStarttimeEtView.setOnClickListener(null);
    parttimejobStarttimeEtView = null;
  }
}
