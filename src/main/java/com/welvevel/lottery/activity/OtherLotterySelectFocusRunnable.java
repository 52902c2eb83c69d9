package com.welvevel.lottery.activity;

class OtherLotterySelectFocusRunnable implements Runnable {

    final OtherLotteryActivity activity;

    OtherLotterySelectFocusRunnable(OtherLotteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Games 11 and 13 always refocus the list; others only when rightPosition is not already 1.
        if (activity.lotteryType == 13 || activity.lotteryType == 11 || activity.rightPosition != 1) {
            activity.issueListView.requestFocus();
            activity.rightPosition = 1;
            activity.issueListView.setSelection(activity.lastSelPosition);
        }
    }
}
