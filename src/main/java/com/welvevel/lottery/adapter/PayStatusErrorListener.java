/*
 * Error path for the second order's status poll: while orderNumberSecond is still set, it reposts
 * secondPollTask on the adapter's handler after pollDelay, so a cleared number stops the retries.
 */
package com.welvevel.lottery.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PayStatusErrorListener implements Response.ErrorListener {

    final PayStatusPoller2 owner;

    PayStatusErrorListener(PayStatusPoller2 payStatusPoller2) {
        this.owner = payStatusPoller2;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        if (owner.owner.orderNumberSecond != null)
            owner.owner.handler.postDelayed(owner.owner.secondPollTask,
                    owner.owner.pollDelay);
    }
}
