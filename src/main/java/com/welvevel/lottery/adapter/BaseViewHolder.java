package com.welvevel.lottery.adapter;

import android.support.v7.widget.RecyclerView;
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
        if (adapter.onItemClickListener != null)
            adapter.onItemClickListener.onItemClick(v, j());
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (((BaseRecyclerAdapter) adapter).onItemFocusChangeListener != null) {
            ((BaseRecyclerAdapter) adapter).onItemFocusChangeListener.onItemFocusChange(v, hasFocus, j());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (((BaseRecyclerAdapter) adapter).onItemLongClickListener != null)
            ((BaseRecyclerAdapter) adapter).onItemLongClickListener.onItemLongClick(v, j());
        return true;
    }


}
