package model.sh.com.libmodel.ui;

import android.app.Activity;

/**
 * The library's system bar tint, under the name the app imports.
 */
public class SystemBarTintManager extends com.readystatesoftware.systembartint.SystemBarTintManager {

    public SystemBarTintManager(Activity activity) {
        super(activity);
    }
}
