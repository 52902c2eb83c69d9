/*
 * Runs as a job submitted by UserCenterFragment. It fetches a login token, hashes it into a key,
 * asks the fragment for the check URL and queues a GET request whose listeners call back into the
 * fragment. The request is stored in the fragment's updateRequest so the fragment can cancel it on
 * pause or before a new check.
 */
package com.welvevel.lottery.fragment;

import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.welvevel.lottery.bean.TokenBean;
import com.welvevel.lottery.util.LoginReporter;
import com.welvevel.lottery.util.Md5Utils;

class UpdateCheckTask implements Runnable {
    final UserCenterFragment fragment;

    final RequestQueue queue;

    UpdateCheckTask(UserCenterFragment fragment, RequestQueue queue) {
        this.fragment = fragment;
        this.queue = queue;
    }

    @Override
    public void run() {
        String s = LoginReporter.fetchToken();
        // A null or empty token string parses to null, and then no request is made and nothing is
        // shown.
        TokenBean baseBean = new Gson().fromJson(s, TokenBean.class);
        if (baseBean != null) {
            // The key is the MD5 hex of the token wrapped in a fixed prefix and suffix.
            String md5 = Md5Utils.md5Hex("SALT_PREFIX_PLACEHOLDER" + baseBean.data.token + "SALT_SUFFIX_PLACEHOLDER");
            if (md5 != null) {
                String url = fragment.buildUpdateUrl(fragment.getActivity(), md5);
                fragment.updateRequest = new StringRequest(Request.Method.GET,
                        url,
                        new UpdateCheckResponseListener(this),
                        new UpdateCheckErrorListener(this));
                // Sets a 5000 ms timeout and one retry. A backoff multiplier of 1 keeps the
                // retry's timeout at the same 5000 ms.
                fragment.updateRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1));
                queue.add(fragment.updateRequest);
            } else {
                Toast.makeText(fragment.getActivity(), "请稍后再试", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
