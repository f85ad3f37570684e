/*
 * Wires four views of JobBaoMingActivity's layout to its click method: the constructor finds each
 * in the source view and attaches a debounced listener forwarding to target.click, and unbind
 * detaches them. Since all four share one method, click must tell them apart by the View it gets.
 */
package com.sh.schoolseller.views.baomingdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sh.schoolseller.R;

public class JobBaoMingActivity_ViewBinding implements Unbinder {
  private JobBaoMingActivity target;

  /**
   * Kept only so unbind can reach the views and drop their listeners.
   */
  private View baoMingBackView;

  private View baoMingSubTitleView;

  private View baoMingTitleView;

  private View baoMingImView;

  @UiThread
  public JobBaoMingActivity_ViewBinding(JobBaoMingActivity target) {
    // Uses the decor view as root, so ids anywhere in the window resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobBaoMingActivity_ViewBinding(final JobBaoMingActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the id and method named if the layout lacks the view.
    view = Utils.findRequiredView(source, R.id.bao_ming_back, "method 'click'");
    baoMingBackView = view;
    // Debounced: a second tap arriving before the first has been handled and re-enabled is
    // dropped, so a double tap runs click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bao_ming_sub_title, "method 'click'");
    baoMingSubTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bao_ming_title, "method 'click'");
    baoMingTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bao_ming_im, "method 'click'");
    baoMingImView = view;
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
    JobBaoMingActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    baoMingBackView.setOnClickListener(null);
    baoMingBackView = null;
    baoMingSubTitleView.setOnClickListener(null);
    baoMingSubTitleView = null;
    baoMingTitleView.setOnClickListener(null);
    baoMingTitleView = null;
    baoMingImView.setOnClickListener(null);
    baoMingImView = null;
  }
}
