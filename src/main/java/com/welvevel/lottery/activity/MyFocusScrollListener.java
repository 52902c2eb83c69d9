package com.welvevel.lottery.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.cm;

class MyFocusScrollListener extends cm {
    final MyFocusActivity activity;

    MyFocusScrollListener(MyFocusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(RecyclerView recyclerView, int newState) {
        super.a(recyclerView, newState);
        // When newState is 0, the cursor position is recomputed after the incremental shifts
        // below.
        if (newState == 0) {
            this.activity.updateFocusCursor();
        }
    }

    @Override
    public void a(RecyclerView recyclerView, int dx, int dy) {
        super.a(recyclerView, dx, dy);
        // Moves the cursor by -dy so it stays over the same item while content scrolls.
        this.activity.focusCursor.setY(this.activity.focusCursor.getY() - ((float) dy));
    }
}
