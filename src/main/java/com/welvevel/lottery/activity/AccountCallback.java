/*
 * Forwards the verify-code dialog to MyAccountActivity: asking for a code sends one to the phone,
 * and submitting binds the phone with the code. Both read activity.userInfo, so it must be set
 * before either one fires.
 */
package com.welvevel.lottery.activity;

import com.welvevel.lottery.popup.VerifyCodeListener;

class AccountCallback implements VerifyCodeListener {
    final MyAccountActivity activity;

    AccountCallback(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCodeRequested(String phone) {
        this.activity.sendCheckCode(this.activity.userInfo.userKey, phone);
    }

    @Override
    public void onSubmit(String phone, String code) {
        this.activity.bindPhone(phone, code, this.activity.userInfo.userId, this.activity.userInfo.userKey);
    }
}
