package com.sh.schoolseller.views.pj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sh.schoolseller.R;

public class PjSelectActivity_ViewBinding implements Unbinder {
  private PjSelectActivity target;

  private View view2131296788;

  private View view2131296792;

  @UiThread
  public PjSelectActivity_ViewBinding(PjSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PjSelectActivity_ViewBinding(final PjSelectActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.pj_select_back, "field 'pjSelectBack' and method 'onViewClicked'");
    target.pjSelectBack = Utils.castView(view, R.id.pj_select_back, "field 'pjSelectBack'", ImageView.class);
    view2131296788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pjSelectTitle = Utils.findRequiredViewAsType(source, R.id.pj_select_title, "field 'pjSelectTitle'", TextView.class);
    target.pjSelectCreateTime = Utils.findRequiredViewAsType(source, R.id.pj_select_create_time, "field 'pjSelectCreateTime'", TextView.class);
    target.pjSelectAddr = Utils.findRequiredViewAsType(source, R.id.pj_select_addr, "field 'pjSelectAddr'", TextView.class);
    target.pjSelectRecycler = Utils.findRequiredViewAsType(source, R.id.pj_select_recycler, "field 'pjSelectRecycler'", RecyclerView.class);
    target.pj_select_num = Utils.findRequiredViewAsType(source, R.id.pj_select_num, "field 'pj_select_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pj_select_pay, "method 'onViewClicked'");
    view2131296792 = view;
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
    PjSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pjSelectBack = null;
    target.pjSelectTitle = null;
    target.pjSelectCreateTime = null;
    target.pjSelectAddr = null;
    target.pjSelectRecycler = null;
    target.pj_select_num = null;

    view2131296788.setOnClickListener(null);
    view2131296788 = null;
    view2131296792.setOnClickListener(null);
    view2131296792 = null;
  }
}
