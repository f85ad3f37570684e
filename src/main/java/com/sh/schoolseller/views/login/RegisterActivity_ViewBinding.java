/*
 * Connects RegisterActivity to its layout: eight views are stored in activity fields, each checked
 * for its type, and five get a debounced listener forwarding to onViewClicked. Four of the five
 * are also fields; only the title's left area forwards clicks without one. unbind reverses both
 * and may run once.
 */
package com.sh.schoolseller.views.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sh.schoolseller.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Kept so unbind can detach listeners, including from the title view that has no field.
   */
  private View loginNextView;

  private View loginTvVerifycodeView;

  private View titleLayoutLeftView;

  private View loginVerifycodeView;

  private View loginEdCodeView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Decor view as root, so ids anywhere in the window resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at bind time if the id is absent or the view has another type, e.g.
    // login_phone must be an EditText.
    target.titleTopbar = Utils.findRequiredViewAsType(source, R.id.title_topbar, "field 'titleTopbar'", TextView.class);
    target.loginPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'loginPhone'", EditText.class);
    // An EditText that also takes clicks; onViewClicked must tell its View apart from the other
    // four sources.
    view = Utils.findRequiredView(source, R.id.login_ed_code, "field 'loginEdCode' and method 'onViewClicked'");
    target.loginEdCode = Utils.castView(view, R.id.login_ed_code, "field 'loginEdCode'", EditText.class);
    loginEdCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginCode = Utils.findRequiredViewAsType(source, R.id.login_code, "field 'loginCode'", EditText.class);
    target.loginTxtPassword2 = Utils.findRequiredViewAsType(source, R.id.login_txt_password2, "field 'loginTxtPassword2'", EditText.class);
    // Same pattern: found as a View, cast for the field, and that one object keeps the listener.
    view = Utils.findRequiredView(source, R.id.login_tv_verifycode, "field 'loginTvVerifycode' and method 'onViewClicked'");
    target.loginTvVerifycode = Utils.castView(view, R.id.login_tv_verifycode, "field 'loginTvVerifycode'", TextView.class);
    loginTvVerifycodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_next, "field 'loginNext' and method 'onViewClicked'");
    target.loginNext = Utils.castView(view, R.id.login_next, "field 'loginNext'", TextView.class);
    loginNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_verifycode, "field 'loginVerifycode' and method 'onViewClicked'");
    // Cast to ImageView, unlike the text views beside it; any other type here fails the bind.
    target.loginVerifycode = Utils.castView(view, R.id.login_verifycode, "field 'loginVerifycode'", ImageView.class);
    loginVerifycodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The one click source with no field.
    view = Utils.findRequiredView(source, R.id.title_layout_left, "method 'onViewClicked'");
    titleLayoutLeftView = view;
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
    RegisterActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this all eight fields read null in the activity.
    target.titleTopbar = null;
    target.loginPhone = null;
    target.loginEdCode = null;
    target.loginCode = null;
    target.loginTxtPassword2 = null;
    target.loginTvVerifycode = null;
    target.loginNext = null;
    target.loginVerifycode = null;

    // With listeners gone the views no longer hold the activity through them.
    loginNextView.setOnClickListener(null);
    loginNextView = null;
    loginTvVerifycodeView.setOnClickListener(null);
    loginTvVerifycodeView = null;
    titleLayoutLeftView.setOnClickListener(null);
    titleLayoutLeftView = null;
    loginVerifycodeView.setOnClickListener(null);
    loginVerifycodeView = null;
    loginEdCodeView.setOnClickListener(null);
    loginEdCodeView = null;
  }
}
