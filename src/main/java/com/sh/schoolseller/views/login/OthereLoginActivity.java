/*
 * Binds a phone number to an account whose "uid", "name", "iconurl" and "gender" arrive in the
 * launching Intent's extras. The user enters a phone number, an image captcha, an SMS code and a
 * password. Requesting an SMS code first checks the phone format and compares the captcha with the
 * VerifyCode singleton, then calls mPresenter.smscode. Registration sends one parameter map to
 * mPresenter.resite. Results come back through the IOtherLoginView callbacks, which hide the
 * progress indicator, start the 60-second countdown, or save the user and open MainActivity. The
 * back key and the title's left area both reopen LoginActivity and finish this screen.
 */
package com.sh.schoolseller.views.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sh.schoolseller.MainActivity;
import com.sh.schoolseller.R;
import com.sh.schoolseller.model.UserInfo;
import com.sh.schoolseller.utils.ISystemConfig;
import com.sh.schoolseller.utils.SystemConfigFactory;
import com.sh.schoolseller.views.login.presenter.OtherLoginPresenter;
import com.sh.schoolseller.views.login.presenter.iview.IOtherLoginView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.sh.com.libmodel.ui.BaseActivity;
import model.sh.com.libmodel.ui.MvpBaseActivity;
import model.sh.com.libmodel.utils.CountDownTime;
import model.sh.com.libmodel.utils.InputRegularUtil;
import model.sh.com.libmodel.utils.ProgressUtil;
import model.sh.com.libmodel.utils.StringUtils;
import model.sh.com.libmodel.utils.VerifyCode;
import model.sh.com.libmodel.utils.toast.ToastUtil;

