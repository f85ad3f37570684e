/*
 * Keeps the open dialog in a static field. show dismisses any earlier dialog before building a new
 * one from lib_progress with the given message, and hide dismisses it and forgets it. A touch
 * outside the dialog does not close it.
 */
package model.sh.com.libmodel.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import model.sh.com.libmodel.R;

/**
 * One progress dialog at a time; show replaces the one still open, Back closes it.
 */
public class ProgressUtil {

    /**
     * Holds the dialog, and so the context of the screen that showed it, until hide runs.
     */
    private static Dialog dialog;

    public static void show(Context context) {
        show(context, "加载中...");
    }

    public static void show(Context context, String msg) {
        hide();
        View view = LayoutInflater.from(context).inflate(R.layout.lib_progress, null);
        ((TextView) view.findViewById(R.id.lib_progress_msg)).setText(msg);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void hide() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            dialog = null;
        }
    }
}
