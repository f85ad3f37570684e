/*
 * Starts the app as the launcher would, then follows each activity that the current screen starts
 * until a screen starts none. It builds every screen through setup and prints its class name.
 * Finally it walks the visible view tree of the last screen and prints each TextView's text or
 * hint.
 */
package com.sh.schoolseller;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not part of the test run: `mvn test -Dtest=StartApp` starts the app from its launcher, against the
 * backend at -Dschoolseller.server, and prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setPackage limits the query to this app; get(0) throws if the app declares no launcher
        // activity.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0).get(0);
        Activity screen = null;
        for (; intent != null; intent = shadowOf(screen).getNextStartedActivity()) {
            // The query intent names no component, so the first pass takes the class from the
            // resolved launcher; later passes take it from the started intent.
            String name = screen == null ? launcher.activityInfo.name : intent.getComponent().getClassName();
            screen = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
            System.out.println("screen: " + name);
        }
        print(screen.getWindow().getDecorView());
    }

    private static void print(View v) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // An empty field that has a hint is printed as "(hint) " plus the hint; otherwise the
            // text is printed, and empty results print nothing.
            CharSequence shown = t.getText().length() > 0 || t.getHint() == null ? t.getText() : "(hint) " + t.getHint();
            if (shown.length() > 0) System.out.println("  " + v.getClass().getSimpleName() + ": " + shown);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }
}
