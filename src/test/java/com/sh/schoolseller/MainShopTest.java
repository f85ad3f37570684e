/*
 * Robolectric tests of the main shop screen after sign-in: certification status, IM login, the
 * pending-evaluation prompt and the two tabs. They also cover the publish entry for uncertified
 * and certified sellers and the password change reached through Mine and settings. main() enters
 * through the MainActivity launcher, certify posts company data to the backend, dialog(message)
 * waits for a given alert, and hidden checks which tab fragment shows.
 */
package com.sh.schoolseller;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.PopupWindow;

import com.hyphenate.chat.EMClient;
import com.sh.schoolseller.model.UserInfo;
import com.sh.schoolseller.utils.SystemConfigFactory;
import com.sh.schoolseller.views.login.LoginActivity;
import com.sh.schoolseller.views.main.MainFragment;
import com.sh.schoolseller.views.main.MainShopActivity;
import com.sh.schoolseller.views.mine.CompanyActivity;
import com.sh.schoolseller.views.mine.MineFragment;
import com.sh.schoolseller.views.mine.SettingActivity;
import com.sh.schoolseller.views.mine.UpdatePwdActivity;
import com.sh.schoolseller.views.parttimejob.PartTimeJobNewActivity;
import com.sh.schoolseller.views.pj.PjSelectActivity;
import com.sh.schoolseller.views.tutor.TutorNewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

import static com.sh.schoolseller.AccountTest.loginCode;
import static com.sh.schoolseller.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 7, 8, 24, 25: main screen, publish entry, settings and password change. */
public class MainShopTest extends AppTestBase {

    static MainShopActivity main() throws Exception {
        // Starts from MainActivity, and next requires that it went on to MainShopActivity.
        return next(Robolectric.buildActivity(MainActivity.class).setup().get(), MainShopActivity.class);
    }

    static void certify(UserInfo u) throws Exception {
        // After this call the backend reports the seller as certified, which the app reads as
        // getReally() == 2.
        post("/api/bususer/renzheng", "userid", u.getUserid(), "companyname", "江城商贸", "linkname", "王经理",
                "linktel", "13800002000", "linkaddr", "江城路1号", "img", "http://127.0.0.1/yyzz.jpg");
    }

