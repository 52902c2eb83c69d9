/*
 * Fetches a login token, hashes it with MD5 between fixed prefix and suffix strings, and passes
 * the sign to the UI thread, which requests payment.
 */
package com.welvevel.lottery.activity;

import android.util.Log;

import com.google.gson.Gson;
import com.welvevel.lottery.bean.TokenBean;
import com.welvevel.lottery.util.LoginReporter;
import com.welvevel.lottery.util.Md5Utils;

class SongCaiTokenRunnable implements Runnable {

    final SongCaiActivity activity;

    SongCaiTokenRunnable(SongCaiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String tokenBean = LoginReporter.fetchToken();
        // A null parse result skips the request entirely. Malformed JSON is not caught here, so a
        // JsonSyntaxException leaves run.
        TokenBean tokenUtil = new Gson().fromJson(tokenBean, TokenBean.class);
        if (tokenUtil != null) {
            Log.d(activity.logTag, "run: token received");
            String signMd5 = Md5Utils.md5Hex("<SIGN_SALT_PREFIX>" + tokenUtil.data.token + "<SIGN_SALT_SUFFIX>");
            activity.runOnUiThread(new SongCaiTokenPostRunnable(this, signMd5));
        }
    }
}
