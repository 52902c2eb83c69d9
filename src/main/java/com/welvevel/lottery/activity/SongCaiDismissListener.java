/*
 * Closing the dialog stops payment polling by removing both retry runnables, payRetryOne and
 * payRetryTwo, from the activity's handler.
 */
package com.welvevel.lottery.activity;

import android.content.DialogInterface;

class SongCaiDismissListener implements DialogInterface.OnDismissListener {

    final SongCaiActivity activity;

    SongCaiDismissListener(SongCaiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        activity.handler.removeCallbacks(activity.payRetryOne);
        activity.handler.removeCallbacks(activity.payRetryTwo);
    }
}
