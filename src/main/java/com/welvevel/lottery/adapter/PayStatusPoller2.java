/*
 * Runnable that polls the payment status of the adapter's second order number by sending a GET
 * request; the response body goes to handlePayStatus, and a failure schedules another attempt.
 */
package com.welvevel.lottery.adapter;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

class PayStatusPoller2 implements Runnable {

    final RecommendAdapter owner;

    PayStatusPoller2(RecommendAdapter recommendAdapter) {
        this.owner = recommendAdapter;
    }

    @Override
    public void run() {
        // The Volley queue is created once, lazily, with the application context, and stored on
        // the adapter so later polls reuse it.
        if (owner.requestQueue == null) {
            owner.requestQueue = Volley
                    .newRequestQueue(owner.context.getApplicationContext());
        }

        if (owner.orderNumberSecond != null) {
            StringRequest stringRequest = new StringRequest(Request.Method.GET,
                    "http://pay-api.example/index.php/api/Index/getpaystatus?ordernumber=" + owner.orderNumberSecond,
                    new PayStatusResponseListener(this), new PayStatusErrorListener(this));
            owner.requestQueue.add(stringRequest);
        }
    }
}