    static AlertDialog dialog(String message) throws Exception {
        // Only the latest alert is checked, so a matching dialog counts only while it is the
        // newest one and still showing.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static boolean hidden(MainShopActivity m, Class<?> type) {
        for (Fragment f : m.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.isHidden();
        // Throws instead of returning false, so a tab fragment that was never added fails the
        // test.
        throw new AssertionError(type + " not added");
    }

    /** A certified seller's status, IM login, the unfinished-evaluation prompt and the two tabs. */
    @Test
    public void mainScreenStatusImPromptAndTabs() throws Exception {
        UserInfo u = signedInSeller(newPhone(), "secret1");
        certify(u);
        // Both times fall in 2020, in the past, which makes the job wait for evaluation and
        // triggers the prompt checked next.
        post("/api/adminjob/fabu", "userid", u.getUserid(), "id", "0", "jobtype", "1", "gwbt", "展会迎宾", "gzdz", "江城会展中心",
                "xqrs", "2", "starttime", "2020-05-01 08:00", "endtime", "2020-05-01 18:00");
        MainShopActivity m = main();
        AlertDialog d = dialog("您有一条兼职待评价");
        // The IM user is "admin" followed by the user id, e.g. user id 15 logs in as "admin15".
        assertEquals("admin" + u.getUserid(), EMClient.getInstance().getCurrentUser());
        assertEquals(EMClient.getInstance().getCurrentUser(), SystemConfigFactory.getInstance(m).getImId());
        assertEquals(2, SystemConfigFactory.getInstance(m).getUserInfo().getReally());
        assertEquals(View.GONE, m.findViewById(R.id.main_renzheng).getVisibility());
        // The negative button of this prompt goes to evaluation; idling the main looper runs the
        // posted work that starts it.
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pj = shadowOf(m).getNextStartedActivity();
        assertEquals(PjSelectActivity.class.getName(), pj.getComponent().getClassName());
        assertTrue(pj.getIntExtra("jobid", 0) > 0);
        ViewPager pager = m.findViewById(R.id.main_viewpager);
        assertEquals("兼职列表", pager.getAdapter().getPageTitle(0));
        assertEquals("家教列表", pager.getAdapter().getPageTitle(1));
        click(m, R.id.main_mine_tv);
        // The tabs switch by hiding one fragment and showing the other, not by replacing them.
        assertTrue(hidden(m, MainFragment.class) && !hidden(m, MineFragment.class));
        click(m, R.id.main_main_tv);
        assertTrue(!hidden(m, MainFragment.class) && hidden(m, MineFragment.class));
    }

    /** Uncertified, publish leads to the certification; certified, the popup asks for permissions and opens either editor. */
    @Test
    public void publishEntry() throws Exception {
        UserInfo u = signedInSeller(newPhone(), "secret1");
        MainShopActivity m = main();
        // The IM login completes later, so the test waits for it before checking the screen.
        waitFor(() -> ("admin" + u.getUserid()).equals(EMClient.getInstance().getCurrentUser()));
        assertEquals(View.VISIBLE, m.findViewById(R.id.main_renzheng).getVisibility());
        click(m, R.id.main_fb_tv);
        // For an uncertified seller, publish only shows this alert; its negative button leads to
        // the company information screen.
        dialog("完善企业信息并审核通过才能发布信息！").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        next(m, CompanyActivity.class);
        certify(u);
        // A fresh main screen is built so it reads the certified state after certify.
        MainShopActivity c = main();
        waitFor(() -> SystemConfigFactory.getInstance(c).getUserInfo().getReally() == 2);
        // Granting these up front lets the publish popup open without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // The popup is read from the private field by reflection, so renaming that field breaks
        // this test.
        Field f = MainShopActivity.class.getDeclaredField("publishPopWindow");
        f.setAccessible(true);
        int[] options = {R.id.select_parttimejob, R.id.select_tutor};
        Class<?>[] editors = {PartTimeJobNewActivity.class, TutorNewActivity.class};
        for (int i = 0; i < 2; i++) {
            click(c, R.id.main_fb_tv);
            waitFor(() -> f.get(c) != null && ((PopupWindow) f.get(c)).isShowing());
            ((PopupWindow) f.get(c)).getContentView().findViewById(options[i]).performClick();
            // Choosing an option closes the popup before the editor opens.
            assertFalse(((PopupWindow) f.get(c)).isShowing());
            // peek leaves the intent in place so next can still take it and check the editor
            // class.
            waitFor(() -> shadowOf(c).peekNextStartedActivity() != null);
            next(c, editors[i].asSubclass(android.app.Activity.class));
        }
    }

    /** Jobs 24, 25: Mine → settings → change password; the old password stops working; a stale session is refused. */
    @Test
    public void settingsChangePassword() throws Exception {
        String phone = newPhone();
        signedInSeller(phone, "secret1");
        MainShopActivity m = main();
        click(m, R.id.main_mine_tv);
        click(m, R.id.mine_sz_lay);
        SettingActivity s = next(m, SettingActivity.class);
        click(s, R.id.setting_update_pwd);
        UpdatePwdActivity p = next(s, UpdatePwdActivity.class);
        // Five characters is below the six-character minimum, so the first save is refused.
        type(p, R.id.update_pwd_new, "abc12");
        type(p, R.id.update_pwd_next, "abc12");
        click(p, R.id.update_pwd_ok);
        toast("请输入至少6位密码！");
        // Only the new field changes, so "newpass1" against "abc12" fails the match check.
        type(p, R.id.update_pwd_new, "newpass1");
        click(p, R.id.update_pwd_ok);
        toast("两次输入密码不一致！");
        type(p, R.id.update_pwd_next, "newpass1");
        click(p, R.id.update_pwd_ok);
        waitFor(p::isFinishing);
        next(p, LoginActivity.class);
        // A loginCode of 0 means the login succeeded: the old password now fails and the new one
        // works.
        assertNotEquals(0, loginCode(phone, "secret1"));
        assertEquals(0, loginCode(phone, "newpass1"));
        // This screen still runs on the session from before the change, which the server refuses;
        // the screen stays open and the password stays as it was.
        UpdatePwdActivity stale = Robolectric.buildActivity(UpdatePwdActivity.class).setup().get();
        type(stale, R.id.update_pwd_new, "another1");
        type(stale, R.id.update_pwd_next, "another1");
        click(stale, R.id.update_pwd_ok);
        toast("登录已失效，请重新登录");
        assertFalse(stale.isFinishing());
        assertEquals(0, loginCode(phone, "newpass1"));
    }
}
