/*
 * Shows a list of strings in a RecyclerView, one item_text row per string, and writes each string
 * into the row's text view on bind.
 */
package com.welvevel.lottery.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welvevel.lottery.R;

import java.util.List;

public class SimpleTextAdapter extends BaseRecyclerAdapter {

    private  List<String> items;

    private Context context;

    public SimpleTextAdapter(Context context,List<String> items){
        this.items = items;
        this.context =context;
    }


    @Override
    public int getItemCount() {
        // items must be non-null, because the constructor stores it exactly as passed.
        return items.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    /**
     * The cast holds because newViewHolder() only returns a SimpleTextViewHolder.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ((SimpleTextViewHolder)holder).textView.setText(items.get(position));
    }

    public BaseViewHolder newViewHolder(ViewGroup parent, int viewType) {

        // Inflating with a null root means the size attributes on item_text's root are not
        // applied.
        return new SimpleTextViewHolder(this, View.inflate(context,R.layout.item_text,null));
    }
}
