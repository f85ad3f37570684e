/*
 * Registers a seller account by phone number, with its views bound by ButterKnife. Requesting an
 * SMS code and submitting both check the phone format and compare the image captcha with the
 * VerifyCode singleton. Submitting also requires a password of at least six characters, then sends
 * pwd, mobile and smscode to mPresenter.register. Results come back through the IRegisterView
 * callbacks, which hide the progress indicator, start or stop the 60-second countdown, or finish
 * the screen after success.
 */
package com.sh.schoolseller.views.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sh.schoolseller.R;
import com.sh.schoolseller.model.UserInfo;
import com.sh.schoolseller.views.login.presenter.RegisterPresenter;
import com.sh.schoolseller.views.login.presenter.iview.IRegisterView;

import java.util.HashMap;
import java.util.Map;

import model.sh.com.libmodel.ui.MvpBaseActivity;
import model.sh.com.libmodel.utils.CountDownTime;
import model.sh.com.libmodel.utils.InputRegularUtil;
import model.sh.com.libmodel.utils.ProgressUtil;
import model.sh.com.libmodel.utils.StringUtils;
import model.sh.com.libmodel.utils.VerifyCode;
import model.sh.com.libmodel.utils.toast.ToastUtil;

public class RegisterActivity extends MvpBaseActivity<RegisterPresenter> implements IRegisterView {

    @BindView(R.id.title_topbar)
    TextView titleTopbar;
    @BindView(R.id.login_phone)
    EditText loginPhone;
    @BindView(R.id.login_ed_code)
    EditText loginEdCode;
    @BindView(R.id.login_code)
    EditText loginCode;
    @BindView(R.id.login_txt_password2)
    EditText loginTxtPassword2;
    @BindView(R.id.login_tv_verifycode)
    TextView loginTvVerifycode;
    @BindView(R.id.login_next)
    TextView loginNext;
    @BindView(R.id.login_verifycode)
    ImageView loginVerifycode;
    CountDownTime mCountDownTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must follow setContentView and come before any field is used, which is why the
        // title, captcha and countdown are set after it.
        ButterKnife.bind(this);
        titleTopbar.setText("商家注册");
        loginVerifycode.setImageBitmap(VerifyCode.getInstance().createBitmap());
        // Built after binding because it needs loginTvVerifycode; 60000 ms in 1000 ms ticks gives
        // 60 steps.
        mCountDownTime = new CountDownTime(loginTvVerifycode, 60000, 1000);
    }

    @Override
    public RegisterPresenter createPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    protected void onDestroy() {
        // A countdown still running would hold this screen until it ends.
        mCountDownTime.cancel();
        super.onDestroy();
    }


    @OnClick({R.id.login_next, R.id.login_tv_verifycode, R.id.title_layout_left, R.id.login_verifycode, R.id.login_ed_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_next:
                registerAction();
                break;
            case R.id.login_tv_verifycode:
                getVerifyCodeAction();
                break;
            case R.id.title_layout_left:
                finish();
                break;
            case R.id.login_verifycode:
                // Besides drawing a new captcha, this clears loginCode, the SMS code field;
                // callers handling a captcha mismatch clear loginEdCode themselves.
                loginVerifycode.setImageBitmap(VerifyCode.getInstance().createBitmap());
                loginCode.setText("");
                break;
            case R.id.login_ed_code:
                break;
        }
    }

    //下一步
    private void registerAction() {
        String reserveMobile = loginPhone.getText().toString().trim();// 预留手机号
        // 验证手机号格式
        if (InputRegularUtil.isMathce(this, reserveMobile, 1)) {
            // The captcha is checked again at submit: the entry is uppercased without trimming and
            // compared with the stored code uppercased. A mismatch redraws the image, clears the
            // entry and sends nothing.
            if (!loginEdCode.getText().toString().toUpperCase().equals(VerifyCode.getInstance().getCode().toUpperCase())) {
                t_bottom("请输入正确图形验证码");
                onViewClicked(loginVerifycode);// 刷新验证码
                loginEdCode.setText("");
            } else {
                // Trimmed length must be at least 6: "12345" is refused, "123456" goes on.
                if (loginTxtPassword2.getText().toString().trim().length() < 6) {
                    loginNext.setEnabled(true);
                    ToastUtil.t_bottom("请输入长度大于6位的密码", this);
                } else {
                    try {
                        Map<String, Object> param = new HashMap<>();
                        // The SMS code is not checked here and goes to the presenter as entered,
                        // trimmed.
                        param.put("pwd", loginTxtPassword2.getText().toString().trim());
                        param.put("mobile", reserveMobile);
                        param.put("smscode", loginCode.getText().toString().trim());
                        ProgressUtil.show(mContext);
                        mPresenter.register(param);
                    } catch (Exception e) {
                    }
                }

            }
        } else {
            loginNext.setEnabled(true);
        }
    }

    //获取短信验证码
    private void getVerifyCodeAction() {
        // Nothing happens unless the phone format check passes.
        if (InputRegularUtil.isMathce(this, loginPhone.getText().toString().trim(), 1)) {
            String bdCode = loginEdCode.getText().toString().trim().toUpperCase();
            if (StringUtils.isBlank(bdCode)) {
                ToastUtil.t_bottom("请输入图形验证码", this);
            } else if (!bdCode.equals(VerifyCode.getInstance().getCode().toUpperCase())) {
                ToastUtil.t_bottom("图形验证码不对", this);
                onViewClicked(loginVerifycode);// 刷新验证码
                loginEdCode.setText("");
            } else {
                mPresenter.smscode(loginPhone.getText().toString().trim());
            }
        }
    }

    @Override
    public void sendSmsSuc() {
        ProgressUtil.hide();
        // The countdown starts only once the code was sent.
        mCountDownTime.start();
        t_bottom("短信验证码发送成功，请注意查收");
    }

    @Override
    public void sendSmsFail(String errmsg) {
        ProgressUtil.hide();
        t_bottom(errmsg);
        // On failure the request button is handed back through the countdown's onCancel.
        if (null != mCountDownTime) {
            mCountDownTime.onCancel(loginTvVerifycode);
        }
    }

    @Override
    public void registerSuc(UserInfo userInfo) {
        // Success only shows a toast and closes the screen; no user info is stored here.
        t_bottom("注册成功");
        ProgressUtil.hide();
        finish();
    }
}
