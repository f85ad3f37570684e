/*
 * Connects two views of an activity to one click method that receives the clicked view. The
 * one-argument constructor searches under the window's decor view. Each view gets a debounced
 * listener and is kept so unbind can remove it. unbind throws if the bindings were already
 * cleared.
 */
package com.sh.schoolseller.views.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sh.schoolseller.R;

public class CompanyActivity_ViewBinding implements Unbinder {
  private CompanyActivity target;

  private View companyImgLayView;

  private View companySendButView;

  @UiThread
  public CompanyActivity_ViewBinding(CompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyActivity_ViewBinding(final CompanyActivity target, View source) {
    this.target = target;

    View view;
    // This throws when company_img_lay is missing, so any layout used with this binding must
    // contain both ids.
    view = Utils.findRequiredView(source, R.id.company_img_lay, "method 'click'");
    companyImgLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.company_send_but, "method 'click'");
    companySendButView = view;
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
    CompanyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the listeners are cleared, so a later unbind call throws even if
    // this one stops partway.
    this.target = null;

    companyImgLayView.setOnClickListener(null);
    // Nulling the stored views drops this object's hold on them once their listeners are gone.
    companyImgLayView = null;
    companySendButView.setOnClickListener(null);
    companySendButView = null;
  }
}
