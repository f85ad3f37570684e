/*
 * Checks three libmodel helpers without opening a screen. The phone check shows a toast with its
 * reason when it refuses input. The image code is redrawn on each createBitmap call. The
 * count-down label is driven by idling the paused main looper for set spans.
 */
package com.sh.schoolseller;

import android.os.Looper;
import android.widget.TextView;


import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import model.sh.com.libmodel.utils.CountDownTime;
import model.sh.com.libmodel.utils.InputRegularUtil;
import model.sh.com.libmodel.utils.VerifyCode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rules under jobs 2–5: libmodel's phone check, image code and count-down. */
public class AccountRulesTest extends AppTestBase {

    @Test
    public void phoneCheckImageCodeAndCountDown() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // A lone space counts as no input, so the first toast asks for a number instead of
        // reporting a wrong one.
        assertFalse(InputRegularUtil.isMathce(app, " ", 1));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(InputRegularUtil.isMathce(app, "1391234567", 1));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // The spaces around an 11-digit number are expected not to count against it.
        assertTrue(InputRegularUtil.isMathce(app, " 13912345678 ", 1));
        VerifyCode v = VerifyCode.getInstance();
        v.createBitmap();
        String first = v.getCode();
        v.createBitmap();
        assertNotEquals(first, v.getCode());
        // The pattern allows four characters: 2-9 and Latin letters except I, O, l and o. Passing
        // the code as the message shows it if the match fails.
        assertTrue(v.getCode(), v.getCode().matches("[2-9A-HJ-NP-Za-km-np-z]{4}"));
        TextView view = new TextView(app);
        view.setText("获取验证码");
        CountDownTime timer = new CountDownTime(view, 60000, 1000);
        timer.start();
        // At 10.5 s the label is read half a second after the tenth tick, away from a tick edge,
        // so 60 − 10 = 50 seconds are shown as left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10500));
        assertFalse(view.isEnabled());
        assertEquals("50s", view.getText().toString());
        // Another 51 s makes 61.5 s in all, past the 60 s end, so the view is enabled again with
        // its old text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(51));
        assertTrue(view.isEnabled());
        assertEquals("获取验证码", view.getText().toString());
        timer.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Cancelling mid-count restores the view at once, without waiting for the end.
        timer.onCancel(view);
        assertTrue(view.isEnabled());
        assertEquals("获取验证码", view.getText().toString());
    }
}
