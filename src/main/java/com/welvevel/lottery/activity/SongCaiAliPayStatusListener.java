package com.welvevel.lottery.activity;

import com.android.volley.Response;

class SongCaiAliPayStatusListener implements Response.Listener<String> {

    final SongCaiAliPayPollRunnable task;

    SongCaiAliPayStatusListener(SongCaiAliPayPollRunnable task) {
        this.task = task;
    }

    /**
     * Shares handlePayResponse with slot one, so both orders' results go through one handler.
     */
    @Override
    public void onResponse(String result) {
        task.activity.handlePayResponse(result, task);
    }
}
