/*
 * Handles a click on a row in MyFocusActivity, with a meaning chosen by focusSlot. In slot 0 it
 * opens LiveDetailActivity with the row's match fields. In slot 1 it unfollows the row: it removes
 * the row from the cached "attenationList" and from the current page, then recounts pages of 8
 * rows and repairs the page number and label.
 */
package com.welvevel.lottery.activity;

import android.content.Intent;
import android.view.View;

import com.welvevel.lottery.adapter.OnItemClickListener;
import com.welvevel.lottery.bean.MyFocusItemBean.DataEntity;
import com.welvevel.lottery.bean.PlayList.DataBean;
import com.welvevel.lottery.util.DataCache;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class MyFocusItemClickListener implements OnItemClickListener {
    final MyFocusActivity activity;

    MyFocusItemClickListener(MyFocusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        if (this.activity.focusSlot == 0) {
            Intent intent = new Intent(this.activity, LiveDetailActivity.class);
            // Rows are read from pageCache for the current page, so position counts within that
            // page, not the whole list.
            intent.putExtra("matchId", this.activity.pageCache.get(this.activity.currentPage).get(position).id);
            intent.putExtra("homeTeam", this.activity.pageCache.get(this.activity.currentPage).get(position).homeTeam);
            intent.putExtra("awayTeam", this.activity.pageCache.get(this.activity.currentPage).get(position).awayTeam);
            intent.putExtra("status", this.activity.pageCache.get(this.activity.currentPage).get(position).status);
            intent.putExtra("startTime", this.activity.pageCache.get(this.activity.currentPage).get(position).startTime);
            this.activity.startActivity(intent);
        } else if (this.activity.focusSlot == 1) {
            ArrayList<DataEntity> dismissItemList = this.activity.pageCache.get(this.activity.currentPage);
            List<DataBean> cachedAttentions = (List) DataCache.getInstance(this.activity).getObject("attenationList");
            // Pages hold 8 rows and are numbered from 1, so the index in the full list is
            // (currentPage - 1) * 8 + position. For example, page 3 at position 2 gives 18.
            DataBean playListDataBean = cachedAttentions.get(((this.activity.currentPage - 1) * 8) + position);
            cachedAttentions.remove(((this.activity.currentPage - 1) * 8) + position);
            // The cache entry kept under the item's own id is removed too, and the shortened list
            // is written back under "attenationList".
            DataCache.getInstance(this.activity).remove(playListDataBean.getId());
            DataCache.getInstance(this.activity).put("attenationList", (Serializable) cachedAttentions);
            // attentionList is read for the page count only after loadAttentionList has run.
            this.activity.loadAttentionList();
            dismissItemList.remove(position);
            this.activity.pageCache.put(this.activity.currentPage, dismissItemList);
            this.activity.pageItems.clear();
            this.activity.pageItems.addAll(dismissItemList);
            this.activity.adapter.notifyDataSetChanged();
            // Rounds size / 8 up. For example, 17 items give 2 + 1 = 3 pages, 16 give 2 and 0 give
            // 0.
            this.activity.pageCount = (this.activity.attentionList.size() / 8) + (this.activity.attentionList.size() % 8 > 0 ? 1 : 0);
            // With no pages left, the label reads 0 of 0 and the loading view is shown in place of
            // the list.
            if (this.activity.pageCount == 0) {
                this.activity.pageLabel.setText("第0页/共0页");
                this.activity.loadingView.setVisibility(View.VISIBLE);
                return;
            }
            // The last page's only row gone: the page before it is asked for again.
            if (this.activity.currentPage > this.activity.pageCount) {
                this.activity.currentPage = this.activity.pageCount;
                this.activity.requestPage();
            }
            // When pages remain, the label shows the page number, which may just have been
            // lowered.
            this.activity.pageLabel.setText("第" + this.activity.currentPage + "页/共" + this.activity.pageCount + "页");
        }
    }
}
