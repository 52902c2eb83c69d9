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
        // Retry after retryDelayMs only while order one is still pending; a cleared key or a
        // closed dialog ends polling.
        if (task.activity.pendingKeyOne != null) {
            task.activity.schedulePayPoll(task);
        }
    }
}
