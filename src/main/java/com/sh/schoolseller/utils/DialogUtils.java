package com.sh.schoolseller.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

/** Builds the app's dialogs. */
public class DialogUtils {

    /** A list dialog of the array resource's items; the listener gets the tapped index. */
    public static Dialog createDialog(Context context, int arrayRes, DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context).setItems(arrayRes, listener).create();
    }

    /** A message dialog; see {@link #setDialog(int, View, String[], DialogInterface.OnClickListener, Context)}. */
    public static Dialog setDialog(Context context, int type, String message, String[] buttons,
                                   DialogInterface.OnClickListener listener) {
        return build(new AlertDialog.Builder(context).setMessage(message), type, buttons, listener);
    }

    /**
     * A dialog showing the view. With type > 0 the non-empty labels become its buttons: the first
     * positive (BUTTON_POSITIVE), the second negative, the third neutral; otherwise it has none and
     * the view's own controls act.
     */
    public static Dialog setDialog(int type, View view, String[] buttons,
                                   DialogInterface.OnClickListener listener, Context context) {
        return build(new AlertDialog.Builder(context).setView(view), type, buttons, listener);
    }

    private static Dialog build(AlertDialog.Builder builder, int type, String[] buttons,
                                DialogInterface.OnClickListener listener) {
        for (int i = 0; type > 0 && i < buttons.length && i < 3; i++) {
            if (TextUtils.isEmpty(buttons[i])) continue;
            if (i == 0) builder.setPositiveButton(buttons[i], listener);
            else if (i == 1) builder.setNegativeButton(buttons[i], listener);
            else builder.setNeutralButton(buttons[i], listener);
        }
        return builder.create();
    }
}
