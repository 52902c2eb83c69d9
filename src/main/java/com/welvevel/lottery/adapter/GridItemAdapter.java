package com.welvevel.lottery.adapter;

import android.content.Context;
import android.support.v7.widget.cx;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.welvevel.lottery.R;

import java.util.ArrayList;
import java.util.List;

public class GridItemAdapter extends BaseRecyclerAdapter {
    /**
     * Starts as an empty list, so a null argument still gives a size of zero.
     */
    private List<String> items = new ArrayList<String>();

    int itemWidth;
    int itemHeight;

    public GridItemAdapter(List<String> items, Context context) {
        if (items != null) {
            this.items = items;
        }
        // The row size is read once at construction, in pixels, from dimension resources.
        itemWidth = context.getResources().getDimensionPixelOffset(R.dimen.item_jc_width);
        itemHeight = context.getResources().getDimensionPixelOffset(R.dimen.item_jc_height);

    }

    @Override
    public int a() {

        return items.size();
    }

    @Override
    public cx a(ViewGroup parent, int viewType) {
        return createViewHolder(parent, viewType);
    }

    @Override
    public void a(BaseViewHolder holder, int position) {

    }


    @Override
    public long c(int position) {
        // Ids are positions, so they change when items move.
        return position;
    }

    public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the XML root's size is dropped and set explicitly below.
        View view = View.inflate(parent.getContext(), R.layout.item_lottery_selector, null);
        AbsListView.LayoutParams layoutParam = new AbsListView.LayoutParams(itemWidth, itemHeight);
        view.setLayoutParams(layoutParam);
        return new GridItemViewHolder(this,view);
    }


}
