/*
 * Connects PayInfoActivity's annotated view fields and its click handler to the layout, and
 * releases them again. The constructor looks up each required id under a root view and casts it
 * into the matching field. It gives the back area and the save button debounced listeners that
 * call onViewClicked. unbind nulls the fields and detaches those listeners.
 */
package com.sh.schoolseller.views.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sh.schoolseller.R;

public class PayInfoActivity_ViewBinding implements Unbinder {
  private PayInfoActivity target;

  private View titleLayoutLeftView;

  private View zhifuSaveBtnView;

  @UiThread
  public PayInfoActivity_ViewBinding(PayInfoActivity target) {
    // Defaults the search root to the window's decor view, so setContentView must run first, as
    // PayInfoActivity.onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayInfoActivity_ViewBinding(final PayInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_layout_left, "field 'titleLayoutLeft' and method 'onViewClicked'");
    // castView checks that the found view is a RelativeLayout; the raw view is also kept in
    // titleLayoutLeftView for unbind.
    target.titleLayoutLeft = Utils.castView(view, R.id.title_layout_left, "field 'titleLayoutLeft'", RelativeLayout.class);
    titleLayoutLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTopbar = Utils.findRequiredViewAsType(source, R.id.title_topbar, "field 'titleTopbar'", TextView.class);
    target.zhifuJineEt = Utils.findRequiredViewAsType(source, R.id.zhifu_jine_et, "field 'zhifuJineEt'", TextView.class);
    target.zhifuWxRb = Utils.findRequiredViewAsType(source, R.id.zhifu_wx_rb, "field 'zhifuWxRb'", RadioButton.class);
    target.zhifuZhifubaoRb = Utils.findRequiredViewAsType(source, R.id.zhifu_zhifubao_rb, "field 'zhifuZhifubaoRb'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.zhifu_save_btn, "field 'zhifuSaveBtn' and method 'onViewClicked'");
    target.zhifuSaveBtn = Utils.castView(view, R.id.zhifu_save_btn, "field 'zhifuSaveBtn'", TextView.class);
    zhifuSaveBtnView = view;
    // Both listeners share onViewClicked, which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Marked CallSuper because the class is not final, so a subclass that overrides unbind must
   * still run this clearing.
   */
  @Override
  @CallSuper
  public void unbind() {
    PayInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayoutLeft = null;
    target.titleTopbar = null;
    target.zhifuJineEt = null;
    target.zhifuWxRb = null;
    target.zhifuZhifubaoRb = null;
    target.zhifuSaveBtn = null;

    titleLayoutLeftView.setOnClickListener(null);
    titleLayoutLeftView = null;
    zhifuSaveBtnView.setOnClickListener(null);
    zhifuSaveBtnView = null;
  }
}
