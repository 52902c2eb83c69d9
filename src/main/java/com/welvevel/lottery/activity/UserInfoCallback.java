/*
 * Handles the answer to a register request on MyAccountActivity. With no userKey, the server's
 * message is toasted. Otherwise the new account becomes userInfo, the register popup closes, and
 * the captcha dialog opens for the phone captured at construction.
 */
package com.welvevel.lottery.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.welvevel.lottery.api.ResponseStatusListener;
import com.welvevel.lottery.bean.UseInfoBean;

class UserInfoCallback implements ResponseStatusListener {
    final MyAccountActivity activity;
    final String phone;

    UserInfoCallback(MyAccountActivity activity, String phone) {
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
            // An empty userKey marks a failed registration, whatever else the bean holds.
            if (TextUtils.isEmpty(bean.userKey)) {
                Toast.makeText(this.activity, bean.errorMsg, Toast.LENGTH_SHORT).show();
                return;
            }
            // userInfo is stored before the captcha dialog opens, because its callbacks read
            // userKey and userId from it. registerPopup must be non-null here.
            this.activity.userInfo = bean;
            this.activity.registerPopup.dismiss();
            this.activity.showCaptchaDialog(this.phone);
        }
    }

	@Override
	public void onFailure(Object errorBean) {

	}
}
