/*
 * Sets or clears FLAG_TRANSLUCENT_STATUS in the window attributes and writes them back, leaving
 * every other flag bit as it was.
 */
package model.sh.com.libmodel.ui;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Switches the translucent status bar of a screen on or off.
 */
public class StatusBarUtil {

    public void setTranslucentStatus(boolean on, Activity activity) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            params.flags |= bits;
        } else {
            params.flags &= ~bits;
        }
        // Editing the attributes object alone changes nothing; the change applies once it is set
        // back on the window.
        win.setAttributes(params);
    }
}
