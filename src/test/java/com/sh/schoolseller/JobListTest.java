/*
 * Robolectric tests of the part-time and tutor job lists on the main shop screen and of the
 * part-time detail and edit flow, run against the backend that the shared post helpers reach. Each
 * list test makes a certified seller, seeds jobs with postJob, builds MainShopActivity and finds
 * the list fragment. It then clicks through rows, dialogs and popups, waiting for UI state after
 * each step. Rows are re-read through row() after every change because the adapter reorders and
 * rebinds them. jiasu and filterEmpty are shared by both list tests.
 */
package com.sh.schoolseller;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.sh.schoolseller.model.UserInfo;
import com.sh.schoolseller.views.baomingdetail.JobBaoMingActivity;
import com.sh.schoolseller.views.main.MainShopActivity;
import com.sh.schoolseller.views.parttimejob.PartTimeJobNewActivity;
import com.sh.schoolseller.views.parttimejob.PartTimeJobNewNextActivity;
import com.sh.schoolseller.views.parttimejob.ParttimeJobDetailActivity;
import com.sh.schoolseller.views.parttimejob.ParttimeListFragment;
import com.sh.schoolseller.views.pj.PjSelectActivity;
import com.sh.schoolseller.views.tutor.TutorDetailActivity;
import com.sh.schoolseller.views.tutor.TutorListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class JobListTest extends JobTestBase {
    /**
     * Opens a row's boost dialog, presses the given button in it (top or refresh), then confirms
     * the dialog that button opens. The order matters: dialog() and confirm() both act on the
     * latest dialog, so each call must follow the click that opened the dialog it means.
     */
    static void jiasu(View row, int button) throws Exception {
        row.findViewById(R.id.parttime_list_jiasu).performClick();
        dialog().findViewById(button).performClick();
        confirm();
    }

    /** Filters a job list by a state that has no jobs: the empty view shows and no rows stay. */
    static void filterEmpty(Fragment f, RecyclerView list) throws Exception {
        f.getView().findViewById(R.id.parttime_select).performClick();
        popup().getContentView().findViewById(R.id.type_finish).performClick();
        // Waits for the empty view instead of the item count, because the count may read 0 before
        // the filtered reload finishes. The count check then proves no old rows stayed.
        waitFor(() -> f.getView().findViewById(R.id.parttime_main_nodata).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /** The part-time list tops and refreshes (spending counts, refused at 0), takes down, filters (an empty filter clears it), and opens detail, applicants or evaluation. */
    @Test
    public void partTimeList() throws Exception {
        UserInfo u = certifiedSeller();
        // A job whose whole work period lies in the past (three days ago to one day ago), which is
        // why its row offers evaluation instead of applicants.
        postJob(u, 1, "发单", -3, -1);
        // A job running from tomorrow to the day after; with no top yet it is listed first, as the
        // assertion below shows.
        postJob(u, 1, "展会迎宾", 1, 2);
        MainShopActivity main = Robolectric.buildActivity(MainShopActivity.class).setup().get();
        ParttimeListFragment f = fragment(main, ParttimeListFragment.class);
        RecyclerView list = f.getView().findViewById(R.id.parttime_list);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("展会迎宾", text(row(list, 0), R.id.parttime_list_title));
        assertEquals("查看报名", text(row(list, 0), R.id.parttime_list_baoming_tv));
        assertEquals("去评价", text(row(list, 1), R.id.parttime_list_baoming_tv));
        // The dialog shows the remaining top count (one here), which the top below spends.
        row(list, 1).findViewById(R.id.parttime_list_jiasu).performClick();
        assertEquals("1次", text(dialog().getWindow().getDecorView(), R.id.dialog_zd_num));
        dialog().findViewById(R.id.jiasu_dialog_but_zd).performClick();
        confirm();
        toast("置顶成功");
        // Topping moves the past job to position 0, so from here index 1 is the upcoming job.
        waitFor(() -> text(row(list, 0), R.id.parttime_list_title).equals("发单"));
        assertEquals("已置顶", text(row(list, 0), R.id.parttime_list_update));
        // The only top was spent above, so a second top is refused with a buy prompt, while
        // refresh below still succeeds.
        jiasu(row(list, 1), R.id.jiasu_dialog_but_zd);
        toast("置顶次数不足，请购买");
        jiasu(row(list, 1), R.id.jiasu_dialog_but_sx);
        toast("刷新成功");
        waitFor(() -> text(row(list, 1), R.id.parttime_list_update).equals("已刷新"));
        // The same button leads to a different screen by row state: the finished job opens
        // evaluation and the upcoming one opens its applicants.
        row(list, 0).findViewById(R.id.parttime_list_chakan).performClick();
        next(main, PjSelectActivity.class);
        row(list, 1).findViewById(R.id.parttime_list_chakan).performClick();
        next(main, JobBaoMingActivity.class);
        row(list, 1).findViewById(R.id.parttime_list_lay).performClick();
        next(main, ParttimeJobDetailActivity.class);
        row(list, 1).findViewById(R.id.parttime_list_xiajia).performClick();
        confirm();
        toast("下架成功");
        waitFor(() -> text(row(list, 1), R.id.parttime_list_state).equals("已下架"));
        f.getView().findViewById(R.id.parttime_select).performClick();
        // Reads the popup through the shadow application directly, then picks the taken-down
        // filter; only the job taken down above stays.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.type_xiajia).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("展会迎宾", text(row(list, 0), R.id.parttime_list_title));
        filterEmpty(f, list);
    }

    /** The tutor list refreshes, opens detail and applicants, takes a job down, and an empty filter clears it. */
    @Test
    public void tutorList() throws Exception {
        UserInfo u = certifiedSeller();
        // jobtype 2 feeds the tutor list, as jobtype 1 feeds the part-time list; with a single job
        // every row index is 0.
        postJob(u, 2, "初二数学", 1, 2);
        MainShopActivity main = Robolectric.buildActivity(MainShopActivity.class).setup().get();
        TutorListFragment f = fragment(main, TutorListFragment.class);
        RecyclerView list = f.getView().findViewById(R.id.parttime_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("初二数学", text(row(list, 0), R.id.parttime_list_title));
        jiasu(row(list, 0), R.id.jiasu_dialog_but_sx);
        toast("刷新成功");
        row(list, 0).findViewById(R.id.parttime_list_lay).performClick();
        next(main, TutorDetailActivity.class);
        row(list, 0).findViewById(R.id.parttime_list_chakan).performClick();
        next(main, JobBaoMingActivity.class);
        row(list, 0).findViewById(R.id.parttime_list_xiajia).performClick();
        confirm();
        toast("下架成功");
        waitFor(() -> text(row(list, 0), R.id.parttime_list_state).equals("已下架"));
        filterEmpty(f, list);
    }

    /** The job lists' views are rebuilt (each fragment detached and attached again) and load again. */
    @Test
    public void listViewsRebuilt() throws Exception {
        // The seller has no jobs, so each rebuilt list must end on its empty view.
        certifiedSeller();
        MainShopActivity main = Robolectric.buildActivity(MainShopActivity.class).setup().get();
        for (Fragment f : Arrays.asList(fragment(main, ParttimeListFragment.class), fragment(main, TutorListFragment.class))) {
            // Detach destroys the fragment's view and attach creates a new one; commitNow runs
            // both at once, so f.getView() below already returns the rebuilt view.
            main.getSupportFragmentManager().beginTransaction().detach(f).commitNow();
            main.getSupportFragmentManager().beginTransaction().attach(f).commitNow();
            waitFor(() -> f.getView().findViewById(R.id.parttime_main_nodata).getVisibility() == View.VISIBLE);
        }
    }

    /** A detail whose load failed (no such job) opens no edit screen when update is tapped. */
    @Test
    public void updateBeforeDetailLoaded() throws Exception {
        certifiedSeller();
        // No "id" extra is passed, so each detail's load has no job to find.
        for (Class<? extends Activity> type : Arrays.asList(ParttimeJobDetailActivity.class, TutorDetailActivity.class)) {
            Activity detail = Robolectric.buildActivity(type).setup().get();
            // The condition holds at once, so this is only a settle step after setup, like the one
            // in confirm.
            waitFor(() -> true);
            detail.findViewById(R.id.job_detail_update).performClick();
            assertNull(shadowOf(detail).getNextStartedActivity());
        }
    }

    /** The detail shows a job, and editing it through the posting screens changes that job in place. */
    @Test
    public void detailAndEdit() throws Exception {
        UserInfo u = certifiedSeller();
        int id = postJob(u, 1, "展会迎宾", 1, 2);
        // The work time is read before editing so the final check can prove the edit kept it.
        String start = post("/api/adminjob/info", "id", "" + id).getAsJsonObject("data").get("worktime").getAsString();
        ActivityController<ParttimeJobDetailActivity> c = Robolectric.buildActivity(ParttimeJobDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ParttimeJobDetailActivity.class).putExtra("id", id)).setup();
        ParttimeJobDetailActivity detail = c.get();
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.job_detail_title).equals("展会迎宾"));
        // The line combines the sex rule posted by postJob as "3" with its head count "2".
        assertEquals("不限   2人", text(detail.getWindow().getDecorView(), R.id.job_detail_num));
        detail.findViewById(R.id.job_detail_update).performClick();
        PartTimeJobNewActivity form = next(detail, PartTimeJobNewActivity.class);
        // The edit form opens with the fields of the loaded job already filled in.
        assertTrue(((RadioButton) form.findViewById(R.id.parttimejob_t_rb)).isChecked());
        ((EditText) form.findViewById(R.id.parttimejob_gwbt_et)).setText("周末迎宾");
        form.findViewById(R.id.new_job_next).performClick();
        PartTimeJobNewNextActivity next = next(form, PartTimeJobNewNextActivity.class);
        // The address posted by postJob is carried to the second posting screen.
        assertEquals("江城路1号", text(next.getWindow().getDecorView(), R.id.parttimejob_gzdz_et));
        next.findViewById(R.id.parttimejob_submit).performClick();
        // Submitting finishes the screen once the save returns; the backend is read only after
        // that.
        waitFor(next::isFinishing);
        JsonObject job = post("/api/adminjob/info", "id", "" + id).getAsJsonObject("data");
        assertEquals("周末迎宾", job.get("name").getAsString());
        assertEquals(start, job.get("worktime").getAsString());
        // The detail shows the new title only after a pause and resume, so the test relies on it
        // reloading when resumed.
        c.pause().resume();
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.job_detail_title).equals("周末迎宾"));
    }
}
