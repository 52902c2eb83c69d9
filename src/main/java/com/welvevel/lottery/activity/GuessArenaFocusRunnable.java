/*
 * Requests focus on the date grid's child at index 3, and does nothing when getChildAt returns
 * null because there is no such child.
 */
package com.welvevel.lottery.activity;

import android.view.View;

class GuessArenaFocusRunnable implements Runnable {
    final GuessArenaActivity activity;

    GuessArenaFocusRunnable(GuessArenaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        View view = activity.dateGrid.getChildAt(3);
        if (view != null) {
            view.requestFocus();
        }
    }
}
