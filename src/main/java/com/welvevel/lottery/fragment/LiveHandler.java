/*
 * Handler bound to the live fragment. Its handleMessage only calls Handler's default handling, so
 * messages sent to it change nothing.
 */
package com.welvevel.lottery.fragment;

import android.os.Handler;
import android.os.Message;

//直播
class LiveHandler extends Handler {

    final LiveFragment fragment;

    LiveHandler(final LiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
    }
}
