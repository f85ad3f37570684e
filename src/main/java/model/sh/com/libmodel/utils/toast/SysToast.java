/*
 * Adapts one system Toast, created on the application context with empty text, to IToast. Each
 * setter forwards to that Toast and returns this for chaining, and show and cancel act on the same
 * Toast.
 */
package model.sh.com.libmodel.utils.toast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * IToast on the system Toast (used while the app may post notifications).
 */
public class SysToast implements IToast {

    private final Toast mToast;

    @SuppressLint("ShowToast")
    public SysToast(Context context) {
        // makeText with "" only builds the toast; nothing appears until show(), which is why the
        // ShowToast lint warning is suppressed.
        mToast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
    }

    @Override
    public IToast setView(View view) {
        mToast.setView(view);
        return this;
    }

    /**
     * Toast only knows short and long: more than 2 s shows long.
     */
    @Override
    public IToast setDuration(long duration_msec) {
        // For example, 2000 gives short and 2001 gives long.
        mToast.setDuration(duration_msec > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        return this;
    }

    @Override
    public IToast setMargin(float horizontalMargin, float verticalMargin) {
        mToast.setMargin(horizontalMargin, verticalMargin);
        return this;
    }

    @Override
    public IToast setGravity(int gravity, int xOffset, int yOffset) {
        mToast.setGravity(gravity, xOffset, yOffset);
        return this;
    }

    @Override
    public IToast setText(String text) {
        mToast.setText(text);
        return this;
    }

    @Override
    public void show() {
        mToast.show();
    }

    @Override
    public void cancel() {
        mToast.cancel();
    }
}
