/*
 * Lays out one statistics row as three single-line, centred text views of equal width side by
 * side. newText both creates and adds each view, so the order of the three calls in init fixes
 * which view is left, middle and right.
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
 * One statistics row: the home value on the left, the statistic's name in the middle and the away
 * value on the right.
 */
public class StatView extends LinearLayout {

    private TextView leftView;
    private TextView midView;
    private TextView rightView;

    public StatView(Context context) {
        this(context, null);
    }

    public StatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private TextView newText(Context context) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 28);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        // Width 0 with weight 1 splits the row into three equal thirds, however long each text is.
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return textView;
    }

    private void init(Context context) {
        setFocusable(false);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Call order matters: the first view added sits at the left, the second in the middle, the
        // third at the right.
        leftView = newText(context);
        midView = newText(context);
        // Replaces the white that newText set, so only the middle label is grey-blue.
        midView.setTextColor(Color.rgb(176, 190, 197));
        rightView = newText(context);
    }

    public void setMidText(String text) {
        midView.setText(text);
    }

    public void setLeftTextAndRightText(String left, String right) {
        leftView.setText(left);
        rightView.setText(right);
    }
}
