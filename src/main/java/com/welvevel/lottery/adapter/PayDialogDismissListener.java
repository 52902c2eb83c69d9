/*
 * Stops payment-status polling when the QR payment dialog closes by removing both pending poll
 * runnables from the adapter's handler, so no further status checks fire.
 */
package com.welvevel.lottery.adapter;

import android.content.DialogInterface;

class PayDialogDismissListener implements DialogInterface.OnDismissListener
{
    final RecommendAdapter recommendAdapter;

    PayDialogDismissListener(RecommendAdapter adapter) {
        recommendAdapter = adapter;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        recommendAdapter.handler.removeCallbacks(recommendAdapter.firstPollTask);
        recommendAdapter.handler.removeCallbacks(recommendAdapter.secondPollTask);
    }
}
