/*
 * Timer task that only posts message 0 to the popup's handler, so the button updates run on the
 * handler's thread and not on the timer thread.
 */
package com.welvevel.lottery.popup;

import java.util.TimerTask;

class CodeCountdownTask extends TimerTask {
    final VerifyCodePopup popup;

    CodeCountdownTask(VerifyCodePopup popup) {
        super();
        this.popup = popup;
    }

    @Override
    public void run() {
        popup.handler.sendEmptyMessage(0);
    }
}
