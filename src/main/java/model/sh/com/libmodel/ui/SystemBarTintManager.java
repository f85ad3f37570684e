package model.sh.com.libmodel.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Colours the system bars of a translucent window: a view of the bar's height is laid behind
 * each enabled bar in the window's decor view.
 */
public class SystemBarTintManager {

    private final ViewGroup decorView;
    private final SystemBarConfig config;
    private View statusBarTintView;
    private View navBarTintView;

    public SystemBarTintManager(Activity activity) {
        decorView = (ViewGroup) activity.getWindow().getDecorView();
        config = new SystemBarConfig(activity.getResources());
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintView = setTintView(statusBarTintView, enabled, Gravity.TOP, config.getStatusBarHeight());
    }

    public void setNavigationBarTintEnabled(boolean enabled) {
        navBarTintView = setTintView(navBarTintView, enabled, Gravity.BOTTOM, config.getNavigationBarHeight());
    }

    public void setStatusBarTintResource(int res) {
        if (statusBarTintView != null) {
            statusBarTintView.setBackgroundResource(res);
        }
    }

    public SystemBarConfig getConfig() {
        return config;
    }

    private View setTintView(View view, boolean enabled, int gravity, int height) {
        if (enabled && view == null) {
            view = new View(decorView.getContext());
            decorView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, gravity));
        }
        if (view != null) {
            view.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
        return view;
    }

    /**
     * Sizes of the system bars, read from the platform's dimensions.
     */
    public static class SystemBarConfig {

        private final int statusBarHeight;
        private final int navigationBarHeight;

        SystemBarConfig(Resources res) {
            statusBarHeight = getDimension(res, "status_bar_height");
            navigationBarHeight = getDimension(res, "navigation_bar_height");
        }

        private static int getDimension(Resources res, String name) {
            int id = res.getIdentifier(name, "dimen", "android");
            return id > 0 ? res.getDimensionPixelSize(id) : 0;
        }

        public int getStatusBarHeight() {
            return statusBarHeight;
        }

        public int getNavigationBarHeight() {
            return navigationBarHeight;
        }
    }
}
