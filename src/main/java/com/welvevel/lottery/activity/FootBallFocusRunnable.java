/*
 * Runnable that, when run, requests focus on the owning activity's prevButton.
 */
package com.welvevel.lottery.activity;

class FootBallFocusRunnable implements Runnable {
    final FootBallLotteryActivity activity;

    FootBallFocusRunnable(FootBallLotteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.prevButton.requestFocus();
    }
}
