/*
 * Passes the second order's status response body straight to the adapter's handlePayStatus, the
 * same handler the first order's responses use.
 */
package com.welvevel.lottery.adapter;

import com.android.volley.Response;

class PayStatusResponseListener implements Response.Listener<String> {

    final PayStatusPoller2 owner;

    PayStatusResponseListener(PayStatusPoller2 payStatusPoller2) {
        this.owner = payStatusPoller2;
    }

    @Override
    public void onResponse(String s) {
        owner.owner.handlePayStatus(s);
    }
}
