/*
 * Fetches a token on a pooled background thread and parses it with Gson. It builds an MD5
 * signature from the token wrapped in fixed prefix and suffix text, then posts that signature to
 * the UI thread, where the payment request continues.
 */
package com.welvevel.lottery.adapter;

import android.app.Activity;

import com.google.gson.Gson;
import com.welvevel.lottery.bean.TokenBean;
import com.welvevel.lottery.bean.UseInfoBean;
import com.welvevel.lottery.util.LoginReporter;
import com.welvevel.lottery.util.Md5Utils;

class TokenFetchTask implements Runnable {
    final RecommendAdapter outerAdapter;
    final int index;
    final UseInfoBean bean;

    TokenFetchTask(RecommendAdapter outerAdapter, int index, UseInfoBean bean) {
        this.outerAdapter = outerAdapter;
        this.index = index;
        this.bean = bean;
    }

    @Override
    public void run() {
        String str = LoginReporter.fetchToken();
        Gson gson = new Gson();
        TokenBean tokenBean = gson.fromJson(str, TokenBean.class);
        // A null parse result means no request is made and the user sees nothing.
        if(tokenBean != null) {
            final String salt = "SIGN_PREFIX_PLACEHOLDER";
            String sign = Md5Utils.md5Hex(salt + tokenBean.data.token + "SIGN_SUFFIX_PLACEHOLDER");
            ((Activity)outerAdapter.context).runOnUiThread(new PayCallbackTask(this, sign));
        }
    }
}
