/*
 * Adapter that draws lottery number rows. Each item is a comma-separated string, and getView turns
 * it into a horizontal row of ball-shaped TextViews inside ll_blue_ball. It first collects
 * selected fields into numbers according to lotteryType and mode. It then builds rowCount balls
 * from the first rowCount fields, greying any ball whose value is "0" and labelling it with its
 * own 1-based position.
 */
package com.welvevel.lottery.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvevel.lottery.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 号码球填充数据的适配器
 */
public class NumberGridAdapter extends ListDataAdapter<String> {
    private int itemWidth;//每个球的宽度
    private int rowCount;//每行球的个数
    private int mode, lotteryType;//模式和彩种
    private List<String> numbers;//号码的集合

    /**
     * @param context 上下文对象
     * @param datas   号码数组
     * @param itemWidth 宽度
     * @param rowCount  每行球的个数
     * @param mode      模式
     * @param lotteryType 彩种
     */
    public NumberGridAdapter(Context context, List<String> datas, int itemWidth, int rowCount, int mode, int lotteryType) {
        super(context, datas);

        this.itemWidth = itemWidth;
        this.rowCount = rowCount;
        this.mode = mode;
        this.lotteryType = lotteryType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // numbers is replaced only when a fresh row is inflated, so a call that reuses convertView
        // appends to the list left by an earlier call.
        if(convertView==null){
            convertView = getInflater().inflate(R.layout.item_blueball,null);
            numbers=new ArrayList<>();
        }
        // 按逗号拆分的号码
        String[] redDatas = getItem(position).split(",");
        try {
            // For lotteryType 11, mode 1 takes fields 0 to 5 and any other mode takes field 6.
            // Other types take fields 0 to 4 in mode 1 and fields 5 and 6 otherwise. For
            // "a,b,c,d,e,f,g" with type 11 and mode 1, a through f are added. A string with too
            // few fields throws, the catch prints it, and the fields added before the failure
            // stay.
            if(lotteryType == 11){
                if(this.mode == 1){
                    numbers.add(redDatas[0]);
                    numbers.add(redDatas[1]);
                    numbers.add(redDatas[2]);
                    numbers.add(redDatas[3]);
                    numbers.add(redDatas[4]);
                    numbers.add(redDatas[5]);
                }else{
                    numbers.add(redDatas[6]);
                }
            }else{
                if(this.mode == 1){
                    numbers.add(redDatas[0]);
                    numbers.add(redDatas[1]);
                    numbers.add(redDatas[2]);
                    numbers.add(redDatas[3]);
                    numbers.add(redDatas[4]);
                }else{
                    numbers.add(redDatas[5]);
                    numbers.add(redDatas[6]);
                }
            }
        }catch (Exception e) { e.printStackTrace(); }

        LinearLayout containerLayout = ViewFinder.findCachedView(convertView, R.id.ll_blue_ball);
        // Old balls are cleared first, so a reused row does not stack new balls after the ones it
        // already shows.
        if(containerLayout.getChildCount()>0){ //重用
            containerLayout.removeAllViews();
        }
        // Balls are itemWidth wide and one dimension resource tall, converted to whole pixels.
        int ballHeight = (int)getContext().getResources().getDimension(R.dimen.app_dimen_20);
        // i runs from 1 to rowCount, so redDatas[i-1] covers fields 0 to rowCount-1. If rowCount
        // exceeds the field count, the index throws here, outside the try.
        for (int i = 1; i < rowCount + 1; ++i) {  //初始化视图
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, ballHeight);
            TextView textView = new TextView(getContext());
            textView.setBackgroundResource(R.drawable.icon_ball);
            textView.setGravity(Gravity.CENTER);
            textView.setText(redDatas[i-1]);
            textView.setTextColor(Color.BLACK);
            textView.setTextSize(10);
            // A "0" field gets the grey background and a two-digit label of its position: i 3
            // shows "03" and i 12 shows "12".
            if(redDatas[i-1].equals("0")){
                textView.setBackgroundResource(R.drawable.icon_ball_gray_bg);
                if(i<=9){
                    textView.setText("0"+i);
                }else{
                    textView.setText(""+i);
                }
            }
            textView.setLayoutParams(params);
            containerLayout.addView(textView);
        }
        return convertView;
    }
}
