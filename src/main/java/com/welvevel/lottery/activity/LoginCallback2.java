package com.welvevel.lottery.activity;

/**
 * Receives phone and password only after LoginPopup's input checks pass.
 */
interface LoginCallback2 {
    void onLogin(String phone, String password);
}
