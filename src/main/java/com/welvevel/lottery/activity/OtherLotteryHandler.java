/*
 * Handler bound to OtherLotteryActivity. handleMessage only defers to the base Handler, so
 * messages sent to it do nothing.
 */
package com.welvevel.lottery.activity;

import android.os.Handler;
import android.os.Message;

class OtherLotteryHandler extends Handler {

    final OtherLotteryActivity activity;

    OtherLotteryHandler(OtherLotteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message m) {
        super.handleMessage(m);
    }
}
