/*
 * Replaces the fragment's match list with the play list from a successful response and refreshes
 * matchAdapter. A null result keeps the old matches. Failures and cache hits are only logged under
 * the fragment's type tag.
 */
package com.welvevel.lottery.fragment;

import android.util.Log;

import com.welvevel.lottery.api.ResponseStatusListener;
import com.welvevel.lottery.bean.PlayList;

class PlayListResponseListener implements ResponseStatusListener {

    final DirectBroadcastingFragment fragment;

    PlayListResponseListener(DirectBroadcastingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {

        PlayList playList = (PlayList) result;
        if (playList != null) {
            // Clearing before addAll stops entries from an earlier response from staying in the
            // list.
            fragment.matches.clear();
            fragment.matches.addAll(playList.getData());
            fragment.matchAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(Object result) {
        Log.d(fragment.type, "getResponseFail: ");
    }

    @Override
    public void onCacheHit(Object result) {
        Log.d(fragment.type, "getCacheResult: ");
    }
}
