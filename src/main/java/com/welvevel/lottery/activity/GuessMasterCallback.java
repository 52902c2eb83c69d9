/*
 * On code "0", appends the guess-master entries to the activity's guessList and refreshes
 * guessAdapter; failures and cache hits only write a debug log under panTag.
 */
package com.welvevel.lottery.activity;

import android.util.Log;

import com.welvevel.lottery.api.ResponseStatusListener;
import com.welvevel.lottery.bean.GuessMaster;

class GuessMasterCallback implements ResponseStatusListener {
    final GuessArenaActivity activity;

    GuessMasterCallback(GuessArenaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        GuessMaster guessMaster = (GuessMaster) o;
        if (guessMaster.getCode().equals("0")) {
            // addAll appends without clearing, so a repeated success adds the entries a second
            // time.
            activity.guessList.addAll(guessMaster.getData());
            activity.guessAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(Object o) {
        Log.d(activity.panTag, "getResponseFail: ");
    }

    @Override
    public void onCacheHit(Object o) {
        Log.d(activity.panTag, "getCacheResult: ");
    }
}
