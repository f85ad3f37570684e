/*
 * Binds eight tappable views of the fragment's root view to the fragment's single click(View)
 * handler, so that handler must tell the taps apart by the view it receives. The constructor looks
 * up each id in source, keeps the view in a field and attaches a listener. Each listener closes
 * over target. unbind() must be called once when the fragment's view goes away: it clears the
 * target and every listener, and a second call throws.
 */
package com.sh.schoolseller.views.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sh.schoolseller.R;

/**
 * Each field below holds one bound view, kept only so unbind() can reach it again to detach its
 * listener.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(), so a null value here means the bindings are
   * already cleared.
   */
  private MineFragment target;

  private View mineTopLayView;

  private View mineTyfwLayView;

  private View mineRzLayView;

  private View mineXyListLayView;

  private View mineYjfkLayView;

  private View mineSzLayView;

  private View mineToBuyView;

  private View mineShareView;

  /**
   * Only a two-argument form exists here, because a fragment has no window to take a decor view
   * from; the caller passes the inflated root as source.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the quoted text names the
    // handler in that error, so a layout missing any of these eight ids fails at bind time rather
    // than on tap.
    view = Utils.findRequiredView(source, R.id.mine_top_lay, "method 'click'");
    mineTopLayView = view;
    // The debouncing listener ignores a second tap that arrives before the first one's posted
    // reset runs, so a double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_tyfw_lay, "method 'click'");
    mineTyfwLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_rz_lay, "method 'click'");
    mineRzLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_xy_list_lay, "method 'click'");
    mineXyListLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_yjfk_lay, "method 'click'");
    mineYjfkLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_sz_lay, "method 'click'");
    mineSzLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_to_buy, "method 'click'");
    mineToBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_share, "method 'click'");
    mineShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * target is nulled before the views are touched, so a repeated unbind() throws at the check
   * instead of dereferencing the already-nulled view fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener drops the closure that holds target, so a view outliving the fragment
    // no longer keeps it reachable.
    mineTopLayView.setOnClickListener(null);
    mineTopLayView = null;
    mineTyfwLayView.setOnClickListener(null);
    mineTyfwLayView = null;
    mineRzLayView.setOnClickListener(null);
    mineRzLayView = null;
    mineXyListLayView.setOnClickListener(null);
    mineXyListLayView = null;
    mineYjfkLayView.setOnClickListener(null);
    mineYjfkLayView = null;
    mineSzLayView.setOnClickListener(null);
    mineSzLayView = null;
    mineToBuyView.setOnClickListener(null);
    mineToBuyView = null;
    mineShareView.setOnClickListener(null);
    mineShareView = null;
  }
}
