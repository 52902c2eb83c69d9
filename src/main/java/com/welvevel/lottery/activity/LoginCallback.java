/*
 * Handles the answer to a password login on MyAccountActivity. A response without userKey is a
 * failure, and its message is toasted. With userKey, an account with no phone number is kept in
 * userInfo and sent to the captcha dialog to bind one. An account that has a number is cached as
 * logged in, shown and reported.
 */
package com.welvevel.lottery.activity;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.welvevel.lottery.api.ResponseStatusListener;
import com.welvevel.lottery.bean.UseInfoBean;
import com.welvevel.lottery.util.DataCache;
import com.welvevel.lottery.util.LogUtil;
import com.welvevel.lottery.util.LoginReporter;

class LoginCallback implements ResponseStatusListener {
    final MyAccountActivity activity;
    final String phone;

    LoginCallback(MyAccountActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onCacheHit(Object obj) {
    }

    @Override
    public void onSuccess(Object obj) {
        if (obj != null) {
            UseInfoBean bean = (UseInfoBean) obj;
            LogUtil.i("MyAccountActivity",  "登陆请求回来的数据是"+bean.toString());
            if (bean != null) {
                // An empty userKey marks a failed login, whatever else the bean holds.
                if (!TextUtils.isEmpty(bean.userKey)) {
                    // A null or whitespace-only mobile counts as no phone. The dialog's callbacks
                    // take userKey and userId from userInfo, so userInfo is set before the dialog
                    // opens.
                    if (bean.userMobile == null || bean.userMobile.trim().equals("")) {
                        this.activity.userInfo = bean;
                    	this.activity.showCaptchaDialog(this.phone);
                    } else {
                        // On this path the bean is cached under "islogin" at once. The bind path
                        // caches only after the bind succeeds.
                        DataCache.getInstance(this.activity).put("islogin", bean);
                        this.activity.showUserInfo(bean);
                        LoginReporter.report(this.activity, bean.userId, "1", bean.userName);
                    }
                } else {
                    Toast.makeText(this.activity, bean.errorMsg, Toast.LENGTH_SHORT).show();
                }
            }
            // Logged for every non-null answer, whether it succeeded or not.
            Log.i("MyAccountActivity", bean.toString());
        }
    }

	@Override
	public void onFailure(Object errorBean) {

	}
}
