/*
 * Runs on the UI thread, through runOnUiThread, and submits activation with the activity's MAC
 * address and the hashed token.
 */
package com.welvevel.lottery.activity;

class MainTokenUiRunnable implements Runnable {
    final MainTokenRunnable parent;
    final String token;

    MainTokenUiRunnable(MainTokenRunnable parent, String token) {
        this.parent = parent;
        this.token = token;
    }

    @Override
    public void run() {
        if (token != null) {
            parent.activity.submitActivation(parent.activity.getMacAddress(), token);
        }
    }
}
