/*
 * Handles the answer to a phone-binding request. The server's message is toasted, and only on the
 * exact success text is the user cached under "islogin", the captcha dialog closed, the account
 * shown and the login reported. Cache hits and failures are ignored.
 */
package com.welvevel.lottery.activity;

import android.util.Log;
import android.widget.Toast;

import com.welvevel.lottery.api.ResponseStatusListener;
import com.welvevel.lottery.bean.UseInfoBean;
import com.welvevel.lottery.util.DataCache;
import com.welvevel.lottery.util.LoginReporter;

class BindSuccessCallback implements ResponseStatusListener {
    final MyAccountActivity activity;

    BindSuccessCallback(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCacheHit(Object obj) {
    }

    @Override
    public void onSuccess(Object obj) {
        if (obj != null) {
            UseInfoBean bean = (UseInfoBean) obj;
            if (bean != null) {
                // The toast appears for any non-null answer, so failure messages are shown as
                // well.
                Toast.makeText(this.activity, bean.errorMsg, Toast.LENGTH_SHORT).show();
            }
            // Success is recognised only by an exact match of errorMsg.
            if ("绑定成功".equals(bean.errorMsg)) {
                // The activity's userInfo is cached, not the response bean. The report below,
                // though, takes userId and userName from the bean.
                DataCache.getInstance(this.activity).put("islogin", this.activity.userInfo);
                this.activity.captchaDialog.dismiss();
                this.activity.showUserInfo(this.activity.userInfo);
                LoginReporter.report(this.activity, bean.userId, "1", bean.userName);
                Log.i("MyAccountActivity", bean.toString());
            }
        }
    }

	@Override
	public void onFailure(Object errorBean) {

	}
}
