package com.sh.schoolseller;

import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import model.sh.com.libmodel.utils.CountDownTime;
import model.sh.com.libmodel.utils.InputRegularUtil;
import model.sh.com.libmodel.utils.VerifyCode;

import static com.sh.schoolseller.AccountTest.loginCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rules under jobs 2–6 and 25: the backend's SMS code and password checks, and libmodel's input checks and count-down. */
public class AccountRulesTest extends AppTestBase {

    static String err(JsonObject reply) {
        return reply.get("rescode").getAsInt() == 0 ? "ok" : reply.get("errmsg").getAsString();
    }

    @Test
    public void backendCodeAndPasswordChecks() throws Exception {
        String a = newPhone(), b = newPhone();
        assertEquals("请输入正确的手机号", err(post("/api/bususer/regsmscode", "mobile", "1391234")));
        assertEquals("该手机号未注册", err(post("/api/bususer/smscode", "mobile", a)));
        post("/api/bususer/regsmscode", "mobile", a);
        String old = smsCode(a);
        post("/api/bususer/regsmscode", "mobile", a);
        post("/api/bususer/regsmscode", "mobile", b);
        if (!old.equals(smsCode(a))) assertEquals("短信验证码错误", err(post("/api/bususer/regiter", "mobile", a, "pwd", "secret1", "smscode", old)));
        assertEquals("短信验证码错误", err(post("/api/bususer/regiter", "mobile", a, "pwd", "secret1", "smscode", smsCode(b))));
        assertEquals("密码至少6位", err(post("/api/bususer/regiter", "mobile", a, "pwd", "12345", "smscode", smsCode(a))));
        assertEquals("ok", err(post("/api/bususer/regiter", "mobile", a, "pwd", "secret1", "smscode", smsCode(a))));
        assertEquals("该手机号已注册", err(post("/api/bususer/regiter", "mobile", a, "pwd", "secret1", "smscode", smsCode(a))));
        assertEquals("账号不存在", err(post("/api/bususer/loginIn", "actname", b, "password", "secret1")));
        assertEquals("密码错误", err(post("/api/bususer/loginIn", "actname", a, "password", "Secret1")));
        post("/api/bususer/smscode", "mobile", a);
        String code = smsCode(a);
        assertEquals("ok", err(post("/api/bususer/resetpwd", "mobile", a, "code", code, "newpossword", "newpass1")));
        assertEquals("短信验证码错误", err(post("/api/bususer/resetpwd", "mobile", a, "code", code, "newpossword", "newpass2")));
        assertEquals(0, loginCode(a, "newpass1"));
        post("/api/bususer/regsmscode", "mobile", a);
        assertEquals("该手机号已注册，密码错误", err(post("/api/bususer/otherregiter", "mobile", a, "password", "secret1",
                "openid", "qq_1", "smscode", smsCode(a))));
        post("/api/bususer/regsmscode", "mobile", a);
        JsonObject bound = post("/api/bususer/otherregiter", "mobile", a, "password", "newpass1", "openid", "qq_1", "smscode", smsCode(a));
        JsonObject byQq = post("/api/bususer/otherloginIn", "openid", "qq_1");
        assertEquals(bound.get("userid"), byQq.get("userid"));
        assertEquals(2, post("/api/bususer/otherloginIn", "openid", "qq_2").get("rescode").getAsInt());
        assertEquals("登录已失效，请重新登录", err(post("/api/bususer/updatepwd", "userid", byQq.get("userid").getAsString(),
                "token", bound.get("token").getAsString(), "pwd", "newpass3")));
        assertEquals("ok", err(post("/api/bususer/updatepwd", "userid", byQq.get("userid").getAsString(),
                "token", byQq.get("token").getAsString(), "pwd", "newpass3")));
        assertEquals(0, loginCode(a, "newpass3"));
    }

    @Test
    public void phoneCheckImageCodeAndCountDown() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        assertFalse(InputRegularUtil.isMathce(app, " ", 1));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        for (String bad : new String[]{"12912345678", "1391234567", "139123456789", "139-1234567"}) {
            assertFalse(bad, InputRegularUtil.isMathce(app, bad, 1));
        }
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(InputRegularUtil.isMathce(app, " 13912345678 ", 1));
        VerifyCode v = VerifyCode.getInstance();
        assertEquals(200, v.createBitmap().getWidth());
        String first = v.getCode();
        v.createBitmap();
        assertNotEquals(first, v.getCode());
        assertTrue(v.getCode(), v.getCode().matches("[2-9A-HJ-NP-Za-km-np-z]{4}"));
        TextView view = new TextView(app);
        view.setText("获取验证码");
        CountDownTime timer = new CountDownTime(view, 60000, 1000);
        timer.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10500));
        assertFalse(view.isEnabled());
        assertEquals("50s", view.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(51));
        assertTrue(view.isEnabled());
        assertEquals("获取验证码", view.getText().toString());
        timer.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        timer.onCancel(view);
        assertTrue(view.isEnabled());
        assertEquals("获取验证码", view.getText().toString());
    }
}
