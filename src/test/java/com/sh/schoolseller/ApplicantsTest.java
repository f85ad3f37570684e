/*
 * Opens the applicants screen and the evaluation screen straight from intents, for jobs that
 * postJob publishes for a certified seller, using the applicants the backend returns. Each step
 * clicks a row or button and waits for the list or a label to change. The test then posts to the
 * backend directly to check what the app sent.
 */
package com.sh.schoolseller;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sh.schoolseller.model.PartTimeJobDataBean;
import com.sh.schoolseller.model.UserInfo;
import com.sh.schoolseller.views.baomingdetail.JianLiActivity;
import com.sh.schoolseller.views.baomingdetail.JobBaoMingActivity;
import com.sh.schoolseller.views.message.ChatActivity;
import com.sh.schoolseller.views.pay.PayInfoActivity;
import com.sh.schoolseller.views.pj.PjPayActivity;
import com.sh.schoolseller.views.pj.PjSelectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import model.sh.com.libmodel.utils.GsonUtils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ApplicantsTest extends JobTestBase {
    /**
     * Hides the inherited text(Activity, int) and reads the view straight from the activity.
     */
    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Jobs 14 and 15: the stand-in's applicants show, one's resume opens, one is refused, the rest join a group chat. */
    @Test
    public void applicantsResumeRefuseGroupChat() throws Exception {
        UserInfo u = certifiedSeller();
        int id = postJob(u, 1, "展会迎宾", 1, 2);
        Intent in = new Intent(RuntimeEnvironment.getApplication(), JobBaoMingActivity.class)
                .putExtra("id", id).putExtra("title", "展会迎宾").putExtra("peoplenum", 2);
        JobBaoMingActivity a = Robolectric.buildActivity(JobBaoMingActivity.class, in).setup().get();
        RecyclerView list = a.findViewById(R.id.bao_ming_recyclerview);
        // The backend returns three applicants for this job.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // The label shows applicants over the two needed from the peoplenum extra, so 3/2 means
        // more applied than are wanted.
        assertEquals("待录取:3/2", text(a, R.id.bao_ming_people));
        assertEquals("林晓", ((TextView) row(list, 0).findViewById(R.id.bao_ming_item_name)).getText().toString());
        // Viewing a resume opens JianLiActivity, showing the applicant's school and major.
        row(list, 0).findViewById(R.id.bao_ming_item_chakan).performClick();
        JianLiActivity cv = next(a, JianLiActivity.class);
        assertEquals("江城大学", text(cv, R.id.renzheng_xx_et));
        assertEquals("市场营销", text(cv, R.id.renzheng_zy_et));
        row(list, 1).findViewById(R.id.bao_ming_item_refuse).performClick();
        confirm();
        // The refusal needs confirming, and the list shrinks to two once the reply arrives.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        ((CheckBox) a.findViewById(R.id.bao_ming_select)).setChecked(true);
        // Ticking select-all is expected to tick the rows; the wait is on the second one.
        waitFor(() -> ((CheckBox) row(list, 1).findViewById(R.id.bao_ming_item_check)).isChecked());
        a.findViewById(R.id.bao_ming_im).performClick();
        // The chat starts only after a backend reply. peek leaves the intent in place so next can
        // still take it.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        String group = shadowOf(a).peekNextStartedActivity().getStringExtra("userId");
        next(a, ChatActivity.class);
        JsonObject info = post("/api/im/iminfo", "imid", group).getAsJsonObject("data");
        // The group holds the two students left after the refusal, the second being stu1004.
        assertEquals(2, info.getAsJsonArray("stus").size());
        assertEquals("stu1004", info.getAsJsonArray("stus").get(1).getAsJsonObject().get("imUserid").getAsString());
    }

    /** After the work, one finished student is marked unsuitable, the rest are confirmed and the commission goes to payment. */
    @Test
    public void evaluationToCommission() throws Exception {
        UserInfo u = certifiedSeller();
        int id = postJob(u, 1, "发单", -3, -1);
        // The job is read back from the backend, and its data is passed as the extra the screen
        // reads.
        PartTimeJobDataBean job = GsonUtils.fromJsonToObject(post("/api/adminjob/info", "id", "" + id).toString(), PartTimeJobDataBean.class);
        Intent in = new Intent(RuntimeEnvironment.getApplication(), PjSelectActivity.class).putExtra("jobid", id).putExtra("data", job.getData());
        PjSelectActivity pj = Robolectric.buildActivity(PjSelectActivity.class, in).setup().get();
        RecyclerView list = pj.findViewById(R.id.pj_select_recycler);
        // Three students are counted as having finished the work.
        waitFor(() -> text(pj, R.id.pj_select_num).equals("已完成人数：3"));
        // Refusing opens a dialog where the second reason is ticked before confirming, and the
        // count then drops to 2.
        row(list, 0).findViewById(R.id.adapter_pj_refuse).performClick();
        ((RadioButton) dialog().findViewById(R.id.refuse_two)).setChecked(true);
        confirm();
        waitFor(() -> text(pj, R.id.pj_select_num).equals("已完成人数：2"));
        assertEquals("阿婷", ((TextView) row(list, 0).findViewById(R.id.adapter_pj_name)).getText().toString());
        // Payment waits for a backend reply before PjPayActivity is started.
        pj.findViewById(R.id.pj_select_pay).performClick();
        waitFor(() -> shadowOf(pj).peekNextStartedActivity() != null);
        PjPayActivity pay = next(pj, PjPayActivity.class);
        assertEquals("佣金20元", text(pay, R.id.pj_pay_money));
        // Reaching the payment screen leaves the job at status 6 on the backend.
        assertEquals(6, post("/api/adminjob/info", "id", "" + id).getAsJsonObject("data").get("status").getAsInt());
        pay.findViewById(R.id.pj_select_pay).performClick();
        // The pay screen hands the commission on to PayInfoActivity as the amount 20.
        assertEquals("20", text(next(pay, PayInfoActivity.class), R.id.zhifu_jine_et));
    }
}
