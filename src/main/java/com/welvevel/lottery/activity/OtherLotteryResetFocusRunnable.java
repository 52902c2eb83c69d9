package com.welvevel.lottery.activity;

class OtherLotteryResetFocusRunnable implements Runnable {

    final OtherLotteryActivity activity;

    OtherLotteryResetFocusRunnable(OtherLotteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Clear suppressFocus first, then focus the list and select its first row.
        activity.suppressFocus = false;
        activity.listView.requestFocus();
        activity.listView.setSelection(0);
    }
}
