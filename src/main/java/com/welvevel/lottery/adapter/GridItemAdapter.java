/*
 * Supplies a RecyclerView with item_lottery_selector cells of a fixed pixel size read from
 * dimension resources. The count follows the string list, and binding sets no content.
 */
package com.welvevel.lottery.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.welvevel.lottery.R;

import java.util.ArrayList;
import java.util.List;

public class GridItemAdapter extends BaseRecyclerAdapter {
    /**
     * Starts as an empty list, so a null argument gives zero items rather than a null field.
     */
    private List<String> items = new ArrayList<String>();

    int itemWidth;
    int itemHeight;

    public GridItemAdapter(List<String> items, Context context) {
        if (items != null) {
            this.items = items;
        }
        // getDimensionPixelOffset truncates each dimension to whole pixels.
        itemWidth = context.getResources().getDimensionPixelOffset(R.dimen.item_jc_width);
        itemHeight = context.getResources().getDimensionPixelOffset(R.dimen.item_jc_height);

    }

    @Override
    public int getItemCount() {

        return items.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    public BaseViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root drops the layout's own size attributes, so explicit
        // AbsListView params give every cell itemWidth by itemHeight.
        View view = View.inflate(parent.getContext(), R.layout.item_lottery_selector, null);
        AbsListView.LayoutParams layoutParam = new AbsListView.LayoutParams(itemWidth, itemHeight);
        view.setLayoutParams(layoutParam);
        return new GridItemViewHolder(this,view);
    }


}
