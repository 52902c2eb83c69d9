/*
 * Runnable that, when run, moves focus to the FootBallLotteryActivity's prevButton.
 */
package com.welvevel.lottery.activity;

class FootBallFocusRetryRunnable implements Runnable {
    final FootBallLotteryActivity activity;

    FootBallFocusRetryRunnable(FootBallLotteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.prevButton.requestFocus();
    }
}
