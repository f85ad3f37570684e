/*
 * Robolectric tests of buying refresh and top counts and of the WeChat pay result screen. The buy
 * flow runs from Mine through the service page to the buy page and the pay screen. The order is
 * recorded, but with no WeChat client installed the counts are never credited. payResult builds
 * the intent that carries a pay result to the app's pay entry screen, so that screen can be tested
 * without WeChat.
 */
package com.sh.schoolseller;

import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.sh.schoolseller.model.UserInfo;
import com.sh.schoolseller.views.main.MainShopActivity;
import com.sh.schoolseller.views.mine.FwBuyActivity;
import com.sh.schoolseller.views.mine.TyfwActivity;
import com.sh.schoolseller.views.pay.PayInfoActivity;
import com.sh.schoolseller.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 26, 18, 17: service page, purchase counters, payment order (unpaid without a WeChat client). */
public class PayTest extends AppTestBase {
    static JsonObject info(UserInfo u) throws Exception {
        return post("/api/bususer/info", "userid", u.getUserid()).getAsJsonObject("data");
    }

    /** Jobs 26 -> 18 -> 17: Tyfw leads to FwBuy; counters set the price (not below one); the order goes to WeChat, which is missing: no counts credited. */
    @Test
    public void buyRefreshesStaysUnpaid() throws Exception {
        UserInfo u = signedInSeller(newPhone(), "secret1");
        MainShopActivity main = MineTest.mine().get();
        click(main, R.id.mine_tyfw_lay);
        TyfwActivity tyfw = next(main, TyfwActivity.class);
        click(tyfw, R.id.tyfw_buy);
        FwBuyActivity buy = next(tyfw, FwBuyActivity.class);
        // Waits for the seller's current counts, 3 refreshes and 1 top, to load from the backend.
        waitFor(() -> text(buy, R.id.fw_buy_refresh).equals("3") && text(buy, R.id.fw_buy_zd).equals("1"));
        // The refresh counter starts at 1 and minus does not take it lower; at 1 the price is 6.
        click(buy, R.id.fw_buy_sx_minus);
        assertEquals("1", text(buy, R.id.fw_buy_sx_num));
        assertEquals("6", text(buy, R.id.fw_buy_sx_momey));
        click(buy, R.id.fw_buy_sx_add);
        click(buy, R.id.fw_buy_sx_add);
        click(buy, R.id.fw_buy_zd_add);
        // Two adds give 3 refreshes at 6 each, 18; one add gives 2 tops at 60 each, 120.
        assertEquals("18", text(buy, R.id.fw_buy_sx_momey));
        assertEquals("120", text(buy, R.id.fw_buy_zd_momey));
        click(buy, R.id.fw_buy_sx_but);
        PayInfoActivity pay = next(buy, PayInfoActivity.class);
        assertEquals("18", text(pay, R.id.zhifu_jine_et));
        click(pay, R.id.zhifu_save_btn);
        waitFor(() -> "请安装微信客户端".equals(toast()));
        // The order message is recorded at the price shown, but the refresh count stays at 3
        // because no payment happened.
        String orders = post("/api/bususer/getmessage", "userid", u.getUserid(), "type", "2").get("data").toString();
        assertTrue(orders, orders.contains("刷新3次，金额18元"));
        assertEquals(3, info(u).get("sxNum").getAsInt());
        // A pay screen opened directly with price "30" and type 6 is refused with an error toast.
        PayInfoActivity refused = Robolectric.buildActivity(PayInfoActivity.class, new Intent().putExtra("price", "30").putExtra("type", 6)).setup().get();
        click(refused, R.id.zhifu_save_btn);
        waitFor(() -> "交易错误".equals(toast()));
    }

    /** The intent WeChat sends the app's pay entry with a payment result. */
    static Intent payResult(int errCode) {
        // The SDK writes the response's fields, including errCode, into the bundle that the pay
        // entry screen receives.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle b = new Bundle();
        resp.toBundle(b);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "com.sh.schoolseller";
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = b;
        args.content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        // The sender context reports the package name that the SDK records as the sender of the
        // message.
        MMessageActV2.send(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        // Robolectric records the activity the send started instead of launching it; the token
        // extra is added to the intent taken from it.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
    }

    /** The pay result screen shows the result handed to it; a cancelled payment closes it. */
    @Test
    public void payResultScreenShowsHandedResult() throws Exception {
        WXPayEntryActivity ok = Robolectric.buildActivity(WXPayEntryActivity.class, payResult(0)).setup().get();
        assertEquals("如有问题请联系服务电话： 000-00000000", text(ok, R.id.pay_info));
        // -2 is the WeChat SDK's user-cancel code, so this screen closes at once and shows the
        // cancel toast.
        WXPayEntryActivity cancel = Robolectric.buildActivity(WXPayEntryActivity.class, payResult(-2)).setup().get();
        assertTrue(cancel.isFinishing());
        assertEquals("取消支付", toast());
    }
}
