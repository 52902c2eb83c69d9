/*
 * Turns a page of colour records from the server into the list shown by MyColorActivity. Each tab
 * keeps its own request state: the page asked for, the total page count, and fetched pages keyed
 * by number. The callback writes the page into the current tab's state, updates the page label,
 * then replaces the shared items list and notifies the adapter.
 */
package com.welvevel.lottery.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.welvevel.lottery.api.ResponseStatusListener;
import com.welvevel.lottery.bean.MyColorItemBean;

/**
 * Fills the list for the tab that asked. An answer that arrives after a tab switch is dropped:
 * the tab asks again when it is shown.
 */
class ColorDataCallback implements ResponseStatusListener {
    final MyColorActivity activity;
    final int tabIndex;

    ColorDataCallback(MyColorActivity activity) {
        this.activity = activity;
        // Captured at construction, so the callback must be created when the request is sent,
        // after tabIndex already names the asking tab.
        this.tabIndex = activity.tabIndex;
    }

    @Override
    public void onCacheHit(Object obj) {
    }

    @Override
    public void onSuccess(Object obj) {
        if (obj != null && this.tabIndex == this.activity.tabIndex) {
            MyColorItemBean bean = (MyColorItemBean) obj;
            // An empty pages field counts as no data. The list is redrawn unchanged and the
            // loading view is shown.
            if (!TextUtils.isEmpty(bean.pages)) {
                this.activity.loadingView.setVisibility(View.INVISIBLE);
                if (this.activity.tabIndex == 0) {
                    // The label shows the requested page and the total. For example, pages "5"
                    // with requestPage 2 gives 第2页/共5页.
                    this.activity.firstRequest.totalPage = Integer.parseInt(bean.pages);
                    this.activity.pageText.setText("第" + this.activity.firstRequest.requestPage + "页/共" + this.activity.firstRequest.totalPage + "页");
                    if (bean.recordArray != null) {
                        // The page is stored in totalCollection under its own number before the
                        // shared items list is replaced.
                        this.activity.firstRequest.totalCollection.put(this.activity.firstRequest.requestPage, bean.recordArray);
                        this.activity.items.clear();
                        this.activity.items.addAll(bean.recordArray);
                        this.activity.adapter.notifyDataSetChanged();
                    } else {
                        // A null record array leaves the list as it was and only tells the user
                        // there is no more data.
                        Toast.makeText(this.activity, "没有更多数据了", Toast.LENGTH_SHORT).show();
                    }
                } else if (this.activity.tabIndex == 1) {
                    this.activity.secondRequest.totalPage = Integer.parseInt(bean.pages);
                    this.activity.pageText.setText("第" + this.activity.secondRequest.requestPage + "页/共" + this.activity.secondRequest.totalPage + "页");
                    if (bean.recordArray != null) {
                        this.activity.secondRequest.totalCollection.put(this.activity.secondRequest.requestPage, bean.recordArray);
                        this.activity.items.clear();
                        this.activity.items.addAll(bean.recordArray);
                        this.activity.adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(this.activity, "没有更多数据了", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                this.activity.adapter.notifyDataSetChanged();
                this.activity.loadingView.setVisibility(View.VISIBLE);
            }
        }
    }

	@Override
	public void onFailure(Object errorBean) {

	}
}
