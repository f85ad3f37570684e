/*
 * Signs in a new seller, opens certification from the mine screen and submits it, returning a
 * picture path the way the picker would. The phone is checked before the licence. A new
 * CompanyActivity then loads the stored form back from the backend, and the licence URL the
 * backend keeps serves the written file. Once the main screen reads really as 2, the publish
 * button shows a popup rather than a dialog.
 */
package com.sh.schoolseller;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.sh.schoolseller.model.UserInfo;
import com.sh.schoolseller.utils.SystemConfigFactory;
import com.sh.schoolseller.views.main.MainShopActivity;
import com.sh.schoolseller.views.mine.CompanyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Company certification with the licence picture. */
public class CompanyTest extends AppTestBase {
    /**
     * Fills every field but the licence; only the phone changes between tries.
     */
    static void fill(CompanyActivity c, String tel) {
        ((EditText) c.findViewById(R.id.company_name_et)).setText("星海商贸");
        ((EditText) c.findViewById(R.id.company_link_name)).setText("王明");
        ((EditText) c.findViewById(R.id.company_link_tel)).setText(tel);
        ((EditText) c.findViewById(R.id.company_link_addr)).setText("江城路1号");
    }

    /** A wrong phone and a missing licence are refused; the stored form shows again; the certified seller may publish. */
    @Test
    public void certificationShowsAgainAndAllowsPublishing() throws Exception {
        UserInfo u = signedInSeller(newPhone(), "secret1");
        MainShopActivity mine = MineTest.mine().get();
        click(mine, R.id.mine_rz_lay);
        CompanyActivity c = next(mine, CompanyActivity.class);
        fill(c, "12345");
        click(c, R.id.company_send_but);
        // These checks run on click without a backend reply, so the toast is read at once.
        assertEquals("请输入正确的联系人电话", toast());
        fill(c, "13912345678");
        click(c, R.id.company_send_but);
        assertEquals("请选择营业执照", toast());
        click(c, R.id.company_img_lay);
        ShadowActivity.IntentForResult pick = shadowOf(c).getNextStartedActivityForResult();
        // The picker is started for a result with request code 5 and is answered with result code
        // 1 and a path extra.
        assertEquals(5, pick.requestCode);
        shadowOf(c).receiveResult(pick.intent, 1, new Intent().putExtra("path", picture("licence.jpg")));
        click(c, R.id.company_send_but);
        waitFor(c::isFinishing);
        assertEquals("提交成功", toast());

        // Built with no extras, the activity loads the stored form by itself.
        CompanyActivity again = Robolectric.buildActivity(CompanyActivity.class).setup().get();
        waitFor(() -> text(again, R.id.company_name_et).equals("星海商贸"));
        assertEquals("13912345678", text(again, R.id.company_link_tel));
        assertEquals("江城路1号", text(again, R.id.company_link_addr));
        assertEquals("picture licence.jpg", fetch(post("/api/bususer/getcompanymsg", "userid", u.getUserid()).getAsJsonObject("data").get("yyzz").getAsString()));

        MainShopActivity main = Robolectric.buildActivity(MainShopActivity.class).setup().get();
        waitFor(() -> SystemConfigFactory.getInstance(RuntimeEnvironment.getApplication()).getUserInfo().getReally() == 2);
        Dialog before = ShadowDialog.getLatestDialog();
        click(main, R.id.main_fb_tv);
        waitFor(() -> popup() != null && popup().isShowing());
        // No new dialog appeared, so the certified seller is not stopped from publishing.
        assertSame(before, ShadowDialog.getLatestDialog());
    }

}
