/*
 * Runs the login, agreement, register, forgot-password and WeChat screens against the backend that
 * AppTestBase starts, typing into fields, clicking and waiting for toasts. login() starts
 * MainActivity and takes the LoginActivity it launches. registered() creates an account through
 * the backend, then clears the stored user so the app begins signed out. offline() points the app
 * at a closed port for some steps and restores the address afterwards. loginCode() asks the
 * backend directly which password it now accepts.
 */
package com.sh.schoolseller;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sh.schoolseller.utils.SystemConfigFactory;
import com.sh.schoolseller.views.login.ForgetPassWordActivity;
import com.sh.schoolseller.views.login.LoginActivity;
import com.sh.schoolseller.views.login.OthereLoginActivity;
import com.sh.schoolseller.views.login.RegisterActivity;
import com.sh.schoolseller.views.login.UseragreementActivity;
import com.sh.schoolseller.views.main.MainShopActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import model.sh.com.libmodel.utils.VerifyCode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 2–6: login, agreement pages, register, forgot password, WeChat login with phone binding. */
public class AccountTest extends AppTestBase {

    /**
     * setup() takes MainActivity through create, start and resume; next fails the test unless the
     * activity it started is LoginActivity.
     */
    static LoginActivity login() throws Exception {
        return next(Robolectric.buildActivity(MainActivity.class).setup().get(), LoginActivity.class);
    }

    /**
     * The account keeps the password secret1 that later steps log in with; the account stays on
     * the backend and only the app's stored user is cleared.
     */
    static String registered(String phone) throws Exception {
        signedInSeller(phone, "secret1");
        SystemConfigFactory.getInstance(RuntimeEnvironment.getApplication()).setUserInfo(null);
        return phone;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Runnable cannot throw checked exceptions, but click, toast and waitFor throw Exception, so
     * the lambdas given to offline use this type.
     */
    interface Steps {
        void run() throws Exception;
    }

    /** Runs the steps with the app pointed at a port where nothing listens (a transport failure). */
    static void offline(Steps steps) throws Exception {
        // Saved so the finally block can point the app back at the backend.
        String server = System.getProperty("schoolseller.server");
        // Port 0 asks the system for a free port; the socket closes when this block ends, so
        // connections to that port are then refused.
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
            System.setProperty("schoolseller.server", "http://127.0.0.1:" + closed.getLocalPort());
        }
        try {
            steps.run();
        } finally {
            // Restored even when a step fails, so later tests in the same run still reach the
            // backend.
            System.setProperty("schoolseller.server", server);
        }
    }

    /**
     * The tests read rescode 0 as an accepted login and any other value as refused.
     */
    static int loginCode(String phone, String pwd) throws Exception {
        return post("/api/bususer/loginIn", "actname", phone, "password", pwd).get("rescode").getAsInt();
    }

    /** Empty fields, unticked agreement, a wrong password and no connection are refused; the right one opens the main screen. */
    @Test
    public void loginChecksThenSignsIn() throws Exception {
        String phone = registered(newPhone());
        LoginActivity a = login();
        // Each click fails one check in turn: empty account, empty password, then unticked
        // agreement. After that the backend refuses secret2.
        click(a, R.id.login_btn_login);
        toast("请输入账号");
        type(a, R.id.login_txt_username, phone);
        click(a, R.id.login_btn_login);
        toast("请输入密码");
        type(a, R.id.login_txt_password, "secret2");
        click(a, R.id.login_btn_login);
        toast("请阅读服务协议");
        a.findViewById(R.id.login_cb_Agreement).performClick();
        click(a, R.id.login_btn_login);
        toast("密码错误");
        // The button must be usable again after a refused or a failed request.
        assertTrue(a.findViewById(R.id.login_btn_login).isEnabled());
        offline(() -> {
            click(a, R.id.login_btn_login);
            toast("请求异常");
        });
        assertTrue(a.findViewById(R.id.login_btn_login).isEnabled());
        // The backend holds secret1, so the spaces around it are expected to be dropped before the
        // login is sent.
        type(a, R.id.login_txt_password, " secret1 ");
        click(a, R.id.login_btn_login);
        // The reply comes on another thread; waitFor idles the main looper until a successful
        // login finishes the activity.
        waitFor(a::isFinishing);
        next(a, MainShopActivity.class);
        assertFalse(SystemConfigFactory.getInstance(a).getUserInfo().getToken().isEmpty());
    }

    /** The agreement and privacy links open the page that shows both texts. */
    @Test
    public void agreementAndPrivacyPages() throws Exception {
        LoginActivity a = login();
        click(a, R.id.login_txt_policy);
        UseragreementActivity page = next(a, UseragreementActivity.class);
        // The extra policy is 1 for the agreement link and 2 for the privacy link; both open the
        // same page, which shows both texts.
        assertEquals(1, page.getIntent().getIntExtra("policy", 0));
        ViewGroup scroll = (ViewGroup) ((ViewGroup) page.findViewById(R.id.lib_base_container)).getChildAt(0);
        String text = ((TextView) scroll.getChildAt(0)).getText().toString();
        assertTrue(text.contains("《服务协议》") && text.contains("《隐私政策》"));
        click(a, R.id.login_txt_yinsi);
        assertEquals(2, next(a, UseragreementActivity.class).getIntent().getIntExtra("policy", 0));
    }

