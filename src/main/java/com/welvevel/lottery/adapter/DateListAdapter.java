/*
 * RecyclerView adapter that shows date strings one per row; each row is inflated from
 * adapter_list_setting and kept in a DateListHolder. The list is kept by reference, so later
 * changes to it appear only after the caller notifies the adapter.
 */
package com.welvevel.lottery.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.welvevel.lottery.R;

import java.util.List;

public class DateListAdapter extends BaseRecyclerAdapter {

    private List<String> items;
    private Context context;

    public DateListAdapter(Context context, List<String> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All rows share one holder type, so viewType is passed on but not used.
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        // The cast holds because createHolder only ever returns a DateListHolder.
        DateListHolder holder = (DateListHolder) viewHolder;
        holder.textView.setText(items.get(position));
    }


    public BaseViewHolder createHolder(ViewGroup parent, int holderType) {
        // The row is inflated with the parent so it gets the right layout params, but it is not
        // attached, because RecyclerView attaches rows itself.
        return new DateListHolder(this, LayoutInflater.from(context).inflate(R.layout.adapter_list_setting, parent, false));
    }
}
