/*
 * Moves the VerifyCodePopup's shared focusImage onto any of its four views when that view gains
 * focus; losing focus is ignored.
 */
package com.welvevel.lottery.popup;

import android.view.View;

class VerifyFocusListener implements View.OnFocusChangeListener {
    final VerifyCodePopup popup;

    VerifyFocusListener(VerifyCodePopup popup) {
        this.popup = popup;

    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus)
            popup.focusImage.setPos(view);
    }
}
