/*
 * Turns a match-event response into pages for the live fragment's card list. Goal-type events are
 * moved ahead of the rest, and the combined list is cut into pages of twelve stored in cardPages
 * by page number. Afterwards cardList holds page 0 and cardPage is reset to it. Cache hits and
 * failures are only logged.
 */
package com.welvevel.lottery.fragment;

import android.util.Log;

import com.welvevel.lottery.api.ResponseStatusListener;
import com.welvevel.lottery.bean.RedAdnYellowCardBean;

//直播
class LiveCardDataCallback
        implements ResponseStatusListener {

    final LiveFragment fragment;

    LiveCardDataCallback(final LiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCacheHit(final Object o) {
        Log.d("dbg_goal", "getCacheResult: ");
    }

    @Override
    public void onFailure(final Object o) {
        Log.d("dbg_goal", "getResponseFail: ");
    }

    @Override
    public void onSuccess(final Object o) {
        RedAdnYellowCardBean response = (RedAdnYellowCardBean) o;
        if (response != null) {
            fragment.cardPage = 0;
            fragment.cardList.clear();
            java.util.List list = new java.util.ArrayList();
            //进球事件排在最前
            for (int i = 0; i < response.getData().size(); i++) {
                RedAdnYellowCardBean.DataBean item = response
                        .getData().get(i);
                // "GOAL", "PENALTY" and "HEAD" events keep their relative order and end up first;
                // the other events follow in their response order.
                if (item.getEvent().equals("GOAL") || item.getEvent().equals("PENALTY") || item.getEvent().equals("HEAD")) {
                    list.add(item);
                } else {
                    fragment.cardList.add(item);
                }
            }
            fragment.cardList.addAll(0, list);
            fragment.cardPages =
                    new java.util.HashMap();
            // With no events the old page count stays and the adapter is not notified.
            if (!fragment.cardList.isEmpty()) {
                // Page count is the size divided by 12, rounded up: 25 events give 3 pages of 12,
                // 12 and 1.
                if (fragment.cardList.size() % 12 != 0) {
                    fragment.cardPageCount = fragment.cardList.size() / 12 + 1;
                } else {
                    fragment.cardPageCount = fragment.cardList.size() / 12;
                }
                //每页12条
                for (int j = 0; j < fragment.cardPageCount; j++) {
                    java.util.List list1 = new java.util.ArrayList();
                    // Paging drains cardList from the front, which is why page 0 is added back
                    // afterwards.
                    for (int k = 0; k < 12 && fragment.cardList.size() > 0; k++) {
                        list1.add(fragment.cardList.get(0));
                        fragment.cardList.remove(0);
                    }
                    fragment.cardPages.put(Integer.valueOf(j), list1);
                }
                fragment.cardList.addAll(
                        fragment.cardPages.get(0));
                fragment.cardAdapter.notifyDataSetChanged();
            }
        }
    }
}
