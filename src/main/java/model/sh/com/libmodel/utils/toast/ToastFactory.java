/*
 * Chooses one IToast implementation for the whole process and returns that same object on every
 * later request: SysToast when the app's notifications are enabled, CustomToast otherwise.
 */
package model.sh.com.libmodel.utils.toast;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

public class ToastFactory {

    private static volatile ToastFactory toastFactory;
    private IToast mIToast;

    public ToastFactory(Context context) {
        if (isNotificationEnabled(context)) {
            mIToast = new SysToast(context);
        } else {
            mIToast = new CustomToast(context);
        }
    }

    /**
     * Double-checked locking on the volatile field builds the factory once, so only the first
     * caller's context is used.
     */
    public static IToast getInstance(Context context) {
        if (toastFactory == null) {
            synchronized (ToastFactory.class) {
                if (toastFactory == null) {
                    toastFactory = new ToastFactory(context);
                }
            }
        }
        return toastFactory.mIToast;
    }

    /**
     * 是否开启通知权限
     */
    private static boolean isNotificationEnabled(Context context) {
        // Starts as true, so a check that throws selects SysToast.
        boolean isOpened = true;
        try {
            NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            isOpened = manager.areNotificationsEnabled();
        } catch (Exception e) {
        }
        return isOpened;
    }
}
