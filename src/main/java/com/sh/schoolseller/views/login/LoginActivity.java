/*
 * Runs the login screen, which offers two paths. One sends account and password through
 * LoginPresenter.login. The other runs a WeChat or QQ authorization through UMShareAPI and passes
 * the returned uid to LoginPresenter.otherLogin. The presenter answers through the ILoginView
 * callbacks: loginSuccess stores the user and opens MainShopActivity, loginFail shows the error
 * and re-enables the login button, and otherLoginFail hands the authorization data to
 * OthereLoginActivity. otherLoginData is shared between the authorization callback and that
 * handoff, so otherLoginFail depends on onComplete having run first.
 */
package com.sh.schoolseller.views.login;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.sh.schoolseller.R;
import com.sh.schoolseller.model.UserInfo;
import com.sh.schoolseller.utils.SystemConfigFactory;
import com.sh.schoolseller.views.login.presenter.LoginPresenter;
import com.sh.schoolseller.views.login.presenter.iview.ILoginView;
import com.sh.schoolseller.views.main.MainShopActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import model.sh.com.libmodel.ui.MvpBaseActivity;
import model.sh.com.libmodel.utils.MapUtils;
import model.sh.com.libmodel.utils.ProgressUtil;
import model.sh.com.libmodel.utils.StringUtils;

/**
 * 登陆页面
 */

public class LoginActivity extends MvpBaseActivity<LoginPresenter> implements ILoginView {
    @BindView(R.id.login_txt_username)
    EditText loginTxtUsername;
    @BindView(R.id.login_txt_password)
    EditText loginTxtPassword;
    @BindView(R.id.login_btn_login)
    Button loginBtnLogin;
    @BindView(R.id.login_cb_Agreement)
    CheckBox loginAgreement;
    @BindView(R.id.login_txt_policy)
    TextView Loginpolicy;
    @BindView(R.id.login_txt_yinsi)
    TextView loginTxtYinsi;

    /**
     * Every callback that ends the authorization hides the progress dialog shown by otherLogin;
     * onStart does nothing.
     */
    UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Keeps the whole returned profile for a later otherLoginFail, then asks the presenter
            // to log in using only its "uid" entry.
            ProgressUtil.hide();
            otherLoginData=data;
            mPresenter.otherLogin(MapUtils.getString(data, "uid"));
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ProgressUtil.hide();
            // If t.getMessage() is null, string concatenation makes the toast read "null" after
            // the prefix.
            Toast.makeText(LoginActivity.this, "授权失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ProgressUtil.hide();
            Toast.makeText(LoginActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };
    /**
     * Set only in onComplete; toOtherLoginActivity reads it and would fail on null if otherLoginFail ran
     * before any authorization finished.
     */
    Map<String,String> otherLoginData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        hidToolBar();
        // setFlags replaces the paint's whole flag set with just the underline flag, rather than
        // adding that flag to the existing ones.
        Loginpolicy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        loginTxtYinsi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }


    /**
     * 登录成功
     */
    @Override
    public void loginSuccess(UserInfo userInfo) {
        // User info is saved before MainShopActivity starts so the next screen can read it;
        // finish() then drops the login screen from the back stack.
        SystemConfigFactory.getInstance(mContext).setUserInfo(userInfo);//保存用户信息
        ProgressUtil.hide();
        Intent intent = new Intent();
        intent.setClass(LoginActivity.this, MainShopActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 其他方式登录未绑定账号
     * */
    @Override
    public void otherLoginFail() {
        // Passes the data that authListener.onComplete saved. This is the only place
        // otherLoginData is read.
        toOtherLoginActivity(otherLoginData);
    }

    /**
     * 登录失败
     */
    @Override
    public void loginFail(String errmsg) {
        ProgressUtil.hide();
        // Re-enables the button that was disabled when the login request was sent.
        loginBtnLogin.setEnabled(true);
        t_bottom(errmsg);
    }

    @OnClick({R.id.login_btn_login, R.id.login_txt_forget, R.id.login_txt_policy,R.id.login_txt_yinsi, R.id.login_zc_lay
            , R.id.login_ll_weichat, R.id.login_ll_qq})
    @Override
    public void onClick(View v) {
        // Only the register branch uses this Intent as created; the agreement and forget-password
        // branches replace it with their own.
        Intent it =new Intent();
        switch (v.getId()) {
            case R.id.login_zc_lay:
                it.setClass(mContext,RegisterActivity.class);
                startActivity(it);
                break;
            case R.id.login_btn_login:
                // Checks run in this order: username, password, then the agreement checkbox. The
                // first failure shows a toast and returns without calling the presenter. Input is
                // trimmed, so spaces alone count as blank.
                if (StringUtils.isBlank(loginTxtUsername.getText().toString().trim())) {
                    t_bottom("请输入账号");
                    return;
                }
                if (StringUtils.isBlank(loginTxtPassword.getText().toString().trim())) {
                    t_bottom("请输入密码");
                    return;
                }
                if (!loginAgreement.isChecked()){
                    t_bottom("请阅读服务协议");
                    return;
                }
                // The button stays disabled until loginFail re-enables it, which blocks a second
                // request while one is pending. On success the screen finishes instead.
                loginBtnLogin.setEnabled(false);
                ProgressUtil.show(mContext);
                mPresenter.login(loginTxtUsername.getText().toString().trim(), loginTxtPassword.getText().toString().trim());
                break;
            case R.id.login_txt_policy:
                // Both agreement links open UseragreementActivity. They differ only in the
                // "policy" extra: 1 here and 2 for login_txt_yinsi.
                it=new Intent(LoginActivity.this,UseragreementActivity.class);
                it.putExtra("policy",1);
                startActivity(it);
                break;
            case R.id.login_txt_forget:
                it=new Intent(LoginActivity.this, ForgetPassWordActivity.class);
                startActivity(it);
                break;
            case R.id.login_ll_weichat:
                otherLogin(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.login_ll_qq:
                otherLogin(SHARE_MEDIA.QQ);
                break;
            case R.id.login_txt_yinsi:
                it=new Intent(LoginActivity.this,UseragreementActivity.class);
                it.putExtra("policy",2);
                startActivity(it);
                break;
        }
    }
    private void otherLogin(SHARE_MEDIA media){
        // A dialog cannot be attached to an activity that is finishing, so progress is skipped in
        // that case while authorization still starts.
        if (!isFinishing()) {
            ProgressUtil.show(this, "正在连接,请稍等...");
        }
        // The result arrives later on authListener, not as a return value.
        UMShareAPI.get(this).getPlatformInfo(LoginActivity.this, media, authListener);
    }
    private void toOtherLoginActivity(Map<String, String> otherLoginData) {
        Intent intent = new Intent();
        intent.setClass(this, OthereLoginActivity.class);
        Bundle bundle = new Bundle();
        // Each map entry becomes a Bundle extra under the same key, with its value taken by
        // MapUtils.getObject using "" as the default. For example, {"uid":"u1","name":"Ann"}
        // becomes the extras uid and name.
        Set<String> set = otherLoginData.keySet();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            bundle.putSerializable(key, MapUtils.getObject(otherLoginData, key, ""));
        }
        intent.putExtras(bundle);
        startActivity(intent);
        // The login screen finishes so that pressing back from OthereLoginActivity does not return
        // here.
        finish();
    }




}
