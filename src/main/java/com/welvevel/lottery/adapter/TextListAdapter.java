/*
 * Supplies a RecyclerView with item_textlist cells of a fixed pixel size taken from dimension
 * resources. Binding only sets each cell's view id to its position.
 */
package com.welvevel.lottery.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.welvevel.lottery.R;

import java.util.List;

public class TextListAdapter extends BaseRecyclerAdapter {

    /**
     * Stays null when the constructor gets null, so getItemCount needs a non-null list.
     */
    private List<String> items;
    private int itemWidth;
    private int itemHeight;
    private Activity activity;

    public TextListAdapter(List<String> items, Activity activity) {
        if (items != null) {
            this.items = items;
        }
        this.activity = activity;
        itemWidth = activity.getResources().getDimensionPixelOffset(R.dimen.item_text_gridWidth);
        itemHeight = activity.getResources().getDimensionPixelOffset(R.dimen.item_text_gridHeight);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    /**
     * The cell at position 3 gets view id 3, so the id follows the slot and changes when the cell
     * is bound to another position.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ((TextListViewHolder) holder).setItemId(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public BaseViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // A null root drops the layout's own sizes, so explicit params give each cell itemWidth by
        // itemHeight.
        View view = View.inflate(parent.getContext(), R.layout.item_textlist, null);
        AbsListView.LayoutParams layoutParam = new AbsListView.LayoutParams(itemWidth, itemHeight);
        view.setLayoutParams(layoutParam);
        return new TextListViewHolder(this, view);
    }


}
