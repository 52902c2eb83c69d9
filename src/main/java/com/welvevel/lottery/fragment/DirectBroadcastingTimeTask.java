package com.welvevel.lottery.fragment;

import com.welvevel.lottery.util.DateUtils;

import java.util.Date;

//赛程轮询
class DirectBroadcastingTimeTask implements Runnable {
    final DirectBroadcastingFragment fragment;

    DirectBroadcastingTimeTask(final DirectBroadcastingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Polling does nothing until the fragment has a match adapter; each request is for today's
        // date.
        if (fragment.matchAdapter != null) {
            fragment.requestPlayList(DateUtils.formatDate(new Date(System.currentTimeMillis())));
        }
    }
}
