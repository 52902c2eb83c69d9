package com.welvevel.lottery.activity;

import com.android.volley.Response;

class SongCaiPayStatusSuccessListener implements Response.Listener<String> {

    final SongCaiPayStatusPollRunnable task;

    SongCaiPayStatusSuccessListener(SongCaiPayStatusPollRunnable task) {
        this.task = task;
    }

    /**
     * Result goes to handlePayResponse, the same handler the second poller uses.
     */
    @Override
    public void onResponse(String result) {
        task.activity.handlePayResponse(result, task);
    }
}
