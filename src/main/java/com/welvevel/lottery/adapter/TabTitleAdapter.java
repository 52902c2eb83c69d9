/*
 * RecyclerView adapter for the tab titles: it creates one StringViewHolder per title string,
 * inflates each from item_string, and sets the text at bind time.
 */
package com.welvevel.lottery.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welvevel.lottery.R;

import java.util.List;

public class TabTitleAdapter extends BaseRecyclerAdapter {
    private List<String> items;
    private Context context;

    public TabTitleAdapter(Context context, List<String> strings) {
        this.items = strings;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        StringViewHolder viewHolder = (StringViewHolder) holder;
        // The position indexes straight into items, so the list must not shrink unless the adapter
        // is notified.
        viewHolder.textView.setText(items.get(position));
    }

    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // View.inflate with a null root gives the item no parent layout params, so the root's
        // layout_ size attributes in item_string are dropped and RecyclerView supplies its default
        // params.
        return new StringViewHolder(this, View.inflate(context, R.layout.item_string, null));
    }

}
