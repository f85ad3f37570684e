/*
 * Binds six views of the second job posting step to the activity's onclick(View) method: back,
 * three work environment slots (gzhj one to three), the address image and submit. The constructor
 * finds each id in source, stores the view and sets a debounced listener that closes over target.
 * unbind() must run once, and it clears the target before it detaches the listeners.
 */
package com.sh.schoolseller.views.parttimejob;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sh.schoolseller.R;

public class PartTimeJobNewNextActivity_ViewBinding implements Unbinder {
  private PartTimeJobNewNextActivity target;

  private View titleLayoutLeftView;

  private View parttimejobGzhjOneView;

  private View parttimejobGzhjTwoView;

  private View parttimejobSubmitView;

  private View parttimejobGzhjThreeView;

  private View parttimeAddrImgView;

  /**
   * Uses the window's decor view as source, so ids inside the title bar are found along with the
   * content.
   */
  @UiThread
  public PartTimeJobNewNextActivity_ViewBinding(PartTimeJobNewNextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartTimeJobNewNextActivity_ViewBinding(final PartTimeJobNewNextActivity target, View source) {
    this.target = target;

    View view;
    // Lookups run in this order, so a layout missing title_layout_left fails before any other view
    // gets a listener.
    view = Utils.findRequiredView(source, R.id.title_layout_left, "method 'onclick'");
    titleLayoutLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The three gzhj slots all land in onclick, so the activity must tell them apart by the
    // clicked view's id.
    view = Utils.findRequiredView(source, R.id.parttimejob_gzhj_one, "method 'onclick'");
    parttimejobGzhjOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.parttimejob_gzhj_two, "method 'onclick'");
    parttimejobGzhjTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Submit goes through the same debounced listener, so a double tap sends one submit call, not
    // two.
    view = Utils.findRequiredView(source, R.id.parttimejob_submit, "method 'onclick'");
    parttimejobSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.parttimejob_gzhj_three, "method 'onclick'");
    parttimejobGzhjThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The address image is bound last. A missing parttime_addr_img throws only after the other
    // five views already have listeners.
    view = Utils.findRequiredView(source, R.id.parttime_addr_img, "method 'onclick'");
    parttimeAddrImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Throws if already cleared. It then nulls each of the six views after removing its listener,
   * which releases the closure over the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    PartTimeJobNewNextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    titleLayoutLeftView.setOnClickListener(null);
    titleLayoutLeftView = null;
    parttimejobGzhjOneView.setOnClickListener(null);
    parttimejobGzhjOneView = null;
    parttimejobGzhjTwoView.setOnClickListener(null);
    parttimejobGzhjTwoView = null;
    parttimejobSubmitView.setOnClickListener(null);
    parttimejobSubmitView = null;
    parttimejobGzhjThreeView.setOnClickListener(null);
    parttimejobGzhjThreeView = null;
    parttimeAddrImgView.setOnClickListener(null);
    parttimeAddrImgView = null;
  }
}