    /** Register needs the image code for the SMS, then the SMS code and a 6+ character password. */
    @Test
    public void registerWithImageAndSmsCode() throws Exception {
        LoginActivity a = login();
        click(a, R.id.login_zc_lay);
        RegisterActivity r = next(a, RegisterActivity.class);
        String phone = newPhone(), first = VerifyCode.getInstance().getCode();
        type(r, R.id.login_phone, phone);
        type(r, R.id.login_ed_code, "??");
        // A wrong image code stops the SMS request and redraws the image, so the next step must
        // read the new code.
        click(r, R.id.login_tv_verifycode);
        toast("图形验证码不对");
        assertNotEquals(first, VerifyCode.getInstance().getCode());
        // Lowercasing the code shows the image check ignores letter case.
        type(r, R.id.login_ed_code, VerifyCode.getInstance().getCode().toLowerCase());
        click(r, R.id.login_tv_verifycode);
        toast("短信验证码发送成功，请注意查收");
        assertFalse(r.findViewById(R.id.login_tv_verifycode).isEnabled());
        // Prefixing a digit makes a code that cannot equal the real one. The password is checked
        // first, so its length error comes before the SMS code is judged.
        type(r, R.id.login_code, "1" + smsCode(phone));
        type(r, R.id.login_txt_password2, "12345");
        click(r, R.id.login_next);
        toast("请输入长度大于6位的密码");
        type(r, R.id.login_txt_password2, "secret1");
        click(r, R.id.login_next);
        toast("短信验证码错误");
        type(r, R.id.login_code, smsCode(phone));
        click(r, R.id.login_next);
        toast("注册成功");
        assertTrue(r.isFinishing());
        // The new account logs in with the password set on this screen.
        assertEquals(0, loginCode(phone, "secret1"));
    }

    /** Forgot password resets it with the SMS code; the old one stops working. */
    @Test
    public void forgotPasswordResets() throws Exception {
        String phone = registered(newPhone());
        LoginActivity a = login();
        click(a, R.id.login_txt_forget);
        ForgetPassWordActivity f = next(a, ForgetPassWordActivity.class);
        String first = VerifyCode.getInstance().getCode();
        type(f, R.id.password_ed_phone_no, phone);
        type(f, R.id.password_code_local, "??");
        click(f, R.id.password_btn_resend);
        toast("图形验证码不对");
        assertNotEquals(first, VerifyCode.getInstance().getCode());
        type(f, R.id.password_code_local, VerifyCode.getInstance().getCode());
        click(f, R.id.password_btn_resend);
        toast("短信验证码发送成功，请注意查收");
        type(f, R.id.password_ed_message_code, "1" + smsCode(phone));
        type(f, R.id.password_ed_newpwd, "newpass1");
        click(f, R.id.password_btn_next);
        toast("短信验证码错误");
        // After the refused code, the latest dialog is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        type(f, R.id.password_ed_message_code, smsCode(phone));
        click(f, R.id.password_btn_next);
        toast("修改成功");
        assertTrue(f.isFinishing());
        // The old password is now refused and the new one accepted.
        assertNotEquals(0, loginCode(phone, "secret1"));
        assertEquals(0, loginCode(phone, "newpass1"));
    }

    /** An unbound WeChat account (or no connection) goes to binding a phone (server-checked SMS code), then signs in directly. */
    @Test
    public void weChatLoginBindsPhone() throws Exception {
        LoginActivity down = login();
        // With no connection, WeChat login still finishes the login screen and moves on to phone
        // binding.
        offline(() -> {
            click(down, R.id.login_ll_weichat);
            waitFor(down::isFinishing);
        });
        next(down, OthereLoginActivity.class);
        LoginActivity a = login();
        click(a, R.id.login_ll_weichat);
        waitFor(a::isFinishing);
        OthereLoginActivity o = next(a, OthereLoginActivity.class);
        String phone = newPhone();
        type(o, R.id.other_login_phone, phone);
        type(o, R.id.other_login_ed_code, VerifyCode.getInstance().getCode());
        click(o, R.id.other_login_tv_verifycode);
        toast("短信验证码已发送，请注意查收");
        type(o, R.id.other_login_code, "1" + smsCode(phone));
        type(o, R.id.other_login_txt_password2, "secret1");
        click(o, R.id.other_login_next);
        toast("短信验证码错误");
        type(o, R.id.other_login_code, smsCode(phone));
        click(o, R.id.other_login_next);
        waitFor(o::isFinishing);
        // Binding leads through MainActivity to MainShopActivity.
        next(next(o, MainActivity.class), MainShopActivity.class);
        assertEquals(0, loginCode(phone, "secret1"));
        // After the stored user is cleared, a second WeChat login must go straight to the main
        // shop as the same user, which shows the WeChat account is now bound.
        String id = SystemConfigFactory.getInstance(o).getUserInfo().getUserid();
        SystemConfigFactory.getInstance(o).setUserInfo(null);
        a = login();
        click(a, R.id.login_ll_weichat);
        waitFor(a::isFinishing);
        next(a, MainShopActivity.class);
        assertEquals(id, SystemConfigFactory.getInstance(a).getUserInfo().getUserid());
    }
}
