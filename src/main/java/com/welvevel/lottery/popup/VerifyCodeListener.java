/*
 * Callbacks from VerifyCodePopup for submitting a code and for requesting a code for a phone.
 */
package com.welvevel.lottery.popup;

/**
 * 验证码弹窗回调
 */
public interface VerifyCodeListener {
    public void onSubmit(String phone, String code);
    public void onCodeRequested(String phone);
}
