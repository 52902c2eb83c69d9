/*
 * Passes any non-null trend answer straight to showTrendData. A null answer, a failure or a cache
 * hit changes nothing.
 */
package com.welvevel.lottery.activity;

import com.welvevel.lottery.api.ResponseStatusListener;

class OtherLotteryDataCallback implements ResponseStatusListener {

    final OtherLotteryActivity activity;

    OtherLotteryDataCallback(OtherLotteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        if (response != null) {
            activity.showTrendData(response);
        }
    }

    @Override
    public void onFailure(Object response) {

    }

    @Override
    public void onCacheHit(Object response) {

    }
}
