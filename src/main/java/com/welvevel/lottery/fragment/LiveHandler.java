package com.welvevel.lottery.fragment;

import android.os.Handler;
import android.os.Message;

//直播
class LiveHandler extends Handler {

    final LiveFragment fragment;

    LiveHandler(final LiveFragment liveFragment1) {
        this.fragment = liveFragment1;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
    }
}
