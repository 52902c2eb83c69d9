package com.welvevel.lottery.activity;

import android.widget.LinearLayout;

class OtherLotteryChildFocusRunnable implements Runnable {

    final OtherLotteryActivity activity;

    OtherLotteryChildFocusRunnable(OtherLotteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Refocuses the child at rightPosition; a focusable child must be a LinearLayout or the cast
        // throws.
        if (activity.columnContainer.getChildAt(activity.rightPosition).isFocusable()) {
            ((LinearLayout) activity.columnContainer.getChildAt(activity.rightPosition)).requestFocus();
            if (activity.rightPosition == 4) {
            }
        }
    }
}
