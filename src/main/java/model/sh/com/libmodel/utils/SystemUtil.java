/*
 * Returns the device model name and the Android release version string as Build reports them.
 */
package model.sh.com.libmodel.utils;

import android.os.Build;

public class SystemUtil {

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
