/*
 * Static helpers that each set the shared toast's gravity and offsets, pass a duration of 0, set
 * the text and show it, all in one chain.
 */
package model.sh.com.libmodel.utils.toast;

import android.content.Context;
import android.view.Gravity;

public class ToastUtil {

    public static void t_top(String txt, Context context) {
        ToastFactory.getInstance(context).setGravity(Gravity.TOP, 0, 0).setDuration(0).setText(txt).show();
    }

    public static void t_center(String txt, Context context) {
        ToastFactory.getInstance(context).setGravity(Gravity.CENTER, 0, 0).setDuration(0).setText(txt).show();
    }

    /**
     * Puts the shared toast back at its default place: bottom centre, 64dp up.
     */
    public static void t_bottom(String txt, Context context) {
        // The 64 is scaled by screen density into pixels, for example 64 × 2.0 = 128 px on a
        // display of density 2.
        ToastFactory.getInstance(context).setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                (int) (64 * context.getResources().getDisplayMetrics().density)).setDuration(0).setText(txt).show();
    }
}
