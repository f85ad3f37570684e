/*
 * Connects LoginActivity to its layout: the constructor fills six activity fields by id and type
 * and gives seven views a debounced listener forwarding to onClick, three of them views that are
 * also fields. unbind undoes both, after which those fields are null and the views no longer call
 * the activity.
 */
package com.sh.schoolseller.views.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sh.schoolseller.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Click views are held here apart from the activity fields, so unbind can reach the four that
   * have no field.
   */
  private View loginBtnLoginView;

  private View loginTxtForgetView;

  private View loginTxtPolicyView;

  private View loginTxtYinsiView;

  private View loginZcLayView;

  private View loginLlWeichatView;

  private View loginLlQqView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the decor view as root, so ids anywhere in the window resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not an EditText, so a layout change fails at bind
    // time instead of as a later null or cast error.
    target.loginTxtUsername = Utils.findRequiredViewAsType(source, R.id.login_txt_username, "field 'loginTxtUsername'", EditText.class);
    target.loginTxtPassword = Utils.findRequiredViewAsType(source, R.id.login_txt_password, "field 'loginTxtPassword'", EditText.class);
    // Found once as a View and then cast for the field; the same object is both field and click
    // source.
    view = Utils.findRequiredView(source, R.id.login_btn_login, "field 'loginBtnLogin' and method 'onClick'");
    target.loginBtnLogin = Utils.castView(view, R.id.login_btn_login, "field 'loginBtnLogin'", Button.class);
    loginBtnLoginView = view;
    // Debounced: a second tap arriving before the first has been handled and re-enabled is
    // dropped, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The agreement checkbox is bound as a field only and gets no listener here.
    target.loginAgreement = Utils.findRequiredViewAsType(source, R.id.login_cb_Agreement, "field 'loginAgreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.login_txt_policy, "field 'Loginpolicy' and method 'onClick'");
    target.Loginpolicy = Utils.castView(view, R.id.login_txt_policy, "field 'Loginpolicy'", TextView.class);
    loginTxtPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_txt_yinsi, "field 'loginTxtYinsi' and method 'onClick'");
    target.loginTxtYinsi = Utils.castView(view, R.id.login_txt_yinsi, "field 'loginTxtYinsi'", TextView.class);
    loginTxtYinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Click-only: with no activity field, onClick can identify this view only by its argument.
    view = Utils.findRequiredView(source, R.id.login_txt_forget, "method 'onClick'");
    loginTxtForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_zc_lay, "method 'onClick'");
    loginZcLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_ll_weichat, "method 'onClick'");
    loginLlWeichatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_ll_qq, "method 'onClick'");
    loginLlQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields go null first, so activity code after unbind sees null instead of the old views.
    target.loginTxtUsername = null;
    target.loginTxtPassword = null;
    target.loginBtnLogin = null;
    target.loginAgreement = null;
    target.Loginpolicy = null;
    target.loginTxtYinsi = null;

    // Dropping each listener removes the view's reference to the activity, so a view that outlives
    // it cannot call onClick.
    loginBtnLoginView.setOnClickListener(null);
    loginBtnLoginView = null;
    loginTxtForgetView.setOnClickListener(null);
    loginTxtForgetView = null;
    loginTxtPolicyView.setOnClickListener(null);
    loginTxtPolicyView = null;
    loginTxtYinsiView.setOnClickListener(null);
    loginTxtYinsiView = null;
    loginZcLayView.setOnClickListener(null);
    loginZcLayView = null;
    loginLlWeichatView.setOnClickListener(null);
    loginLlWeichatView = null;
    loginLlQqView.setOnClickListener(null);
    loginLlQqView = null;
  }
}
