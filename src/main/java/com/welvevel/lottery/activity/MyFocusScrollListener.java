/*
 * Keeps MyFocusActivity's focus cursor over the list while it scrolls. Each scroll step shifts the
 * cursor by -dy, and when scrolling stops updateFocusCursor places it again.
 */
package com.welvevel.lottery.activity;

import androidx.recyclerview.widget.RecyclerView;

class MyFocusScrollListener extends RecyclerView.OnScrollListener {
    final MyFocusActivity activity;

    MyFocusScrollListener(MyFocusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            this.activity.updateFocusCursor();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // For example, content scrolling up by 20 px (dy = 20) moves the cursor 20 px up with it.
        this.activity.focusCursor.setY(this.activity.focusCursor.getY() - dy);
    }
}
