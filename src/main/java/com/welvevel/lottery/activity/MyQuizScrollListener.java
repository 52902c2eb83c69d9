/*
 * Keeps focusImage aligned with the list. Each scroll moves it by minus dy, and once scrolling
 * settles moveFocusImage places it again.
 */
package com.welvevel.lottery.activity;

import androidx.recyclerview.widget.RecyclerView;

class MyQuizScrollListener extends RecyclerView.OnScrollListener {

    final MyQuizActivity activity;

    MyQuizScrollListener(MyQuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            activity.moveFocusImage();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // For example, dy = -40 (content moving down) shifts the image 40 px lower.
        activity.focusImage.setY(activity.focusImage.getY() - dy);
    }
}
