/*
 * Fetches the login token, derives an MD5 sign from it and hands it to
 * StartActivityTokenPostRunnable on the UI thread. That runnable either requests the ad or
 * schedules the start.
 */
package com.welvevel.lottery.activity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.welvevel.lottery.bean.TokenBean;
import com.welvevel.lottery.util.LoginReporter;
import com.welvevel.lottery.util.Md5Utils;

class StartActivityTokenRunnable implements Runnable {

    final StartActivity activity;

    StartActivityTokenRunnable(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String tokenJson = LoginReporter.fetchToken();
        TokenBean tokenBean = null;
        // Malformed JSON is printed and treated like no token, so the splash still moves on.
        try {
            tokenBean = new Gson().fromJson(tokenJson, TokenBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        // Without a token no ad request is made: the post runnable gets a null sign and only
        // schedules the start.
        if (tokenBean != null) {
            // The token sits between fixed prefix and suffix strings before hashing, and the hex
            // digest becomes the sign.
            String signSource = "<SIGN_SALT_PREFIX>" + tokenBean.data.token + "<SIGN_SALT_SUFFIX>";
            String encryptedSign = Md5Utils.md5Hex(signSource);
            activity.runOnUiThread(new StartActivityTokenPostRunnable(this, encryptedSign));
        } else {
            activity.runOnUiThread(new StartActivityTokenPostRunnable(this, null));
        }
    }
}
