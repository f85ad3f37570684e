/*
 * Shows a toast by adding its own view to the window manager with toast-like params: wrap content,
 * not focusable or touchable, centred at the bottom 64 dp up. A main-looper handler removes the
 * view after the duration. show first cancels any view still showing, so one instance shows at
 * most one toast at a time. Setters change the shared params and view, so they take effect from
 * the next show.
 */
package model.sh.com.libmodel.utils.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

/**
 * IToast drawn by the app in a toast window of its own, for when system toasts are blocked
 * (notifications off). Where the system refuses that window it falls back to a system Toast.
 */
public class CustomToast implements IToast {

    private final Context mContext;
    private final WindowManager mWindowManager;
    private final WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Posted by show and removed by cancel, so a new show restarts the timer instead of letting an
     * earlier timer remove the new view.
     */
    private final Runnable mHide = new Runnable() {
        @Override
        public void run() {
            cancel();
        }
    };
    private View mView;
    /**
     * The view actually in the window, which may be the built text view rather than mView; cancel
     * removes only this one.
     */
    private View mShown;
    private String mText = "";
    private long mDuration = 2000;

    public CustomToast(Context context) {
        // The application context is kept so that the toast does not depend on the caller's
        // screen.
        mContext = context.getApplicationContext();
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.format = PixelFormat.TRANSLUCENT;
        mParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        mParams.windowAnimations = android.R.style.Animation_Toast;
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        mParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        mParams.y = (int) (64 * mContext.getResources().getDisplayMetrics().density);
    }

    @Override
    public IToast setView(View view) {
        mView = view;
        return this;
    }

    /**
     * 0 keeps the short toast time (2 s).
     */
    @Override
    public IToast setDuration(long duration_msec) {
        mDuration = duration_msec > 0 ? duration_msec : 2000;
        return this;
    }

    @Override
    public IToast setMargin(float horizontalMargin, float verticalMargin) {
        mParams.horizontalMargin = horizontalMargin;
        mParams.verticalMargin = verticalMargin;
        return this;
    }

    @Override
    public IToast setGravity(int gravity, int xOffset, int yOffset) {
        mParams.gravity = gravity;
        mParams.x = xOffset;
        mParams.y = yOffset;
        return this;
    }

    @Override
    public IToast setText(String text) {
        mText = text;
        // Only a TextView set through setView is updated here; other custom views keep their own
        // content, and mText is used only for the built view and the fallback.
        if (mView instanceof TextView) {
            ((TextView) mView).setText(text);
        }
        return this;
    }

    @Override
    public void show() {
        cancel();
        // With no custom view, a new styled TextView is built on each show from the current mText.
        View view = mView != null ? mView : textView();
        try {
            mWindowManager.addView(view, mParams);
            mShown = view;
            // The handler runs on the main looper, so the removal happens on the UI thread.
            mHandler.postDelayed(mHide, mDuration);
        } catch (RuntimeException e) {
            // The fallback maps the duration as SysToast does, above 2000 ms long and otherwise
            // short, and it shows only the text, never a custom mView.
            Toast.makeText(mContext, mText, mDuration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void cancel() {
        mHandler.removeCallbacks(mHide);
        if (mShown != null) {
            try {
                mWindowManager.removeView(mShown);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            mShown = null;
        }
    }

    private TextView textView() {
        float density = mContext.getResources().getDisplayMetrics().density;
        TextView tv = new TextView(mContext);
        tv.setText(mText);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(14);
        tv.setPadding((int) (16 * density), (int) (10 * density), (int) (16 * density), (int) (10 * density));
        GradientDrawable bg = new GradientDrawable();
        // Black at alpha 0xCC, about 80% opaque.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(20 * density);
        tv.setBackground(bg);
        return tv;
    }
}
