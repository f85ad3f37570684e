/*
 * Wires ForgetPassWordActivity to its layout. The constructor looks up every bound view by id and
 * stores it in the matching activity field. For the six clickable views it also attaches a
 * listener that forwards to onViewClicked. Each clickable view is kept in a numbered field here,
 * because unbind needs it again to detach its listener. unbind clears the activity's fields and
 * those listeners, and may run only once per binding; a second call throws.
 */
package com.sh.schoolseller.views.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sh.schoolseller.R;

public class ForgetPassWordActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private ForgetPassWordActivity target;

  /**
   * This field and the five like it below each keep one clickable view, so unbind can remove its
   * listener. They are assigned in the constructor and nulled in unbind.
   */
  private View view2131296833;

  private View view2131296767;

  private View view2131296764;

  private View view2131296834;

  private View view2131296763;

  private View view2131296932;

  @UiThread
  public ForgetPassWordActivity_ViewBinding(ForgetPassWordActivity target) {
    // Binds against the activity's decor view, so the activity's content must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPassWordActivity_ViewBinding(final ForgetPassWordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, with the quoted field name in its message, when the id is
    // missing or the view has another type. A layout change therefore surfaces here at bind time
    // rather than later as a null.
    target.titleTopbar = Utils.findRequiredViewAsType(source, R.id.title_topbar, "field 'titleTopbar'", TextView.class);
    target.passwordEdPhoneNo = Utils.findRequiredViewAsType(source, R.id.password_ed_phone_no, "field 'passwordEdPhoneNo'", EditText.class);
    target.passwordDelPhoneno = Utils.findRequiredViewAsType(source, R.id.password_del_phoneno, "field 'passwordDelPhoneno'", RelativeLayout.class);
    target.passwordRlPhoneNo = Utils.findRequiredViewAsType(source, R.id.password_rl_phone_no, "field 'passwordRlPhoneNo'", RelativeLayout.class);
    // Clickable views are first found untyped, so the same View can be both cast into the field
    // and given a listener. The quoted text names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.retrieve_btn_resend, "field 'retrieveBtnResend' and method 'onViewClicked'");
    target.retrieveBtnResend = Utils.castView(view, R.id.retrieve_btn_resend, "field 'retrieveBtnResend'", ImageView.class);
    view2131296833 = view;
    // DebouncingOnClickListener ignores clicks that come before the main thread has run the
    // re-enable it posts after each accepted click, so a quick double tap reaches onViewClicked
    // once. p0 is the clicked view, and onViewClicked switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.password_del_code_local, "field 'passwordDelCodeLocal' and method 'onViewClicked'");
    target.passwordDelCodeLocal = Utils.castView(view, R.id.password_del_code_local, "field 'passwordDelCodeLocal'", RelativeLayout.class);
    view2131296767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.passwordCodeLocal = Utils.findRequiredViewAsType(source, R.id.password_code_local, "field 'passwordCodeLocal'", EditText.class);
    target.passwordRlCode = Utils.findRequiredViewAsType(source, R.id.password_rl_code, "field 'passwordRlCode'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.password_btn_resend, "field 'passwordBtnResend' and method 'onViewClicked'");
    target.passwordBtnResend = Utils.castView(view, R.id.password_btn_resend, "field 'passwordBtnResend'", TextView.class);
    view2131296764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.passwordDelCode = Utils.findRequiredViewAsType(source, R.id.password_del_code, "field 'passwordDelCode'", RelativeLayout.class);
    target.passwordEdMessageCode = Utils.findRequiredViewAsType(source, R.id.password_ed_message_code, "field 'passwordEdMessageCode'", EditText.class);
    target.passwordRlMessageCode = Utils.findRequiredViewAsType(source, R.id.password_rl_message_code, "field 'passwordRlMessageCode'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.retrieve_password_btn_resend, "field 'retrievePasswordBtnResend' and method 'onViewClicked'");
    target.retrievePasswordBtnResend = Utils.castView(view, R.id.retrieve_password_btn_resend, "field 'retrievePasswordBtnResend'", ImageView.class);
    view2131296834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.passwordDelNewLocal = Utils.findRequiredViewAsType(source, R.id.password_del_new_local, "field 'passwordDelNewLocal'", RelativeLayout.class);
    target.passwordEdNewpwd = Utils.findRequiredViewAsType(source, R.id.password_ed_newpwd, "field 'passwordEdNewpwd'", EditText.class);
    target.passwordPasswordRlCode = Utils.findRequiredViewAsType(source, R.id.password_password_rl_code, "field 'passwordPasswordRlCode'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.password_btn_next, "field 'passwordBtnNext' and method 'onViewClicked'");
    target.passwordBtnNext = Utils.castView(view, R.id.password_btn_next, "field 'passwordBtnNext'", TextView.class);
    view2131296763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // title_layout_left has no field in the activity. Only its listener is set, and the view is
    // kept here solely so unbind can clear it.
    view = Utils.findRequiredView(source, R.id.title_layout_left, "method 'onViewClicked'");
    view2131296932 = view;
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
    ForgetPassWordActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding is torn down exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the work below, so even a failure partway through leaves this
    // binding marked as spent.
    this.target = null;

    // Nulls every bound field so the activity no longer holds the views of its layout; any code
    // reading them after unbinding sees null.
    target.titleTopbar = null;
    target.passwordEdPhoneNo = null;
    target.passwordDelPhoneno = null;
    target.passwordRlPhoneNo = null;
    target.retrieveBtnResend = null;
    target.passwordDelCodeLocal = null;
    target.passwordCodeLocal = null;
    target.passwordRlCode = null;
    target.passwordBtnResend = null;
    target.passwordDelCode = null;
    target.passwordEdMessageCode = null;
    target.passwordRlMessageCode = null;
    target.retrievePasswordBtnResend = null;
    target.passwordDelNewLocal = null;
    target.passwordEdNewpwd = null;
    target.passwordPasswordRlCode = null;
    target.passwordBtnNext = null;

    // The kept views hold anonymous listeners that reference target. Removing those listeners cuts
    // that link, and then the fields themselves are dropped.
    view2131296833.setOnClickListener(null);
    view2131296833 = null;
    view2131296767.setOnClickListener(null);
    view2131296767 = null;
    view2131296764.setOnClickListener(null);
    view2131296764 = null;
    view2131296834.setOnClickListener(null);
    view2131296834 = null;
    view2131296763.setOnClickListener(null);
    view2131296763 = null;
    view2131296932.setOnClickListener(null);
    view2131296932 = null;
  }
}
