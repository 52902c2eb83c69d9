/*
 * Single horizontal line that reads as one sentence: four fixed label views interleaved with the
 * three updatable fields, in the order label, dateView, label, noView, label, priceView, label.
 * init builds every child once, so the child order is fixed and the setters only swap text inside
 * the three fields. The setters ignore null or empty input, so a field keeps its placeholder or
 * its last value until it is given non-empty text.
 */
package com.welvevel.lottery.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvevel.lottery.R;

public class DoubleInfoTextView extends LinearLayout {

    /**
     * Only the updatable fields are kept; the label views are never referenced again because their
     * text does not change.
     */
    private TextView dateView;
    private TextView noView;
    private TextView priceView;

    public DoubleInfoTextView(Context context) {
        this(context, null);
    }

    public DoubleInfoTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleInfoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Converts a dimension resource id to whole pixels, which pairs with COMPLEX_UNIT_PX so text
     * sizes are not scaled a second time.
     */
    private int getPixelSize(int size) {
        return this.getResources().getDimensionPixelSize(size);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // The row itself does not take focus, so it stays display-only during focus navigation.
        setFocusable(false);
        setOrientation(HORIZONTAL);
        TextView textView = new TextView(context);
        // Every child wraps its content, so the row widens with the text in each field.
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setText("双色球第");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getPixelSize(R.dimen.text_middle_));
        // Labels and dateView are drawn with fake bold; noView and priceView are not and use a
        // different colour instead.
        textView.getPaint().setFakeBoldText(true);
        // Removes the extra top and bottom font padding, tightening each piece's height to its
        // text.
        textView.setIncludeFontPadding(false);
        textView.setTextColor(Color.parseColor("#e6e6e6"));
        addView(textView);
        dateView = new TextView(context);
        dateView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Placeholder shown until setDateViewText receives non-empty text.
        dateView.setText("20160418");
        dateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getPixelSize(R.dimen.text_middle_));
        dateView.getPaint().setFakeBoldText(true);
        dateView.setTextColor(Color.parseColor("#e6e6e6"));
        dateView.setIncludeFontPadding(false);
        addView(dateView);
        textView = new TextView(context);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setText("期：共");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getPixelSize(R.dimen.text_middle_));
        textView.getPaint().setFakeBoldText(true);
        textView.setIncludeFontPadding(false);
        textView.setTextColor(Color.parseColor("#e6e6e6"));
        addView(textView);
        noView = new TextView(context);
        noView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Starts at "0", as does priceView.
        noView.setText("0");
        noView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getPixelSize(R.dimen.text_middle_));
        noView.setTextColor(Color.parseColor("#ffba00"));
        noView.setIncludeFontPadding(false);
        addView(noView);
        textView = new TextView(context);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setText("注");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getPixelSize(R.dimen.text_middle_));
        textView.getPaint().setFakeBoldText(true);
        textView.setIncludeFontPadding(false);
        textView.setTextColor(Color.parseColor("#e6e6e6"));
        addView(textView);
        priceView = new TextView(context);
        priceView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        priceView.setText("0");
        priceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getPixelSize(R.dimen.text_middle_));
        priceView.setTextColor(Color.parseColor("#ffba00"));
        priceView.setIncludeFontPadding(false);
        addView(priceView);
        textView = new TextView(context);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setText("元");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getPixelSize(R.dimen.text_middle_));
        textView.getPaint().setFakeBoldText(true);
        textView.setIncludeFontPadding(false);
        textView.setTextColor(Color.parseColor("#e6e6e6"));
        addView(textView);
    }

    /**
     * Null or empty input is ignored and the current text kept, so this field cannot be blanked
     * through the setter.
     */
    public void setDateViewText(String dateText) {
        if (!TextUtils.isEmpty(dateText)) {
            dateView.setText(dateText);
        }
    }

    /**
     * Same empty-input rule as setDateViewText.
     */
    public void setNoViewText(String noText) {
        if (!TextUtils.isEmpty(noText)) {
            noView.setText(noText);
        }
    }

    public void setPriceViewText(String priceText) {
        if (!TextUtils.isEmpty(priceText)) {
            priceView.setText(priceText);
        }
    }
}
