/*
 * Handles the card-event response of the statistics screen. It stores the events in cardData and
 * then starts the technical-statistics request. It carries the match id, status and start time it
 * was built with, so the second request asks about the same match.
 */
package com.welvevel.lottery.fragment;

import android.util.Log;

import com.welvevel.lottery.api.ResponseStatusListener;
import com.welvevel.lottery.bean.RedAdnYellowCardBean;

class StatisticCardResponseListener implements ResponseStatusListener {

    final StatisticFragment fragment;
    final String matchId;
    final String status;
    final String startTime;

    StatisticCardResponseListener(StatisticFragment fragment, String matchId, String status, String startTime) {
        this.fragment = fragment;
        this.matchId = matchId;
        this.status = status;
        this.startTime = startTime;
    }

    @Override
    public void onSuccess(Object result) {
        RedAdnYellowCardBean redAdnYellowCardBean = (RedAdnYellowCardBean) result;
        if (redAdnYellowCardBean != null) {
            fragment.cardData.clear();
            // The second request starts only after cardData is filled, so the statistics listener
            // sees the cards when it builds its adapter.
            fragment.cardData.addAll(redAdnYellowCardBean.getData());
            fragment.requestStatisticData(matchId, status, startTime);
        }
    }

    @Override
    public void onFailure(Object result) {
        Log.d("statistic_debug", "getResponseFail: ");
        // A failed card request still fetches the statistics, which are then shown with no card
        // data. A cache hit only logs and starts nothing.
        fragment.requestStatisticData(matchId, status, startTime);
    }

    @Override
    public void onCacheHit(Object result) {
        Log.d("statistic_debug", "getCacheResult: ");
    }
}
