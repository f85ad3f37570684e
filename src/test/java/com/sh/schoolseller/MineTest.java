/*
 * Robolectric tests of the Mine page, the profile editor and the credit list, each reached from
 * MainShopActivity. mine() opens the main screen on its Mine tab and returns the controller so
 * tests can pause and resume it to force a reload. Data is seeded through the backend first, and
 * each test then waits for the page to show it.
 */
package com.sh.schoolseller;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.sh.schoolseller.model.UserInfo;
import com.sh.schoolseller.utils.SystemConfigFactory;
import com.sh.schoolseller.views.main.MainShopActivity;
import com.sh.schoolseller.views.mine.CreditListActivity;
import com.sh.schoolseller.views.mine.UserInfoActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import model.sh.com.libmodel.activity.SelectPicPopupWindowActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 20-22: Mine page, profile edit, credit list. */
public class MineTest extends AppTestBase {
    static ActivityController<MainShopActivity> mine() throws Exception {
        // Returns the controller rather than the activity so callers can pause and resume it.
        ActivityController<MainShopActivity> c = Robolectric.buildActivity(MainShopActivity.class).setup();
        click(c.get(), R.id.main_mine_tv);
        // Waits until the Mine fragment's view exists; its name text may still be empty.
        waitFor(() -> c.get().findViewById(R.id.mine_name_tv) != null);
        return c;
    }

    static View row(RecyclerView r, int i) {
        // Unlike JobTestBase.row, this returns a child by index, which equals the adapter position
        // only while the list is unscrolled.
        r.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 1000, 3000);
        return r.getChildAt(i);
    }

    /** The Mine page shows name, position and counts from info, and shares to WeChat. */
    @Test
    public void minePageShowsInfoAndShares() throws Exception {
        UserInfo u = certifiedSeller();
        post("/api/adminjob/updatejob", "userid", u.getUserid(), "id", job(u, 1, "2099-01-01"), "type", "2");
        post("/api/bususer/saveuserinfo", "userid", u.getUserid(), "nickname", "老王", "zw", "店长");
        MainShopActivity main = mine().get();
        waitFor(() -> text(main, R.id.mine_name_tv).equals("老王"));
        assertEquals("店长", text(main, R.id.mine_zw_tv));
        // These are the refresh and top counts the backend reports after the job update above.
        assertEquals("3", text(main, R.id.mine_sy_sx_tv));
        assertEquals("0", text(main, R.id.mine_sy_zd_tv));
        assertEquals("信用积分：0", text(main, R.id.mine_xyjf_tv));
        // The current size is the index of the share this click adds, so older shares in the list
        // don't affect the check.
        int shared = ShareAction.SHARED.size();
        click(main, R.id.mine_share);
        popup().getContentView().findViewById(R.id.share_wx).performClick();
        waitFor(() -> "分享成功了".equals(toast()));
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.SHARED.get(shared).getPlatform());
    }

    /** The picked avatar is uploaded and shown back by URL; an empty nickname is refused; nickname and position saved. */
    @Test
    public void profileSavesAvatarNicknameAndPosition() throws Exception {
        signedInSeller(newPhone(), "secret1");
        ActivityController<MainShopActivity> c = mine();
        click(c.get(), R.id.mine_top_lay);
        UserInfoActivity info = next(c.get(), UserInfoActivity.class);
        click(info, R.id.user_info_avatar_lay);
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(SelectPicPopupWindowActivity.class.getName(), pick.getComponent().getClassName());
        // Returns the picker's result under request code 1 with the picked file's path, which
        // starts the upload.
        shadowOf(info).receiveResult(pick, 1, new Intent().putExtra("path", picture("face.jpg")));
        waitFor(() -> "头像已保存".equals(toast()));
        EditText name = info.findViewById(R.id.user_info_nickname);
        // A nickname of only a space is refused like an empty one.
        name.setText(" ");
        click(info, R.id.user_info_save);
        assertEquals("请输入昵称", toast());
        name.setText("老王");
        ((EditText) info.findViewById(R.id.user_info_zw)).setText("店长");
        click(info, R.id.user_info_save);
        waitFor(info::isFinishing);
        // The Mine page reloads its data only on resume, so the saved name shows after this.
        c.pause().resume();
        waitFor(() -> text(c.get(), R.id.mine_name_tv).equals("老王"));
        assertEquals("店长", text(c.get(), R.id.mine_zw_tv));
        String avatar = SystemConfigFactory.getInstance(RuntimeEnvironment.getApplication()).getUserInfo().getAvatar();
        // The stored avatar is a URL under the server's upload path, and fetching it returns the
        // uploaded file's content.
        assertTrue(avatar, avatar.startsWith(System.getProperty("schoolseller.server") + "/upload/"));
        assertEquals("picture face.jpg", fetch(avatar));
    }

    /** The credit list shows the point an evaluation earned. */
    @Test
    public void creditListShowsEvaluationCredit() throws Exception {
        UserInfo u = certifiedSeller();
        // The evaluation is what earns the one credit point the page and the list then show.
        post("/api/adminjob/pingjia", "userid", u.getUserid(), "jobid", job(u, 1, "2000-01-01 10:00"));
        MainShopActivity main = mine().get();
        waitFor(() -> text(main, R.id.mine_xyjf_tv).equals("信用积分：1"));
        click(main, R.id.mine_xy_list_lay);
        CreditListActivity list = next(main, CreditListActivity.class);
        RecyclerView r = list.findViewById(R.id.credit_list_recycler);
        waitFor(() -> r.getAdapter().getItemCount() == 1);
        assertEquals("+1", text(row(r, 0), R.id.credit_item_num));
        assertEquals("完成评价：发单1", text(row(r, 0), R.id.credit_item_content));
    }
}
