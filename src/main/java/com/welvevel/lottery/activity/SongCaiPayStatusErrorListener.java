package com.welvevel.lottery.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SongCaiPayStatusErrorListener implements Response.ErrorListener {

    final SongCaiPayStatusPollRunnable task;

    SongCaiPayStatusErrorListener(SongCaiPayStatusPollRunnable task) {
        this.task = task;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Retry after retryDelayMs only while order one is still pending; a cleared key ends
        // polling.
        if (task.activity.pendingKeyOne != null) {
            task.activity.handler.postDelayed(task.activity.payRetryOne, task.activity.retryDelayMs);
        }
    }
}
