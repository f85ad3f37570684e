/*
 * Static helpers shared by the job tests. They post job fixtures to the backend, build date
 * strings relative to now, and reach the latest dialog to press its buttons. They also search a
 * view tree by type, look up an added fragment and lay out a list to fetch its rows.
 */
package com.sh.schoolseller;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.sh.schoolseller.model.UserInfo;
import com.sh.schoolseller.utils.DateUtils;

import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

/** Shared steps of the job tests: a certified seller, job fixtures, dialogs, list rows. */
public abstract class JobTestBase extends AppTestBase {
    /** Publishes a job through the backend, working from now + startDays to now + endDays; returns its id. */
    static int postJob(UserInfo u, int jobtype, String name, int startDays, int endDays) throws Exception {
        // id "0" makes the backend create a new job; "data" in the reply is the new id. Every
        // field except type, title and dates is fixed, e.g. head count 2 and sex rule 3.
        return post("/api/adminjob/fabu", "userid", u.getUserid(), "id", "0", "jobtype", "" + jobtype, "gwbt", name,
                "gznr", "迎宾接待", "jbxz", "80", "jbxz_type", "80元/天", "xqrs", "2", "gzdz", "江城路1号", "sex", "3",
                "jsfs", "51", "starttime", day(startDays), "endtime", day(endDays)).get("data").getAsInt();
    }

    static String day(int days) {
        // The long literal keeps the product from overflowing int, e.g. 25 days gives
        // 2,160,000,000 ms, which is past Integer.MAX_VALUE.
        return DateUtils.format(new Date(System.currentTimeMillis() + days * 86400000L), "yyyy-MM-dd HH:mm:ss");
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void confirm() throws Exception {
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
    }

    /** In the open date picker, moves the day wheel by days and confirms. */
    static void pickDay(int days) throws Exception {
        // Takes the first NumberPicker found depth-first, so it relies on the day wheel coming
        // first in the dialog's view tree.
        NumberPicker day = find(dialog().getWindow().getDecorView(), NumberPicker.class);
        day.setValue(day.getValue() + days);
        confirm();
    }

    static <T extends View> T find(View v, Class<T> type) {
        // Depth-first preorder search that returns the first match or null when nothing matches; a
        // non-group view ends the loop at once.
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) return t;
        }
        return null;
    }

    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        // Returns the first added fragment of the type, or null when none is added.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /** The laid-out row at position of a list. */
    static View row(RecyclerView list, int position) {
        // A RecyclerView creates no view holders until it is measured and laid out; the fixed 1080
        // by 1920 size means only positions that fit in that height have a holder, and any other
        // position throws here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
