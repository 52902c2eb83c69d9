/*
 * Opens MainActivity and finishes the splash, so pressing back does not return to it.
 */
package com.welvevel.lottery.activity;

import android.content.Intent;

class StartActivityNavigateRunnable implements Runnable {

    final StartActivity activity;

    StartActivityNavigateRunnable(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
    }
}
