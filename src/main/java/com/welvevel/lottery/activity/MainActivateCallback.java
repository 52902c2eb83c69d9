/*
 * Handles the activation response. A status of 1 stores "No" under "isFirstCome" in DataCache. Any
 * other status, and every failure or cache hit, leaves the cache unchanged.
 */
package com.welvevel.lottery.activity;

import com.welvevel.lottery.api.ResponseStatusListener;
import com.welvevel.lottery.bean.ActivateBean;
import com.welvevel.lottery.util.DataCache;

class MainActivateCallback implements ResponseStatusListener {
    final MainActivity activity;

    MainActivateCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        ActivateBean bean = (ActivateBean) o;
        if (bean.status == 1) {
            DataCache.getInstance(activity).put("isFirstCome", "No");
        }
    }

    @Override
    public void onFailure(Object o) {

    }

    @Override
    public void onCacheHit(Object o) {

    }
}
