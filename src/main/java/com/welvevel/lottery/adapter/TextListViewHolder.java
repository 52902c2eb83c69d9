/*
 * Finds the four text views of an item_textlist cell once and tags the cell with this holder.
 * setItemId lets the adapter store the bound position as the cell's view id.
 */
package com.welvevel.lottery.adapter;

import android.view.View;
import android.widget.TextView;

import com.welvevel.lottery.R;

public class TextListViewHolder extends BaseViewHolder {

    final TextListAdapter parent;

    private View itemView;
    private TextView nameText;
    private TextView detailText;
    private TextView extraText;
    private TextView valueText;


    public TextListViewHolder(TextListAdapter parent, View itemView) {
        super(parent,itemView);
        this.parent = parent;

        this.itemView = itemView;
        nameText = (TextView) itemView.findViewById(R.id.textlist_name);
        valueText = (TextView) itemView.findViewById(R.id.item_value);
        detailText = (TextView) itemView.findViewById(R.id.item_detail);
        extraText = (TextView) itemView.findViewById(R.id.item_extra);
        itemView.setTag(this);
    }

    final void setItemId(int id) {
        // The id is overwritten on each bind, so it always holds the latest position.
        itemView.setId(id);
    }
}
