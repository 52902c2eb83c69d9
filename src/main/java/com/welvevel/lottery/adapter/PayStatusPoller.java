/*
 * Checks the payment status of the adapter's first order number by sending a GET through a lazily
 * created Volley queue. The reply goes to the two listeners it passes. Nothing is sent when no
 * order number is pending.
 */
package com.welvevel.lottery.adapter;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

class PayStatusPoller implements Runnable
{
    final RecommendAdapter recommendAdapter;

    PayStatusPoller(RecommendAdapter adapter) {
        recommendAdapter = adapter;
    }

    @Override
    public void run()
    {
        if (recommendAdapter.requestQueue == null)
        {
            recommendAdapter.requestQueue = Volley.newRequestQueue(recommendAdapter.context.getApplicationContext());
        }
        // A null order number means no order was created or payment already succeeded.
        if (recommendAdapter.orderNumber != null) {
            String url = "http://api.lottery.example/index.php/api/Index/getpaystatus?ordernumber="
                    + recommendAdapter.orderNumber;
            final StringRequest request = new StringRequest(Request.Method.GET, url,
                    new LotteryResponseListener(this), new LotteryErrorListener(this));
            recommendAdapter.requestQueue.add(request);
        }
    }
}
