/*
 * Supplies a RecyclerView with item_choice_grid cells, each wrapped in a ChoiceGridViewHolder. The
 * count is fixed at ten, and binding sets nothing.
 */
package com.welvevel.lottery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvevel.lottery.R;

import java.util.ArrayList;

public class ChoiceGridAdapter extends BaseRecyclerAdapter{

    private ArrayList<String> items;

    private Context context;

    public ChoiceGridAdapter(Context context,ArrayList<String> items){
        this.context = context;
        this.items = items;
    }


    @Override
    public int getItemCount() {
        return 10;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

    }

    public BaseViewHolder newViewHolder(ViewGroup parent, int viewType) {

        // Passing the parent with attachToRoot false applies the layout's own size attributes and
        // leaves attaching the view to the RecyclerView.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_choice_grid, parent, false);
        return new ChoiceGridViewHolder(this,itemView);
    }
}
