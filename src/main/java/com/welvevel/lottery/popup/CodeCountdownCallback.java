/*
 * Handles each tick that CodeCountdownTask posts and drives the get-code button of VerifyCodePopup
 * through a 90-second countdown. It shows the seconds left and keeps the button disabled until the
 * count ends.
 */
package com.welvevel.lottery.popup;

import android.os.Handler;
import android.os.Message;

class CodeCountdownCallback implements Handler.Callback {
    final VerifyCodePopup popup;

    CodeCountdownCallback(VerifyCodePopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                // Each tick shows the count and then decrements it, so the label runs 90s, 89s and
                // so on down to 1s, and the next tick finds 0.
                if (popup.countdownSeconds > 0) {
                    if (popup.getCodeButton != null) {
                        popup.getCodeButton.setText(popup.countdownSeconds + "s重新获取");
                        popup.countdownSeconds--;
                        popup.codeRequestEnabled = false;
                        popup.getCodeButton.setEnabled(false);
                    }
                } else {
                    // At zero the timer is cancelled and dropped, and the count goes back to 90 so
                    // the next request starts a fresh countdown.
                    popup.countdownTimer.cancel();
                    popup.countdownTimer = null;
                    popup.countdownTask = null;
                    popup.codeRequestEnabled = true;
                    popup.countdownSeconds = 90;
                    popup.getCodeButton.setText("重新获取");
                    popup.getCodeButton.setEnabled(true);
                }
                break;
        }
        return false;
    }
}
