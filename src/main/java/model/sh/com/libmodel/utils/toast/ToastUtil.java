package model.sh.com.libmodel.utils.toast;

import android.content.Context;
import android.view.Gravity;

public class ToastUtil {

    /**
     * Every helper changes the one shared toast, so gravity set here stays for later calls.
     */
    public static void t_top(String txt, Context context) {
        ToastFactory.getInstance(context).setGravity(Gravity.TOP, 0, 0).setDuration(0).setText(txt).show();
    }

    public static void t_center(String txt, Context context) {
        ToastFactory.getInstance(context).setGravity(Gravity.CENTER, 0, 0).setDuration(0).setText(txt).show();
    }

    /**
     * Gravity is not reset here, so this toast shows wherever the last helper call put it.
     */
    public static void t_bottom(String txt, Context context) {
        ToastFactory.getInstance(context).setDuration(0).setText(txt).show();
    }
}
