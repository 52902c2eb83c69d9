/*
 * Moves the LoginPopup's highlight image onto whichever field or button has just gained focus.
 * Losing focus does nothing.
 */
package com.welvevel.lottery.activity;

import android.view.View;

class PopupFocusListener implements View.OnFocusChangeListener {
    final LoginPopup popup;

    PopupFocusListener(LoginPopup loginPopup) {
        this.popup = loginPopup;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.popup.focusImage.setPos(v);
        }
    }
}
