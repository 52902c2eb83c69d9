/*
 * Animates the arena's leftArrow toward one of the two odds views, passing a duration argument of
 * 200 together with the activity's focus state, arrow offset and scroll target.
 */
package com.welvevel.lottery.activity;

import android.os.Handler;
import android.os.Message;

import com.welvevel.lottery.util.ViewHelper;

class GuessArenaHandler extends Handler {
    final GuessArenaActivity activity;

    GuessArenaHandler(GuessArenaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A message with what 0 targets selectedView; every other value targets leftView.
        if (msg.what == 0) {
            ViewHelper.animateWithPoint(activity.leftArrow, activity.selectedView, activity.focusState, 200,
                    activity.arrowOffset, activity.scrollTarget);

        } else {
            ViewHelper.animateWithPoint(activity.leftArrow, activity.leftView, activity.focusState, 200,
                    activity.arrowOffset, activity.scrollTarget);
        }
    }
}
