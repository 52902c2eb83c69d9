/*
 * Polls the payment status of the second pending order, pendingKeyTwo, with a Volley GET. The
 * status and error listeners decide whether to poll again.
 */
package com.welvevel.lottery.activity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

class SongCaiAliPayPollRunnable implements Runnable {

    final SongCaiActivity activity;

    SongCaiAliPayPollRunnable(SongCaiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The queue is created on first use and kept on the activity, so this poller and the
        // pendingKeyOne poller share it.
        if (activity.requestQueue == null) {
            activity.requestQueue = Volley.newRequestQueue(activity.getApplicationContext());
        }

        // With no second order pending, run queues nothing, which ends this polling loop.
        if (activity.pendingKeyTwo != null) {
            StringRequest stringRequest = new StringRequest
                    (Request.Method.GET, "https://lottery-api.example/index.php/api/Index/getpaystatus?ordernumber=" + activity.pendingKeyTwo, new SongCaiAliPayStatusListener(this), new SongCaiAliPayErrorListener(this));
            activity.requestQueue.add(stringRequest);
        }
    }
}
