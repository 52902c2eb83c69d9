/*
 * Handles the two outcomes of the login popup for MyAccountActivity. A login goes straight to
 * loginWithPassword. A cancel opens a new register popup whose submit goes through
 * BindSubmitCallback to register.
 */
package com.welvevel.lottery.activity;

import com.welvevel.lottery.popup.LoginListener;

class BindPopupCallback implements LoginListener {
    final MyAccountActivity activity;

    BindPopupCallback(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        // Any earlier registerPopup is dropped without being dismissed. The check below then
        // always builds a new one.
        if (this.activity.registerPopup != null) {
            this.activity.registerPopup = null;
        }
        if (this.activity.registerPopup == null) {
            this.activity.registerPopup = new LoginPopup(this.activity, this.activity);
            this.activity.registerPopup.setCallback(new BindSubmitCallback(this));
            this.activity.registerPopup.showAtCenter(this.activity.loggedInLayout);
        }
    }

    @Override
    public void onLogin(String phone, String password) {
        this.activity.loginWithPassword(phone, password);
    }
}
