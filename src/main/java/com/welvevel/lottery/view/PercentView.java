/*
 * Builds two equal-weight TextViews side by side at construction. setLeftPercent and
 * setRightPercent each set one part's label and layout weight, so the widths follow the ratio of
 * the two values. The setters are independent, so the widths match the shares only after both have
 * been called.
 */
package com.welvevel.lottery.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Possession bar: the home share from the left, the away share from the right, each as wide as
 * its share and with its percentage written on it.
 */
public class PercentView extends LinearLayout {

    private TextView leftView;
    private TextView rightView;

    public PercentView(Context context) {
        this(context, null);
    }

    public PercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private TextView newPart(Context context, int color, int gravity) {
        TextView textView = new TextView(context);
        // Text size is in raw pixels, not scaled by screen density or the user's font setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 28);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundColor(color);
        textView.setGravity(gravity | Gravity.CENTER_VERTICAL);
        textView.setPadding(10, 0, 10, 0);
        textView.setSingleLine(true);
        // Both parts start at the same weight, so the bar is split evenly until values arrive.
        addView(textView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return textView;
    }

    private void init(Context context) {
        // The bar is not focusable, so D-pad navigation skips it.
        setFocusable(false);
        setOrientation(HORIZONTAL);
        leftView = newPart(context, Color.rgb(229, 57, 53), Gravity.LEFT);
        rightView = newPart(context, Color.rgb(30, 136, 229), Gravity.RIGHT);
    }

    private void setPart(TextView part, float percent) {
        part.setText(format(percent) + "%");
        LayoutParams lp = (LayoutParams) part.getLayoutParams();
        // Weights are relative: 60 and 40 give 60% and 40% of the width, and 30 and 20 give the
        // same split. With both weights at 0, the width-0 parts get no space at all.
        lp.weight = percent;
        // Setting the params again requests a new layout, so the new width takes effect.
        part.setLayoutParams(lp);
    }

    public void setLeftPercent(float percent) {
        setPart(leftView, percent);
    }

    public void setRightPercent(float percent) {
        setPart(rightView, percent);
    }

    private static String format(float value) {
        // Whole values drop the decimal: 55.0 shows as 55, while 55.5 stays 55.5.
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }
}
