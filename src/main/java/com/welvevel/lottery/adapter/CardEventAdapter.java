/*
 * RecyclerView adapter for a list of match card and penalty events. It owns the event list,
 * inflates one row per event and lets CardEventHolder read the list through the host reference
 * when binding a position.
 */
package com.welvevel.lottery.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.welvevel.lottery.R;
import com.welvevel.lottery.bean.RedAdnYellowCardBean;

import java.util.ArrayList;
import java.util.List;

public class CardEventAdapter extends BaseRecyclerAdapter {

    /**
     * Starts as an empty list so that a null constructor argument still yields a usable list;
     * CardEventHolder reads this field directly.
     */
    List<RedAdnYellowCardBean.DataBean> events = new ArrayList<>();

    public CardEventAdapter(List<RedAdnYellowCardBean.DataBean> events) {
        if (events != null)
            this.events = events;

    }

    @Override
    public int getItemCount() {
        return events == null ? 0 : events.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        return createHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        CardEventHolder cardEventHolder = (CardEventHolder) holder;
        cardEventHolder.itemView.setId((int) getItemId(position));
        cardEventHolder.bindEvent(position);
    }


    public BaseViewHolder createHolder(ViewGroup parent, int holderType) {
        // View.inflate with a null root drops the layout parameters declared on the row layout's
        // root element.
        View view = View.inflate(parent.getContext(), R.layout.adapter_list_match_event, null);
        return new CardEventHolder(this, view);
    }
}
