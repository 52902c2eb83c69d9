/*
 * Steps rightPosition back by one and focuses that column child if it can take focus.
 */
package com.welvevel.lottery.activity;

class OtherLotteryPrevFocusRunnable implements Runnable {

    final OtherLotteryActivity activity;

    OtherLotteryPrevFocusRunnable(OtherLotteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The decrement happens even when the child is not focusable, so rightPosition still moves
        // left.
        activity.rightPosition--;
        if (activity.columnContainer.getChildAt(activity.rightPosition).isFocusable()) {
            activity.columnContainer.getChildAt(activity.rightPosition).requestFocus();
        }
    }
}
