package com.sh.schoolseller.utils.dialog;

import android.content.Context;
import android.view.View;

/** The wheel named by OnWheelChangedListener / OnWheelScrollListener. */
public class WheelView extends View {
    public WheelView(Context context) {
        super(context);
    }
}
