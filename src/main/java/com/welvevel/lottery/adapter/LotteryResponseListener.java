/*
 * Logs the raw order-status response under the adapter's logTag, then hands the body unchanged to
 * the adapter's handlePayStatus.
 */
package com.welvevel.lottery.adapter;

import android.util.Log;

import com.android.volley.Response;

/**
 * 响应接听器,处理订单状态查询返回结果
 */
class LotteryResponseListener implements Response.Listener<String> {

    final PayStatusPoller owner;

    LotteryResponseListener(PayStatusPoller payStatusPoller) {
        this.owner = payStatusPoller;
    }

    @Override
    public void onResponse(String s) {
        Log.d(owner.recommendAdapter.logTag, "onResponse: " + s);
        owner.recommendAdapter.handlePayStatus(s);
    }
}
