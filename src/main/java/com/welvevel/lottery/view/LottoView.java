/*
 * Single row showing one lottery draw as numbered text cells split by a thin divider, with one
 * text colour for the first group and another for the second. setLottoType must be called before
 * setData, because it builds the children that setData fills: type 0 builds six cells, a divider
 * and one cell, and any other type builds five cells, a divider and two. setData then writes
 * numbers into those cells by child index, skipping the divider and padding single digits to two
 * characters. Both layouts take seven numbers.
 */
package com.welvevel.lottery.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvevel.lottery.R;

import java.util.List;

public class LottoView extends LinearLayout {

    /**
     * Template for number cells shared across build calls; each cell gets its own copy, so later
     * changes to leftMargin do not touch cells already added.
     */
    private LayoutParams params;
    private Context context;
    /**
     * Layout selector set by setLottoType; setData fills cells only for 0 and 1.
     */
    private int type;

    public LottoView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public LottoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public LottoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private int getPixelSize(int size) {
        return this.getResources().getDimensionPixelSize(size);
    }

    /**
     * Children end up as indexes 0-4 for the first group, 5 for the divider and 6-7 for the second
     * group, which setData case 1 relies on.
     */
    private void buildFivePlusTwo() {
        removeAllViews();
        TextView numView;
        for (int i = 0; i < 5; i++) {
            numView = new TextView(context);
            numView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getPixelSize(R.dimen.text_large));
            numView.setIncludeFontPadding(false);
            // Only the first cell gets the margin_middle start margin; the rest use plus_margin.
            if (i == 0) {
                params.leftMargin = getPixelSize(R.dimen.margin_middle);
            } else {
                params.leftMargin = getPixelSize(R.dimen.plus_margin);
            }
            // Copying is needed because params is changed again on the next iteration.
            numView.setLayoutParams(new LayoutParams(params));
            numView.setTextColor(Color.parseColor("#ff323a"));
            numView.setGravity(Gravity.CENTER);
            addView(numView);
        }

        View divider = new View(context);
        // This local params shadows the field, so the second group below refers to this.params
        // explicitly.
        LayoutParams params = new LayoutParams(getPixelSize(R.dimen.divider_width),
                LayoutParams.MATCH_PARENT);
        params.leftMargin = getPixelSize(R.dimen.margin_plus);
        divider.setLayoutParams(params);
        divider.setBackgroundColor(Color.parseColor("#fbfffe"));
        addView(divider);
        for (int i = 0; i < 2; i++) {
            numView = new TextView(context);
            this.params.leftMargin = getPixelSize(R.dimen.margin_plus);
            numView.setLayoutParams(new LayoutParams(this.params));
            numView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getPixelSize(R.dimen.text_large));
            numView.setIncludeFontPadding(false);
            numView.setTextColor(Color.parseColor("#00adff"));
            numView.setGravity(Gravity.CENTER);
            addView(numView);
        }
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        setOrientation(HORIZONTAL);
        // The row's own height is the text_large size, with margin_little padding above and below.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                getPixelSize(R.dimen.text_large)));
        setPadding(0, getPixelSize(R.dimen.margin_little), 0,
                getPixelSize(R.dimen.margin_little));
        // Cells fill the row's height and wrap their width.
        params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Children end up as indexes 0-5 for the first group, 6 for the divider and 7 for the last
     * cell, matching setData case 0.
     */
    private void buildSixPlusOne() {
        removeAllViews();
        TextView numView;
        for (int i = 0; i < 6; i++) {
            numView = new TextView(context);
            numView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getPixelSize(R.dimen.text_large));
            numView.setIncludeFontPadding(false);
            if (i == 0) {
                params.leftMargin = getPixelSize(R.dimen.margin_middle);
            } else {
                params.leftMargin = getPixelSize(R.dimen.plus_margin);
            }
            numView.setLayoutParams(new LayoutParams(params));
            numView.setTextColor(Color.parseColor("#ff323a"));
            numView.setGravity(Gravity.CENTER);
            addView(numView);
        }

        View divider = new View(context);
        LayoutParams params = new LayoutParams(getPixelSize(R.dimen.divider_width),
                LayoutParams.MATCH_PARENT);
        params.leftMargin = getPixelSize(R.dimen.margin_plus);
        divider.setLayoutParams(params);
        divider.setBackgroundColor(Color.parseColor("#fbfffe"));
        addView(divider);

        numView = new TextView(context);
        this.params.leftMargin = getPixelSize(R.dimen.margin_plus);
        numView.setLayoutParams(new LayoutParams(this.params));
        numView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getPixelSize(R.dimen.text_large));
        numView.setIncludeFontPadding(false);
        numView.setTextColor(Color.parseColor("#00adff"));
        numView.setGravity(Gravity.CENTER);
        addView(numView);
    }

    public void setData(List<Integer> nums) {
        // At least seven numbers are required and only the first seven are used; null or six or
        // fewer leave the cells unchanged.
        if (nums == null || nums.size() <= 6) {
            return;
        }
        switch (type) {
            case 0:
                int i;
                TextView child;
                for (i = 0; i < 6; i++) {
                    child = (TextView) getChildAt(i);
                    // Pads single digits: 5 becomes "05", while 23 stays "23".
                    if (nums.get(i) < 10) {
                        child.setText("0" + String.valueOf(nums.get(i)));
                    } else {
                        child.setText("" + String.valueOf(nums.get(i)));
                    }
                }
                // child 6 is the divider
                child = (TextView) getChildAt(7);
                if (nums.get(6) < 10) {
                    child.setText("0" + String.valueOf(nums.get(6)));
                } else {
                    child.setText("" + String.valueOf(nums.get(6)));
                }
                break;
            case 1:
                for (i = 0; i < 5; i++) {
                    child = (TextView) getChildAt(i);
                    if (nums.get(i) < 10) {
                        child.setText("0" + String.valueOf(nums.get(i)));
                    } else {
                        child.setText("" + String.valueOf(nums.get(i)));
                    }
                }
                // child 5 is the divider
                Integer temp;
                for (i = 6; i < 8; i++) {
                    child = (TextView) getChildAt(i);
                    // Children 6 and 7 show nums[5] and nums[6], because the divider at child 5
                    // puts child indexes one past list indexes.
                    temp = nums.get(i - 1);
                    if (temp < 10) {
                        child.setText("0" + temp);
                    } else {
                        child.setText("" + temp);
                    }
                }
                break;
            default:
                break;
        }
    }

    public void setLottoType(int type) {
        this.type = type;
        // Any value other than 0 builds the five-plus-two layout; setData fills that layout only
        // when type is 1.
        switch (type) {
            case 0:
                buildSixPlusOne();
                break;
            default:
                buildFivePlusTwo();
                break;
        }
    }
}
