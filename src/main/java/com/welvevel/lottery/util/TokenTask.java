/*
 * Gets a token response from LoginReporter, parses it into a TokenBean with Gson, and MD5-hashes
 * the token wrapped in fixed prefix and suffix strings. It then posts a TokenUiTask to the UI
 * thread, which sends that hash with the user id, state and user name. The context must be an
 * Activity, because the post goes through runOnUiThread.
 */
package com.welvevel.lottery.util;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.welvevel.lottery.bean.TokenBean;

final class TokenTask implements Runnable{
    final Context context;
    final String userId;
    final String state;
    final String userName;

    TokenTask(Context context, String userId, String state, String userName) {
        this.context = context;
        this.userId = userId;
        this.state = state;
        this.userName = userName;
    }

    @Override
    public void run( ) {
        String tokenSrc= LoginReporter.fetchToken();
        Gson gson=new Gson();
        TokenBean tokenBean=gson.fromJson(tokenSrc,TokenBean.class);
        // Gson returns null for a null or empty response, and in that case nothing is hashed or
        // sent.
        if(tokenBean!=null){
            String md5String="SIGN_PREFIX_PLACEHOLDER"+tokenBean.data.token+"SIGN_SUFFIX_PLACEHOLDER";
            final String rs= Md5Utils.md5Hex(md5String);
            ((Activity) context).runOnUiThread(new TokenUiTask(this,rs));

        }
    }
}
