/*
 * Gets the server-time response, parses its token, wraps it between two fixed strings, takes the
 * MD5 hex digest and passes the result to MainTokenUiRunnable on the UI thread.
 */
package com.welvevel.lottery.activity;

import com.google.gson.Gson;
import com.welvevel.lottery.bean.TokenBean;
import com.welvevel.lottery.util.Md5Utils;

class MainTokenRunnable implements Runnable {
    final MainActivity activity;

    MainTokenRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String response = activity.fetchServerTime();
        Gson gson = new Gson();
        TokenBean tokenBean = gson.fromJson(response, TokenBean.class);
        // Gson returns null for a null or empty response, and then nothing is posted.
        if (tokenBean != null) {
            String token = tokenBean.data.token;
            token = "YOUR_TOKEN_SALT_PREFIX" + token + "YOUR_TOKEN_SALT_SUFFIX";
            final String finalToken = Md5Utils.md5Hex(token);
            activity.runOnUiThread(new MainTokenUiRunnable(this, finalToken));
        }
    }
}
