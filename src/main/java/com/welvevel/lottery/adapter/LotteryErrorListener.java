/*
 * When an order-status request fails, this retries: while the adapter still holds an orderNumber,
 * it reposts firstPollTask on the adapter's handler after pollDelay, so clearing orderNumber ends
 * the retries.
 */
package com.welvevel.lottery.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 查询失败
 */
class LotteryErrorListener implements Response.ErrorListener {

    final PayStatusPoller owner;

    LotteryErrorListener(PayStatusPoller payStatusPoller) {
        this.owner = payStatusPoller;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        if (owner.recommendAdapter.orderNumber != null)
            owner.recommendAdapter.handler.postDelayed(owner.recommendAdapter.firstPollTask,
                    owner.recommendAdapter.pollDelay);
    }
}
