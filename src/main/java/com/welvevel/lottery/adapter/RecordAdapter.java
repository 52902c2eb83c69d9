/*
 * RecyclerView adapter for a records list of RecordArrayBean entries. Rows are inflated from
 * record_list_item with a fixed pixel size read once from dimension resources. onBindViewHolder
 * writes the time, the payment with its bet count, and an income line whose wording depends on
 * whether incomeDetail contains a digit.
 */
package com.welvevel.lottery.adapter;

import android.content.Context;
import android.content.res.Resources;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.welvevel.lottery.R;
import com.welvevel.lottery.bean.MyColorItemBean;

import java.util.List;
import java.util.regex.Pattern;

/**
 * 记录列表的Adapter适配器
 */
public class RecordAdapter extends BaseRecyclerAdapter {
    /**
     * Stays null if the constructor gets null, and getItemCount then counts no rows.
     */
    private List<MyColorItemBean.RecordArrayBean> records;
    /**
     * Row size in pixels, applied to every inflated row.
     */
    int itemWidth, itemHeight;//每个Item的宽度和高度

    public RecordAdapter(List<MyColorItemBean.RecordArrayBean> data, Context context) {
        super();
        if(data!=null)
            records=data;
        Resources resources=context.getResources();
        itemWidth =resources.getDimensionPixelOffset(R.dimen.app_dimen_455);
        itemHeight =resources.getDimensionPixelOffset(R.dimen.app_dimen_150);
    }


    private boolean containsDigit(String s) {
        // matches() must cover the whole string, so this is true when any digit appears: "12.5"
        // matches and text with no digit does not. Without DOTALL the dot stops at line
        // terminators, so a digit that only follows a line break is not found.
        return Pattern.compile(".*\\d+.*").matcher(s).matches();
    }

    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        final RecordViewHolder viewHolder = (RecordViewHolder)holder;
        viewHolder.timeText.setText("送彩时间:"+records.get(position).time);
        // Payment "10" with projectBets "5" shows "￥10元(共5注)".
        viewHolder.paymentText.setText("￥"+records.get(position).payment+"元(共"+records.get(position).projectBets+"注)");
        // bonusText stays empty unless incomeDetail is non-empty.
        viewHolder.bonusText.setText("");
        if(!TextUtils.isEmpty(records.get(position).incomeDetail)){
            // A value with a digit is framed as an amount, so "20" shows "中奖金额:20元"; text without
            // a digit is shown unchanged.
            if (containsDigit(records.get(position).incomeDetail)) {
                viewHolder.bonusText.setText("中奖金额:" + records.get(position).incomeDetail + "元");
            }else{
                viewHolder.bonusText.setText(records.get(position).incomeDetail);
            }
        }


    }


    public BaseViewHolder inflateViewHolder(ViewGroup parent, int viewType){
        // Inflating with a null root drops the layout's own root params, so the fixed size is set
        // on the next line.
        View view = View.inflate(parent.getContext(), R.layout.record_list_item,null);
        view.setLayoutParams(new AbsListView.LayoutParams(itemWidth,itemHeight));
        return new RecordViewHolder(this,view);
    }


}
