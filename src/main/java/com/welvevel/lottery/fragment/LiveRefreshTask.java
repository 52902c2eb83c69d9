/*
 * Timer task that, on each tick, re-requests the text commentary and the match events for one
 * match, using the id, status and start time fixed at construction. Both requests are posted to
 * the activity's UI thread because the timer runs on its own thread.
 */
package com.welvevel.lottery.fragment;

import java.util.TimerTask;

//定时刷新文字直播和事件数据
class LiveRefreshTask extends TimerTask {

    final LiveFragment fragment;
    final String matchId;
    final String status;
    final String startTime;

    LiveRefreshTask(final LiveFragment fragment, final String matchId, final String status, final String startTime) {
        this.fragment = fragment;
        this.matchId = matchId;
        this.status = status;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        fragment.getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                fragment.requestTextLive(matchId);
                fragment.requestCardStats(matchId, status, startTime);
            }
        });
    }
}
