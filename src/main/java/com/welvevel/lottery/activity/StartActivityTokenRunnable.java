package com.welvevel.lottery.activity;

import com.google.gson.Gson;
import com.welvevel.lottery.bean.TokenBean;
import com.welvevel.lottery.util.LoginReporter;
import com.welvevel.lottery.util.Md5Utils;

/**
 * Same sign step as SongCai: MD5 of the token between a fixed prefix and suffix, handed to the UI
 * thread.
 */
class StartActivityTokenRunnable implements Runnable {

    final StartActivity activity;

    StartActivityTokenRunnable(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String tokenBean = LoginReporter.fetchToken();
        TokenBean tokenUtil = new Gson().fromJson(tokenBean, TokenBean.class);
        // A null parse result stops here, so no ad request is made.
        if (tokenUtil != null) {
            String signSource = "<SIGN_SALT_PREFIX>" + tokenUtil.data.token + "<SIGN_SALT_SUFFIX>";
            String encryptedSign = Md5Utils.md5Hex(signSource);
            activity.runOnUiThread(new StartActivityTokenPostRunnable(this, encryptedSign));
        }
    }
}
