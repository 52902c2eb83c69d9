/*
 * Applies one page of quiz results to MyQuizActivity. It reads the total page count, updates the
 * page label, stores the list under currentPage and refreshes the adapter.
 */
package com.welvevel.lottery.activity;

import android.view.View;

import com.welvevel.lottery.api.ResponseStatusListener;
import com.welvevel.lottery.bean.MyQuizItemBean;
import com.welvevel.lottery.util.LogUtil;

class MyQuizDataCallback implements ResponseStatusListener {

    final MyQuizActivity activity;

    MyQuizDataCallback(MyQuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        if (response == null) {
            return;
        }

        MyQuizItemBean body = (MyQuizItemBean) response;
        // An answer without data (e.g. an expired login) leaves the screen as it is.
        if (body.data == null) {
            return;
        }

        // totalPageCount arrives as a string, and a non-numeric value makes parseInt throw.
        activity.totalPages = Integer.parseInt(body.data.totalPageCount);
        if (activity.totalPages > 0) {
            activity.pageBar.setVisibility(View.INVISIBLE);
        }

        // The label combines currentPage with the raw totalPageCount string, for example page 2 of
        // 5.
        activity.pageText.setText("第" + activity.currentPage + "页/共" + body.data.totalPageCount + "页");

        // An empty page still updates the count and the label, but leaves items and the cache
        // untouched.
        if (body.data == null || body.data.list == null || body.data.list.size() <= 0) {
            return;
        }

        activity.pageCache.put(activity.currentPage, body.data.list);
        // items is cleared before refilling, so the adapter shows only this page's entries.
        activity.items.clear();
        activity.items.addAll(body.data.list);

        LogUtil.log("TAG", "竞猜的数据长度" + activity.items.size());
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(Object response) {

    }

    @Override
    public void onCacheHit(Object response) {

    }
}
