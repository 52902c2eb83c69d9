/*
 * Passes a checked phone and password from the register popup on to MyAccountActivity.register,
 * reaching the activity through the BindPopupCallback that created it.
 */
package com.welvevel.lottery.activity;

class BindSubmitCallback implements LoginSubmitListener {
    final BindPopupCallback parent;

    BindSubmitCallback(BindPopupCallback bindCallback) {
        this.parent = bindCallback;
    }

    @Override
    public void onLogin(String phone, String password) {
        this.parent.activity.register(phone, password);
    }
}
