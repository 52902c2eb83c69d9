/*
 * Turns a match-event response into the paged goal list the fragment shows. It keeps only GOAL,
 * PENALTY and HEAD events, splits them into pages of four in pageMap and resets currentPage. It
 * then leaves just the first page in cards for cardAdapter. Failures and cache hits are only
 * logged.
 */
package com.welvevel.lottery.fragment;

import android.util.Log;

import com.welvevel.lottery.api.ResponseStatusListener;
import com.welvevel.lottery.bean.RedAdnYellowCardBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class MatchEventResponseListener implements ResponseStatusListener {

    final DirectBroadcastingFragment fragment;

    MatchEventResponseListener(DirectBroadcastingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {

        RedAdnYellowCardBean redAdnYellowCardBean = (RedAdnYellowCardBean) result;
        // A null result leaves the current list and pages untouched.
        if (redAdnYellowCardBean != null) {
            // cards is reused three times: first as the filtered list, then emptied into pages,
            // then refilled with page 0.
            fragment.cards.clear();
            for (int i = 0; i < redAdnYellowCardBean.getData().size(); i++) {
                RedAdnYellowCardBean.DataBean dataBean = redAdnYellowCardBean.getData().get(i);
                if (dataBean.getEvent().equals("GOAL") || dataBean.getEvent().equals("PENALTY") || dataBean.getEvent().equals("HEAD")) {
                    fragment.cards.add(dataBean);
                }
            }

            // split the goal events into pages of four; the new match's first page shows
            fragment.pageMap = new HashMap<>();
            fragment.currentPage = 0;
            if (fragment.cards.size() != 0) {
                // Page count rounds up, so 9 events give 9 / 4 + 1 = 3 pages and 8 events give
                // exactly 2.
                if (fragment.cards.size() % 4 != 0) {
                    fragment.pageCount = fragment.cards.size() / 4 + 1;
                } else {
                    fragment.pageCount = fragment.cards.size() / 4;
                }
                for (int i = 0; i < fragment.pageCount; i++) {
                    List<RedAdnYellowCardBean.DataBean> list = new ArrayList<>();
                    for (int j = 0; j < 4; j++) {
                        // Each pass takes from the front of cards, so 9 events become pages of 4,
                        // 4 and 1. cards is empty before page 0 is added back.
                        if (fragment.cards.size() > 0) {
                            list.add(fragment.cards.get(0));
                            fragment.cards.remove(0);
                        }
                    }
                    fragment.pageMap.put(i, list);
                }
                fragment.cards.addAll(fragment.pageMap.get(0));
                fragment.cardAdapter.notifyDataSetChanged();
            } else {
                // With no goals the list is cleared and the adapter refreshed, so an earlier
                // match's events disappear.
                fragment.cards.clear();
                fragment.cardAdapter.notifyDataSetChanged();
            }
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
