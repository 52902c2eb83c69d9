/*
 * Turns a text-commentary response into pages for the live fragment. Entries are split into pages
 * of ten stored in textLivePages by page number, textLiveList is left holding page 0, and its
 * adapter is notified. An empty result shows a toast instead. Cache hits and failures are only
 * logged.
 */
package com.welvevel.lottery.fragment;

import android.util.Log;
import android.widget.Toast;

import com.welvevel.lottery.api.ResponseStatusListener;
import com.welvevel.lottery.bean.TextLiveBean;

//直播
class LiveDataCallback implements ResponseStatusListener {

    final LiveFragment fragment;

    LiveDataCallback(final LiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCacheHit(final Object o) {
        Log.d("dbg_live", "getCacheResult: ");
    }

    @Override
    public void onFailure(final Object o) {
        Log.d("dbg_live", "getResponseFail: ");
    }

    @Override
    public void onSuccess(final Object o) {
        TextLiveBean response = (TextLiveBean) o;
        if (response != null) {
            // Old data is discarded on every success, and the page map is replaced rather than
            // merged; page 0 is shown again.
            fragment.textPage = 0;
            fragment.textLiveList.clear();
            fragment.textLiveList.addAll(response.getData());
            fragment.textLivePages =
                    new java.util.HashMap();
            if (!fragment.textLiveList.isEmpty()) {
                // Page count is the size divided by 10, rounded up: 23 entries give 3 pages of 10,
                // 10 and 3.
                if (fragment.textLiveList.size() % 10 != 0) {
                    fragment.textPageCount = fragment.textLiveList.size() / 10 + 1;
                } else {
                    fragment.textPageCount = fragment.textLiveList.size() / 10;
                }
                //每页10条
                for (int i = 0; i < fragment.textPageCount; i++) {
                    java.util.List list = new java.util.ArrayList();
                    // Each page takes entries from the front of textLiveList, which is empty after
                    // the last page, so page 0 is copied back below.
                    for (int j = 0; j < 10 && fragment.textLiveList.size() > 0; j++) {
                        list.add(fragment.textLiveList.get(0));
                        fragment.textLiveList.remove(0);
                    }
                    fragment.textLivePages.put(Integer.valueOf(i), list);
                }
                fragment.textLiveList.addAll(
                        fragment.textLivePages.get(0));
                fragment.textLiveAdapter.notifyDataSetChanged();
            }
            // The list is empty here only when the response had no entries, since page 0 is
            // otherwise restored above; in that case the adapter is not notified.
            if (fragment.textLiveList.isEmpty()) {
                Toast.makeText(fragment.getActivity(), "比赛暂未开始 没有更多数据了", Toast.LENGTH_LONG).show();
            }
        }
    }
}
