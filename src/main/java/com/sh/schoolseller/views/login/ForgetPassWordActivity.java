/*
 * Runs the password-reset screen: the user types a phone number, solves a picture code, requests
 * an SMS code, then submits that code with a new password. Bound clicks go through onViewClicked,
 * which either acts locally (clearing input, redrawing the picture code, closing) or checks input
 * and calls ForgetPwdPresnter via sendSms or updatePwd. The presenter answers through the four
 * ForgetPwdView callbacks. They show a toast, and on success either start the resend countdown or
 * close the screen. mCountDownTime is the one piece of state shared across calls: it is built in
 * onCreate, started only by sendSmsSuc and cancelled in onDestroy.
 */
package com.sh.schoolseller.views.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sh.schoolseller.R;
import com.sh.schoolseller.views.login.presenter.ForgetPwdPresnter;
import com.sh.schoolseller.views.login.presenter.iview.ForgetPwdView;

import model.sh.com.libmodel.ui.MvpBaseActivity;
import model.sh.com.libmodel.utils.CommonUtils;
import model.sh.com.libmodel.utils.CountDownTime;
import model.sh.com.libmodel.utils.InputRegularUtil;
import model.sh.com.libmodel.utils.ProgressUtil;
import model.sh.com.libmodel.utils.StringUtils;
import model.sh.com.libmodel.utils.VerifyCode;
import model.sh.com.libmodel.utils.toast.ToastUtil;

/**找回密码*/
public class ForgetPassWordActivity extends MvpBaseActivity<ForgetPwdPresnter> implements ForgetPwdView {

    @BindView(R.id.title_topbar)
    TextView titleTopbar;
    @BindView(R.id.password_ed_phone_no)
    EditText passwordEdPhoneNo;
    @BindView(R.id.password_del_phoneno)
    RelativeLayout passwordDelPhoneno;
    @BindView(R.id.password_rl_phone_no)
    RelativeLayout passwordRlPhoneNo;
    @BindView(R.id.retrieve_btn_resend)
    ImageView retrieveBtnResend;
    @BindView(R.id.password_del_code_local)
    RelativeLayout passwordDelCodeLocal;
    @BindView(R.id.password_code_local)
    EditText passwordCodeLocal;
    @BindView(R.id.password_rl_code)
    RelativeLayout passwordRlCode;
    @BindView(R.id.password_btn_resend)
    TextView passwordBtnResend;
    @BindView(R.id.password_del_code)
    RelativeLayout passwordDelCode;
    @BindView(R.id.password_ed_message_code)
    EditText passwordEdMessageCode;
    @BindView(R.id.password_rl_message_code)
    RelativeLayout passwordRlMessageCode;
    @BindView(R.id.retrieve_password_btn_resend)
    ImageView retrievePasswordBtnResend;
    @BindView(R.id.password_del_new_local)
    RelativeLayout passwordDelNewLocal;
    @BindView(R.id.password_ed_newpwd)
    EditText passwordEdNewpwd;
    @BindView(R.id.password_password_rl_code)
    RelativeLayout passwordPasswordRlCode;
    @BindView(R.id.password_btn_next)
    TextView passwordBtnNext;
    private CountDownTime mCountDownTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound views are looked up through the window's decor view, so the layout has to be
        // set before any of them is used on the next lines.
        setContentView(R.layout.activity_forget_pass_word);
        titleTopbar.setText("找回密码");
        // The countdown is tied to the SMS resend button and built with 60000 and 1000. Nothing
        // starts it here; only sendSmsSuc does.
        mCountDownTime = new CountDownTime(passwordBtnResend, 60000, 1000);
        // Draws the first picture code. sendSms later compares input against getCode() on this
        // same shared VerifyCode instance, so the image shown and the code expected stay paired.
        retrieveBtnResend.setImageBitmap(VerifyCode.getInstance().createBitmap());
    }

    @Override
    public ForgetPwdPresnter createPresenter() {
        return new ForgetPwdPresnter(this);
    }

    @Override
    public void onPause() {
        CommonUtils.hintKbTwo(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // A countdown still running would hold this screen until it ends.
        mCountDownTime.cancel();
        super.onDestroy();
    }

    @OnClick({R.id.password_btn_next, R.id.password_btn_resend, R.id.password_del_code_local,R.id.retrieve_btn_resend,
            R.id.title_layout_left, R.id.retrieve_password_btn_resend})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id. The binding routes every clickable view here, and
        // an id without a case falls to default and does nothing.
        switch (view.getId()) {
            case R.id.title_layout_left:
                finish();
                break;
            case R.id.password_btn_resend:
                sendSms();
                break;
            case R.id.password_del_code_local:
                // Clears only the picture-code input; the other fields keep what was typed.
                passwordCodeLocal.setText("");
                break;
            case R.id.retrieve_btn_resend:
                retrieveBtnResend.setImageBitmap(VerifyCode.getInstance().createBitmap());
                break;
            case R.id.password_btn_next:
                // Checks run in this order: phone, then SMS code, then new password. The first
                // failure stops the submit. Inputs are trimmed, so whitespace-only entries count
                // as empty.
                String phoneno = passwordEdPhoneNo.getText().toString().trim();
                if (InputRegularUtil.isMathce(this,phoneno,1)) {
                    String txtcode = passwordEdMessageCode.getText().toString().trim();
                    if (StringUtils.isBlank(txtcode)) {
                        t_bottom("请输入短信验证码");
                        return;
                    }
                    String pwd = passwordEdNewpwd.getText().toString().trim();
                    if (TextUtils.isEmpty(pwd)) {
                        t_bottom("请输入新密码");
                        return;
                    }
                    updatePwd(phoneno,txtcode,pwd);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the request, then shows progress. updatePwdFail hides it again, while updatePwdSuc
     * leaves by finishing the screen.
     */
    private void updatePwd(String phoneno,String code,String pwd) {
        mPresenter.updatePwd(phoneno,code,pwd);
        showProgress();
    }

    private void sendSms() {
        // When the phone check returns false, nothing is sent. The picture code is compared in
        // upper case on both sides, so a typed "aB3x" matches an expected "AB3X".
        if (InputRegularUtil.isMathce(this,passwordEdPhoneNo.getText().toString().trim(),1)) {
            String bdCode = passwordCodeLocal.getText().toString().trim().toUpperCase();
            if (StringUtils.isBlank(bdCode)) {
                ToastUtil.t_bottom("请输入图形验证码",this);
                return;
            } else if (!bdCode.equals(VerifyCode.getInstance().getCode().toUpperCase())) {
                ToastUtil.t_bottom("图形验证码不对",this);
                // On a wrong picture code this redraws a fresh image through the
                // retrieve_btn_resend case and empties the input, so the old code cannot be tried
                // again.
                onViewClicked(retrieveBtnResend);
                passwordCodeLocal.setText("");
                return;
            }
             // The presenter is reached only after both the phone and the picture code pass. The
             // countdown does not start until sendSmsSuc reports success.
             mPresenter.smscode(passwordEdPhoneNo.getText().toString().trim());
        }
    }

    @Override
    public void updatePwdSuc() {
        t_bottom("修改成功");
        finish();
    }

    @Override
    public void updatePwdFail(String err) {
        ProgressUtil.hide();
        t_bottom(err);
    }

    @Override
    public void sendSmsSuc() {
        mCountDownTime.start();
        t_bottom("短信验证码发送成功，请注意查收");
    }

    @Override
    public void sendSmsFail(String errmsg) {
        t_bottom(errmsg);
    }
}
