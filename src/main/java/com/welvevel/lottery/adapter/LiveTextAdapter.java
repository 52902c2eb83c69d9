/*
 * RecyclerView adapter for a live text commentary feed: it keeps the event list by reference,
 * creates one LiveTextViewHolder per row, and lets the holder read the event at each position.
 */
package com.welvevel.lottery.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.welvevel.lottery.R;
import com.welvevel.lottery.bean.TextLiveBean;

import java.util.ArrayList;
import java.util.List;

public class LiveTextAdapter extends BaseRecyclerAdapter {

    List<TextLiveBean.DataBean> liveEvents = new ArrayList<>();

    /**
     * A null list is ignored, which leaves the empty default so getItemCount returns 0.
     */
    public LiveTextAdapter(List<TextLiveBean.DataBean> liveEvents) {
        if (liveEvents != null)
            this.liveEvents = liveEvents;

    }

    @Override
    public int getItemCount() {
        return liveEvents == null ? 0 : liveEvents.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        LiveTextViewHolder viewHolder = (LiveTextViewHolder) holder;
        // getItemId is not overridden here or in BaseRecyclerAdapter, so this sets the id to
        // RecyclerView.NO_ID.
        viewHolder.itemView.setId((int) getItemId(position));
        viewHolder.bindEvent(position);
    }

    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_live_text, null);
        return new LiveTextViewHolder(this, view);
    }

}
