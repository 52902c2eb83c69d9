/*
 * Moves focus to the fragment's textPrevButton when run; because it touches a view, it must run on
 * the UI thread.
 */
package com.welvevel.lottery.fragment;

//直播
class LiveFocusRunnable implements Runnable {

    final LiveFragment fragment;

    LiveFocusRunnable(final LiveFragment liveFragment) {
        this.fragment = liveFragment;
    }

    @Override
    public void run() {
        fragment.textPrevButton.requestFocus();
    }
}
