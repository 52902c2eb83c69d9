package com.welvevel.lottery.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SongCaiAliPayErrorListener implements Response.ErrorListener {

    final SongCaiAliPayPollRunnable task;

    SongCaiAliPayErrorListener(SongCaiAliPayPollRunnable task) {
        this.task = task;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Reschedule payRetryTwo after retryDelayMs while pendingKeyTwo is set and the dialog
        // shows.
        if (task.activity.pendingKeyTwo != null) {
            task.activity.schedulePayPoll(task);
        }
    }
}
