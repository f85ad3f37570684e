package model.sh.com.libmodel.utils.toast;

import android.view.View;

/**
 * Setters return the same toast so calls can be chained before show().
 */
public interface IToast {

    /**
     * Set the view to show.
     */
    IToast setView(View view);

    /**
     * Set how long to show the view for.
     *
     * @see Toast#LENGTH_SHORT
     * @see Toast#LENGTH_LONG
     */
    IToast setDuration(long duration_msec);

    /**
     * Set margin
     *
     * @param horizontalMargin The horizontal margin, in percentage of the container width, between the container's edges and the notification.
     * @param verticalMargin   The vertical margin, in percentage of the container height, between the container's edges and the notification.
     */
    IToast setMargin(float horizontalMargin, float verticalMargin);

    /**
     * Set where the view should appear on the screen.
     *
     * @see Gravity
     */
    IToast setGravity(int gravity, int xOffset, int yOffset);

    IToast setText(String text);

    /**
     * Show the view for the specified duration.
     */
    void show();

    void cancel();
}
