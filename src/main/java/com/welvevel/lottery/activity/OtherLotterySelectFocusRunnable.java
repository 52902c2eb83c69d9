package com.welvevel.lottery.activity;

class OtherLotterySelectFocusRunnable implements Runnable {

    final OtherLotteryActivity activity;

    OtherLotterySelectFocusRunnable(OtherLotteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Games 11 and 13 always refocus the list; others only when focusIndex is not already 1.
        if (activity.gameId == 13 || activity.gameId == 11 || activity.focusIndex != 1) {
            activity.listView.requestFocus();
            activity.focusIndex = 1;
            activity.listView.setSelection(activity.selectedPosition);
        }
    }
}
