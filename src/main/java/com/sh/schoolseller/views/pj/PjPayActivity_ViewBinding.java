package com.sh.schoolseller.views.pj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sh.schoolseller.R;

public class PjPayActivity_ViewBinding implements Unbinder {
  private PjPayActivity target;

  private View view2131296784;

  private View view2131296792;

  private View view2131296788;

  @UiThread
  public PjPayActivity_ViewBinding(PjPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PjPayActivity_ViewBinding(final PjPayActivity target, View source) {
    this.target = target;

    View view;
    target.pjSelectTitle = Utils.findRequiredViewAsType(source, R.id.pj_select_title, "field 'pjSelectTitle'", TextView.class);
    target.pjSelectCreateTime = Utils.findRequiredViewAsType(source, R.id.pj_select_create_time, "field 'pjSelectCreateTime'", TextView.class);
    target.pjSelectAddr = Utils.findRequiredViewAsType(source, R.id.pj_select_addr, "field 'pjSelectAddr'", TextView.class);
    target.pjSelectNum = Utils.findRequiredViewAsType(source, R.id.pj_select_num, "field 'pjSelectNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pj_pay_name, "field 'pjPayName' and method 'onViewClicked'");
    target.pjPayName = Utils.castView(view, R.id.pj_pay_name, "field 'pjPayName'", TextView.class);
    view2131296784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pjPayMoney = Utils.findRequiredViewAsType(source, R.id.pj_pay_money, "field 'pjPayMoney'", TextView.class);
    target.pjPayRecycler = Utils.findRequiredViewAsType(source, R.id.pj_pay_recycler, "field 'pjPayRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.pj_select_pay, "field 'pjSelectPay' and method 'onViewClicked'");
    target.pjSelectPay = Utils.castView(view, R.id.pj_select_pay, "field 'pjSelectPay'", TextView.class);
    view2131296792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pj_select_back, "method 'onViewClicked'");
    view2131296788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PjPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pjSelectTitle = null;
    target.pjSelectCreateTime = null;
    target.pjSelectAddr = null;
    target.pjSelectNum = null;
    target.pjPayName = null;
    target.pjPayMoney = null;
    target.pjPayRecycler = null;
    target.pjSelectPay = null;

    view2131296784.setOnClickListener(null);
    view2131296784 = null;
    view2131296792.setOnClickListener(null);
    view2131296792 = null;
    view2131296788.setOnClickListener(null);
    view2131296788 = null;
  }
}
