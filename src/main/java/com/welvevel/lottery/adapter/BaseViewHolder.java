/*
 * Row holder that registers itself as the item view's click, long-click and focus listener and
 * forwards each event, with the row's adapter position, to the adapter's matching listener,
 * skipping any that are unset.
 */
package com.welvevel.lottery.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnFocusChangeListener, View.OnLongClickListener {

    final BaseRecyclerAdapter adapter;

    public BaseViewHolder(BaseRecyclerAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        itemView.setOnFocusChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        // The position may be RecyclerView.NO_POSITION (-1) if the data changed and no layout has
        // run yet.
        if (adapter.onItemClickListener != null)
            adapter.onItemClickListener.onItemClick(v, getAdapterPosition());
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (adapter.onItemFocusChangeListener != null) {
            adapter.onItemFocusChangeListener.onItemFocusChange(v, hasFocus, getAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.onItemLongClickListener != null)
            adapter.onItemLongClickListener.onItemLongClick(v, getAdapterPosition());
        // Returning true consumes the long press even when no listener is set, so no click follows
        // it.
        return true;
    }


}
