package com.welvevel.lottery.fragment;

import java.util.TimerTask;

//定时刷新文字直播和事件数据
class LiveRefreshTask extends TimerTask {

    final LiveFragment fragment;
    final String dataId;
    final String homeRegionName;
    final String visitingRegionName;

    /**
     * s is the match data id, and s1 and s2 are the home and visiting region names.
     */
    LiveRefreshTask(final LiveFragment liveFragment1, final String s, final String s1, final String s2) {
        this.fragment = liveFragment1;
        this.dataId = s;
        this.homeRegionName = s1;
        this.visitingRegionName = s2;
    }

    @Override
    public void run() {
        // Timer tasks run off the main thread, so both requests are handed to the activity's UI
        // thread.
        fragment.getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                fragment.requestTextLive(dataId);
                fragment.requestCardStats(dataId, homeRegionName, visitingRegionName);
            }
        });
    }
}
