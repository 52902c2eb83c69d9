/*
 * Callback that carries the entered phone number and password to whoever handles the login.
 */
package com.welvevel.lottery.activity;

/**
 * Receives phone and password only after LoginPopup's input checks pass.
 */
interface LoginSubmitListener {
    void onLogin(String phone, String password);
}
