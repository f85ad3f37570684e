/*
 * Static helpers over Android system state: external storage, network, GPS and the soft keyboard.
 * The helpers backed by a system service answer false or do nothing when that service is
 * unavailable instead of throwing.
 */
package model.sh.com.libmodel.utils;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class CommonUtils {

    /**
     * Returns "" when external storage is not mounted.
     */
    public static String getSDCardRootPath() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return "";
    }

    public static boolean isNetConn(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the currently active network counts, and connected means it can carry data, not
        // that the server can be reached.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean gPSIsOPen(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Checks the GPS provider alone; with only network location on, this still returns false.
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Hides the soft keyboard of the focused view, if any.
     */
    public static void hintKbTwo(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            // The window token comes from the focused view; HIDE_NOT_ALWAYS leaves a keyboard the
            // user forced open.
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
