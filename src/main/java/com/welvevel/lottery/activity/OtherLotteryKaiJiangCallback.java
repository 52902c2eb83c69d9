/*
 * Stores each non-null draw answer and then shows it; failures and cache hits are ignored.
 */
package com.welvevel.lottery.activity;

import com.welvevel.lottery.api.ResponseStatusListener;
import com.welvevel.lottery.bean.ConfigKaiJiangVo;

/**
 * Caches the draw under the issue number it was requested for (key), then passes it to
 * showKaiJiang.
 */
class OtherLotteryKaiJiangCallback implements ResponseStatusListener {

    final OtherLotteryActivity activity;
    /**
     * Issue number as text. It must parse as an int, because onSuccess turns it into the cache key
     * with Integer.valueOf.
     */
    final String key;

    OtherLotteryKaiJiangCallback(OtherLotteryActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void onSuccess(Object response) {
        if (response != null) {
            ConfigKaiJiangVo config = (ConfigKaiJiangVo) response;
            // A non-numeric key throws NumberFormatException here, before showKaiJiang runs, so
            // nothing is shown.
            activity.kaiJiangCache.put(Integer.valueOf(key), config);
            activity.showKaiJiang(config);
        }
    }

    @Override
    public void onFailure(Object response) {

    }

    @Override
    public void onCacheHit(Object response) {

    }
}
