package com.welvevel.lottery.fragment;

import com.welvevel.lottery.util.DateUtils;

import java.util.Date;
import java.util.TimerTask;

//赛程轮询
class DirectBroadcastingTimeTask extends TimerTask {
    final DirectBroadcastingFragment fragment;

    DirectBroadcastingTimeTask(final DirectBroadcastingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Timer tasks run off the main thread, so the request is handed to the activity's UI thread.
        fragment.getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Polling does nothing until the fragment has a match adapter; each request is for
                // today's date.
                if (fragment.matchAdapter != null) {
                    fragment.requestPlayList(DateUtils.formatDate(new Date(System.currentTimeMillis())));
                }
            }
        });
    }
}
