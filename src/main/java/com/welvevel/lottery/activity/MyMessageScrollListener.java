/*
 * Keeps the activity's focusCursor over the list while it scrolls. Each scroll step shifts the
 * cursor by minus dy, and when scrolling stops updateFocusCursor places it again.
 */
package com.welvevel.lottery.activity;

import androidx.recyclerview.widget.RecyclerView;

class MyMessageScrollListener extends RecyclerView.OnScrollListener {

    final MyMessageActivity activity;

    MyMessageScrollListener(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            activity.updateFocusCursor();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // For example, content scrolled up by 30 px (dy = 30) moves the cursor 30 px up with it.
        activity.focusCursor.setY(activity.focusCursor.getY() - dy);
    }
}
