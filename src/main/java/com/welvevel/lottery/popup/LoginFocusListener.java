/*
 * Moves the LoginPopup's shared FocusImageView onto whichever field or button gains focus; losing
 * focus is ignored.
 */
package com.welvevel.lottery.popup;

import android.view.View;

class LoginFocusListener implements View.OnFocusChangeListener {
    final LoginPopup popup;

    LoginFocusListener(LoginPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            popup.focusImage.setPos(view);
        }
    }
}
