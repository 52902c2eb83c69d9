package com.welvevel.lottery.activity;

/**
 * Posted runnable that moves focus to redHeaderContainer when it runs.
 */
class OtherLotteryFocusRunnable implements Runnable {

    final OtherLotteryActivity activity;

    OtherLotteryFocusRunnable(OtherLotteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.redHeaderContainer.requestFocus();
    }
}
