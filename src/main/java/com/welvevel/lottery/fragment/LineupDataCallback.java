/*
 * Receives lineup data for the lineup fragment. A successful response replaces the contents of
 * allPlayers and triggers fillLineup, while cache hits and failures are only logged and leave the
 * current lineup in place.
 */
package com.welvevel.lottery.fragment;

import android.util.Log;

import com.welvevel.lottery.api.ResponseStatusListener;
import com.welvevel.lottery.bean.SportsmanBean;

//直播
class LineupDataCallback implements ResponseStatusListener {

    final LiveLineupFragment fragment;

    LineupDataCallback(final LiveLineupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCacheHit(final Object o) {
        Log.d("dbg", "getCacheResult: ");
    }

    @Override
    public void onFailure(final Object o) {
        Log.d("dbg", "getResponseFail: ");
    }

    @Override
    public void onSuccess(final Object o) {
        SportsmanBean response = (SportsmanBean) o;
        if (response != null) {
            // Clearing first means the lineup never mixes players from two responses.
            fragment.allPlayers.clear();
            fragment.allPlayers.addAll(response.getData());
            if (fragment.allPlayers != null) {
                fragment.fillLineup();
            }
        }
    }
}
