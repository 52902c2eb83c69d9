package com.welvevel.lottery.activity;

class OtherLotteryResetFocusRunnable implements Runnable {

    final OtherLotteryActivity activity;

    OtherLotteryResetFocusRunnable(OtherLotteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Clear shouldPostReset first, then focus the list and select its first row.
        activity.shouldPostReset = false;
        activity.issueListView.requestFocus();
        activity.issueListView.setSelection(0);
    }
}
