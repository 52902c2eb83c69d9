/*
 * Holder for one record_list_item row. The constructor looks up the time, payment and bonus
 * TextViews once for RecordAdapter.onBindViewHolder to fill, and stores itself as the row view's
 * tag.
 */
package com.welvevel.lottery.adapter;

import android.view.View;
import android.widget.TextView;

import com.welvevel.lottery.R;

public class RecordViewHolder extends BaseViewHolder {
    TextView timeText;
    TextView paymentText;
    TextView bonusText;
    final RecordAdapter adapter;
    private View itemView;


    public RecordViewHolder(RecordAdapter adapter, View view){
        super(adapter,view);
        this.adapter=adapter;
        itemView=view;
        this.timeText=(TextView)itemView.findViewById(R.id.tv_record_time);
        this.paymentText=(TextView)itemView.findViewById(R.id.tv_record_payment);
        this.bonusText=(TextView)itemView.findViewById(R.id.tv_record_bonus);
        view.setTag(this);
    }

}
