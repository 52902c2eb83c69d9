/*
 * Base RecyclerView adapter that holds the row click, long-click and focus listeners, which
 * BaseViewHolder reads directly whenever a row view fires an event.
 */
package com.welvevel.lottery.adapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder>{

    /**
     * These fields are package-private so BaseViewHolder can read them on each event; a null
     * listener means that event is dropped.
     */
    OnItemClickListener onItemClickListener;
    OnItemLongClickListener onItemLongClickListener;
    OnItemFocusChangeListener onItemFocusChangeListener;

    public BaseRecyclerAdapter() {
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemFocusChangeListener(OnItemFocusChangeListener onItemFocusChangeListener) {
        this.onItemFocusChangeListener = onItemFocusChangeListener;
    }
}
