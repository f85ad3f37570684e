/*
 * Only the bottom offset is set, so items get no space above or beside them.
 */
package com.sh.schoolseller.views.base;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Leaves the given space (dp) below every item of a RecyclerView. */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // dp to px, rounded half up: 5 dp at density 1.5 is 7.5, plus 0.5 truncates to 8 px.
        outRect.bottom = (int) (space * view.getResources().getDisplayMetrics().density + 0.5f);
    }
}
