/*
 * Sends a Volley GET for the first pending order's status. Answers go to
 * SongCaiPayStatusSuccessListener and errors to SongCaiPayStatusErrorListener; both hold this
 * runnable so it can be scheduled again.
 */
package com.welvevel.lottery.activity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

/**
 * Polls payment status for pendingKeyOne. Its answers reschedule it, as payRetryOne, through
 * schedulePayPoll.
 */
class SongCaiPayStatusPollRunnable implements Runnable {

    final SongCaiActivity activity;

    SongCaiPayStatusPollRunnable(SongCaiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Created with the application context, so the shared queue does not keep a reference to
        // the activity.
        if (activity.requestQueue == null) {
            activity.requestQueue = Volley.newRequestQueue(activity.getApplicationContext());
        }

        // Once pendingKeyOne is cleared no request is queued, which stops this polling loop.
        if (activity.pendingKeyOne != null) {
            StringRequest stringRequest = new StringRequest
                    (Request.Method.GET, "https://lottery-api.example/index.php/api/Index/getpaystatus?ordernumber=" + activity.pendingKeyOne, new SongCaiPayStatusSuccessListener(this), new SongCaiPayStatusErrorListener(this));
            activity.requestQueue.add(stringRequest);
        }
    }
}