public class OthereLoginActivity  extends MvpBaseActivity<OtherLoginPresenter> implements View.OnClickListener,IOtherLoginView{
    private EditText other_login_phone;//手机号
    private EditText other_login_ed_code;
    private EditText other_login_code;//短信验证码
    private EditText other_login_txt_password2;//密码
    private TextView other_login_tv_verifycode;//获取验证码
    private ImageView other_login_verifycode;
    private TextView other_login_next;//下一步
    private TextView title_content;
    private RelativeLayout title_layout_left;
    /**
     * Created in init on the SMS request button and cancelled in onDestroy, so it must exist
     * before the screen can be destroyed.
     */
    CountDownTime mCountDownTime;
    ISystemConfig systemConfig;
    String code="";
    List<Map<String,Object>> schools = new ArrayList<Map<String, Object>>();
    /**
     * Extras of the launching Intent; bindPhoneAction reads the account fields from it only when
     * the user submits.
     */
    Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_othere_login);

        bundle  = getIntent().getExtras();
        init();
        // Used only by registerSuc to store the returned user info.
        systemConfig=SystemConfigFactory.getInstance(this);
    }

    @Override
    public OtherLoginPresenter createPresenter() {
        return new OtherLoginPresenter(this);
    }

    @Override
    protected void onDestroy() {
        // A countdown still running would hold this screen until it ends.
        mCountDownTime.cancel();
        super.onDestroy();
    }

    private void init(){
        title_content  = findViewById(R.id.title_topbar);
        title_layout_left = findViewById(R.id.title_layout_left);
        title_content.setText("绑定手机号");
        title_layout_left.setOnClickListener(this);
        other_login_phone = findViewById(R.id.other_login_phone);
        other_login_ed_code = findViewById(R.id.other_login_ed_code);
        other_login_code = findViewById(R.id.other_login_code);
        other_login_txt_password2 = findViewById(R.id.other_login_txt_password2);
        other_login_tv_verifycode = findViewById(R.id.other_login_tv_verifycode);
        other_login_verifycode= findViewById(R.id.other_login_verifycode);
        other_login_next = findViewById(R.id.other_login_next);
        other_login_tv_verifycode.setOnClickListener(this);
        other_login_next.setOnClickListener(this);
        // 60000 ms counted in 1000 ms ticks gives 60 steps on the request button; it only starts
        // in sendSmsSuc.
        mCountDownTime = new CountDownTime(other_login_tv_verifycode, 60000, 1000);
        // Tapping the image draws a new captcha, and the singleton then holds the new code, so
        // later checks compare against whatever image is showing.
        other_login_verifycode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                other_login_verifycode.setImageBitmap(VerifyCode.getInstance().createBitmap());
            }
        });
        // Drawn once at setup so the image and the stored code match before the first tap.
        other_login_verifycode.setImageBitmap(VerifyCode.getInstance().createBitmap());
    }
    @Override
    public void onClick(View v) {
        // Handles the next button, the SMS request text and the title's left area; other ids do
        // nothing.
        switch (v.getId()){
            case R.id.other_login_next://下一步
                bindPhoneAction();
                break;
            case R.id.other_login_tv_verifycode:
                getVerifyCodeAction();
                break;
            case R.id.title_layout_left:
                // Opens LoginActivity explicitly and finishes this screen, the same path as the
                // back key.
                Intent intent = new Intent(OthereLoginActivity.this,LoginActivity.class);
                startActivity(intent);
                finish();
                break;
        }

    }
    //下一步
    private void bindPhoneAction() {
        String reserveMobile = other_login_phone.getText().toString().trim();// 预留手机号
        // 验证手机号格式
        if (InputRegularUtil.isMathce(this, reserveMobile, 1)) {
            // The server checks the SMS code ("smscode"), as registration does; here it only must be entered.
            if(StringUtils.isNotBlank(other_login_code.getText().toString().trim())){
                // Length is taken after trim, so " 12345 " counts as 5 and is refused, while
                // "123456" goes on.
                if(other_login_txt_password2.getText().toString().trim().length()<6){
                    other_login_next.setEnabled(true);
                    ToastUtil.t_bottom("请输入长度大于6位的密码", OthereLoginActivity.this);
                } else {
                    try {
                        // Each extra is read with getSerializable and toString, so all four keys
                        // are needed before the request can be sent.
                        String openid=bundle.getSerializable("uid").toString();
                        String name=bundle.getSerializable("name").toString();
                        String logourl = bundle.getSerializable("iconurl").toString();
                        // Any gender text containing "0" gives sex 1 and anything else keeps 2,
                        // e.g. "0" becomes 1 and "1" stays 2.
                        int  sex = 2;
                        String gender = bundle.getSerializable("gender").toString();
                        if(gender.contains("0")){
                            sex = 1;
                        }
                        // The same trimmed phone number is sent as both username and mobile.
                        Map<String,Object> param = new HashMap<>();
                        param.put("username",reserveMobile);
                        param.put("password",other_login_txt_password2.getText().toString().trim());
                        param.put("gender",sex);
                        param.put("nickname",name);
                        param.put("mobile",reserveMobile);
                        param.put("openid",openid);
                        param.put("smscode",other_login_code.getText().toString().trim());
                        param.put("iconurl",logourl);
                        // The indicator stays up until one of the callbacks calls closeWaiting.
                        showWaiting();
                        mPresenter.resite(param);
                    } catch (Exception e) {
                    }
                }

            } else {
                other_login_next.setEnabled(true);
                ToastUtil.t_bottom("短信验证码错误", OthereLoginActivity.this);
            }
        } else {
            other_login_next.setEnabled(true);
        }
    }
    /**
     * Does nothing unless the phone number passes the format check. The captcha entry and the
     * stored code are both uppercased, so "ab3d" matches "AB3D".
     */
    private void getVerifyCodeAction() {
        if (InputRegularUtil.isMathce(this, other_login_phone.getText().toString().trim(), 1)) {
            String bdCode = other_login_ed_code.getText().toString().trim().toUpperCase();
            if (StringUtils.isBlank(bdCode)) {
                ToastUtil.t_bottom("请输入图形验证码", OthereLoginActivity.this);
            } else if (!bdCode.equals(VerifyCode.getInstance().getCode().toUpperCase())) {
                ToastUtil.t_bottom("图形验证码不对", OthereLoginActivity.this);
                // performClick runs the image listener, drawing a fresh captcha; the entry is then
                // cleared so the old guess is not reused.
                other_login_verifycode.performClick();// 刷新验证码
                other_login_ed_code.setText("");
            } else {
                mPresenter.smscode(
                        other_login_phone.getText().toString().trim());
            }
        }
    }
    public void showWaiting() {
        ProgressUtil.show(OthereLoginActivity.this);
    }
    public void closeWaiting() {
        ProgressUtil.hide();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Consumes the back key by returning true, so only the explicit jump to LoginActivity
        // happens.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(OthereLoginActivity.this,LoginActivity.class);
            startActivity(intent);
            finish();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }

    @Override
    public void sendSmsSuc() {
        closeWaiting();
        // The countdown starts only after a successful send, so a failed send leaves the request
        // button usable.
        mCountDownTime.start();
        t_bottom("短信验证码已发送，请注意查收");
        other_login_next.setEnabled(true);
    }

    @Override
    public void sendSmsFail(String msg) {
        closeWaiting();
        t_bottom(msg);
    }

    @Override
    public void registerSuc(UserInfo userInfo) {
        closeWaiting();
        // With a blank token only the indicator is hidden and the user stays on this screen.
        if(StringUtils.isNotBlank(userInfo.getToken())){
            // User info is saved before BaseActivity.clearActivity runs and MainActivity starts;
            // this screen then finishes itself.
            systemConfig.setUserInfo(userInfo);
            BaseActivity.clearActivity();
            Intent intent = new Intent();
            intent.setClass(this, MainActivity.class);
            startActivity(intent);
            OthereLoginActivity.this.finish();
        }
    }
}
