/*
 * Puts focus back on the main tab-title strip and paints its selected title in the normal text
 * color.
 */
package com.welvevel.lottery.activity;

import android.widget.TextView;

class MainFocusRunnable implements Runnable {
    final MainActivity activity;

    MainFocusRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.focusTitles.requestFocus();

        ((TextView) activity.focusTitles.getCurrentSelected()).setTextColor(activity.normalTextColor);
    }
}
