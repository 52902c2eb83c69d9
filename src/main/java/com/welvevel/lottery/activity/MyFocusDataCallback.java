/*
 * Shows one page of followed items returned by the server in MyFocusActivity. The page is cached
 * under currentPage, copied into the list the adapter reads, and labelled with currentPage and
 * pageCount.
 */
package com.welvevel.lottery.activity;

import android.widget.Toast;

import com.welvevel.lottery.api.ResponseStatusListener;
import com.welvevel.lottery.bean.MyFocusItemBean;

class MyFocusDataCallback implements ResponseStatusListener {
    final MyFocusActivity activity;

    MyFocusDataCallback(MyFocusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCacheHit(Object obj) {
    }

    @Override
    public void onSuccess(Object obj) {
        if (obj != null) {
            MyFocusItemBean bean = (MyFocusItemBean) obj;
            // A null or empty data list leaves the cache, the list and the label untouched and
            // only shows a toast.
            if (bean.data == null || bean.data.size() <= 0) {
                Toast.makeText(this.activity, "没有更多数据了", Toast.LENGTH_SHORT).show();
                return;
            }
            this.activity.pageCache.put(this.activity.currentPage, bean.data);
            this.activity.pageItems.clear();
            this.activity.pageItems.addAll(bean.data);
            // pageCount is not taken from the response, so the activity must set it before this
            // answer arrives.
            this.activity.pageLabel.setText("第" + this.activity.currentPage + "页/共" + this.activity.pageCount + "页");
            this.activity.adapter.notifyDataSetChanged();
        }
    }

	@Override
	public void onFailure(Object errorBean) {

	}
}
