/*
 * When run, gives focus to the titles tab strip of MyColorActivity. It keeps no state of its own.
 */
package com.welvevel.lottery.activity;

class ColorFocusRunnable implements Runnable {
    final MyColorActivity activity;

    ColorFocusRunnable(MyColorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.titles.requestFocus();
    }
}
