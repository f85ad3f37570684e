/*
 * Routes clicks on ten views of an activity to one click method that receives the clicked view, so
 * that method must tell them apart by id. By their ids, the views are one back view plus add,
 * minus and button views for each of sx, zd and fb. The constructor looks each one up under the
 * given root, or under the window's decor view, keeps it in a field and attaches a debounced
 * listener. unbind clears all ten, and throws if the bindings were already cleared.
 */
package com.sh.schoolseller.views.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sh.schoolseller.R;

public class FwBuyActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value afterwards marks the binding as cleared.
   */
  private FwBuyActivity target;

  /**
   * Each View field here exists only so unbind can detach its listener; the activity gets no field
   * for these views.
   */
  private View fwBuyBackView;

  private View fwBuySxAddView;

  private View fwBuyZdButView;

  private View fwBuyFbAddView;

  private View fwBuyFbMinusView;

  private View fwBuySxMinusView;

  private View fwBuyZdAddView;

  private View fwBuyZdMinusView;

  private View fwBuySxButView;

  private View fwBuyFbButView;

  @UiThread
  public FwBuyActivity_ViewBinding(FwBuyActivity target) {
    // The decor-view lookup needs setContentView to have run first, or the first required lookup
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FwBuyActivity_ViewBinding(final FwBuyActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws at its own lookup, before any later views are bound, and views bound
    // before it keep their listeners.
    view = Utils.findRequiredView(source, R.id.fw_buy_back, "method 'click'");
    fwBuyBackView = view;
    // Each listener captures target, so the activity stays reachable from these views until unbind
    // removes the listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Listeners are attached in a fixed order, but since all share one handler, the order has no
    // effect on behaviour.
    view = Utils.findRequiredView(source, R.id.fw_buy_sx_add, "method 'click'");
    fwBuySxAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Every listener here calls the same click with the pressed view as p0. The debounce state is
    // shared across listeners, so a tap on one view right after a tap on another may be dropped.
    view = Utils.findRequiredView(source, R.id.fw_buy_zd_but, "method 'click'");
    fwBuyZdButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fw_buy_fb_add, "method 'click'");
    fwBuyFbAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fw_buy_fb_minus, "method 'click'");
    fwBuyFbMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fw_buy_sx_minus, "method 'click'");
    fwBuySxMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fw_buy_zd_add, "method 'click'");
    fwBuyZdAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fw_buy_zd_minus, "method 'click'");
    fwBuyZdMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fw_buy_sx_but, "method 'click'");
    fwBuySxButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fw_buy_fb_but, "method 'click'");
    fwBuyFbButView = view;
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
    FwBuyActivity target = this.target;
    // This guards against unbinding twice, because this.target becomes null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener is removed before its field is nulled. Swapping the two lines would lose the
    // view reference and leave the listener, with its captured activity, attached.
    fwBuyBackView.setOnClickListener(null);
    fwBuyBackView = null;
    fwBuySxAddView.setOnClickListener(null);
    fwBuySxAddView = null;
    fwBuyZdButView.setOnClickListener(null);
    fwBuyZdButView = null;
    fwBuyFbAddView.setOnClickListener(null);
    fwBuyFbAddView = null;
    fwBuyFbMinusView.setOnClickListener(null);
    fwBuyFbMinusView = null;
    fwBuySxMinusView.setOnClickListener(null);
    fwBuySxMinusView = null;
    fwBuyZdAddView.setOnClickListener(null);
    fwBuyZdAddView = null;
    fwBuyZdMinusView.setOnClickListener(null);
    fwBuyZdMinusView = null;
    fwBuySxButView.setOnClickListener(null);
    fwBuySxButView = null;
    fwBuyFbButView.setOnClickListener(null);
    fwBuyFbButView = null;
  }
}
