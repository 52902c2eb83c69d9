/*
 * Looks up the views of one lottery selector cell once, when the holder is made, and keeps them in
 * fields. It also stores itself as the view's tag, so code that holds only the view can get the
 * holder back.
 */
package com.welvevel.lottery.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvevel.lottery.R;

public class GridItemViewHolder extends BaseViewHolder {

    final GridItemAdapter parent;

    private View itemView;
    private TextView titleText;
    private TextView numberText;
    private TextView timeText;
    private TextView statusText;
    private ImageView icon;
    private RelativeLayout leftLayout;
    private RelativeLayout rightLayout;

    public GridItemViewHolder(GridItemAdapter parent,View itemView) {
        super(parent,itemView);
        this.parent = parent;

        this.itemView = itemView;
        // Each lookup expects an id from item_lottery_selector. A missing id leaves the field
        // null, and a view of another type fails the cast with ClassCastException.
        titleText = (TextView) itemView.findViewById(R.id.item_name);
        icon = (ImageView) itemView.findViewById(R.id.item_icon);
        numberText = (TextView) itemView.findViewById(R.id.item_number);
        timeText = (TextView) itemView.findViewById(R.id.item_time);
        statusText = (TextView) itemView.findViewById(R.id.item_status);
        leftLayout = (RelativeLayout) itemView.findViewById(R.id.layout_left);
        rightLayout = (RelativeLayout) itemView.findViewById(R.id.layout_right);
        itemView.setTag(this);
    }


}
