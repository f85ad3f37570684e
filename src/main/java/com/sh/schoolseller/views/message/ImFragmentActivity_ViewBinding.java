/*
 * Connects ImFragmentActivity's three annotated TextView fields and its manager-button click
 * handler to views under a root, and undoes this in unbind. The one-argument constructor uses the
 * window's decor view as the root. Each required lookup fails at bind time if its id is missing,
 * and clicks go through DebouncingOnClickListener, which drops rapid repeats.
 */
package com.sh.schoolseller.views.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sh.schoolseller.R;

public class ImFragmentActivity_ViewBinding implements Unbinder {
    private ImFragmentActivity target;

    /**
     * The bound button is kept so unbind can clear its listener.
     */
    private View view2131296491;

    @UiThread
    public ImFragmentActivity_ViewBinding(ImFragmentActivity target) {
        // The activity's content must already be set, because lookups start from the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImFragmentActivity_ViewBinding(final ImFragmentActivity target, View source) {
        this.target = target;

        target.imNum = Utils.findRequiredViewAsType(source, R.id.im_num, "field 'imNum'", TextView.class);
        target.imTime = Utils.findRequiredViewAsType(source, R.id.im_time, "field 'imTime'", TextView.class);
        target.imGonggaoTv = Utils.findRequiredViewAsType(source, R.id.im_gonggao_tv, "field 'imGonggaoTv'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.im_top_manager, "method 'onViewClicked'");
        view2131296491 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ImFragmentActivity target = this.target;
        // A second unbind throws, since target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imNum = null;
        target.imTime = null;
        target.imGonggaoTv = null;

        // Clearing the listener drops the handler's reference to the activity.
        view2131296491.setOnClickListener(null);
        view2131296491 = null;
    }
}
