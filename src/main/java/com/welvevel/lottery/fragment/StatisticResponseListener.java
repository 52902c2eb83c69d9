/*
 * Completes the statistics screen. A successful statistics response replaces statisticData, and
 * when it has rows the fragment's percent bars are set and a fresh adapter over statistics and
 * cards is attached. Failures and cache hits are only logged.
 */
package com.welvevel.lottery.fragment;

import android.util.Log;

import com.welvevel.lottery.api.ResponseStatusListener;
import com.welvevel.lottery.bean.StatisticBean;

class StatisticResponseListener implements ResponseStatusListener {

    final StatisticFragment fragment;

    StatisticResponseListener(StatisticFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {

        StatisticBean statisticBean = (StatisticBean) result;
        if (statisticBean != null) {
            fragment.statisticData.clear();
            fragment.statisticData.addAll(statisticBean.getData());
            // An empty response creates no adapter, so nothing is shown if it is the first
            // response.
            if (fragment.statisticData != null && fragment.statisticData.size() > 0) {
                fragment.updatePercentBars();
                fragment.setupAdapter();
            }
            // The notify runs only when cards exist and an adapter has been built, either just now
            // or by an earlier response.
            if (fragment.cardData != null && fragment.cardData.size() > 0 && fragment.adapter != null) {
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailure(Object result) {
        Log.d("statistic_debug", "getResponseFail: ");
    }

    @Override
    public void onCacheHit(Object result) {
        Log.d("statistic_debug", "getCacheResult: ");
    }
}
