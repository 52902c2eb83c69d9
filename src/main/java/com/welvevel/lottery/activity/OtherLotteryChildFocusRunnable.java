package com.welvevel.lottery.activity;

import android.widget.LinearLayout;

class OtherLotteryChildFocusRunnable implements Runnable {

    final OtherLotteryActivity activity;

    OtherLotteryChildFocusRunnable(OtherLotteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Refocuses the child at focusIndex; a focusable child must be a LinearLayout or the cast
        // throws.
        if (activity.rowContainer.getChildAt(activity.focusIndex).isFocusable()) {
            ((LinearLayout) activity.rowContainer.getChildAt(activity.focusIndex)).requestFocus();
            if (activity.focusIndex == 4) {
            }
        }
    }
}
