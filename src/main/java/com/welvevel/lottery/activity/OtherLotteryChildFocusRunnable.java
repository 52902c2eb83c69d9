package com.welvevel.lottery.activity;

class OtherLotteryChildFocusRunnable implements Runnable {

    final OtherLotteryActivity activity;

    OtherLotteryChildFocusRunnable(OtherLotteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Focuses the child at rightPosition if it can take focus.
        if (activity.columnContainer.getChildAt(activity.rightPosition).isFocusable()) {
            activity.columnContainer.getChildAt(activity.rightPosition).requestFocus();
        }
    }
}
