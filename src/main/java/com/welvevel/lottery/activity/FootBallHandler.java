/*
 * Handler that keeps its FootBallLotteryActivity and adds no message handling.
 */
package com.welvevel.lottery.activity;

import android.os.Handler;

class FootBallHandler extends Handler {
    final FootBallLotteryActivity activity;

    FootBallHandler(FootBallLotteryActivity activity) {
        this.activity = activity;
    }
}
