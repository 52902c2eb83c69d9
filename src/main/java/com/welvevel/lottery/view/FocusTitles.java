/*
 * Horizontal strip of text titles that keeps focus on the container and tracks one selected index,
 * drawn in selectedColor while the others use normalColor. setTitles stores styling and calls
 * rebuild, which recreates one TextView per title and resets the selection to the first. Left and
 * right D-pad keys then move the selection through select, which recolours both views and notifies
 * the FocusSelectedListener. The view registers itself as its own focus listener, and
 * setOnFocusChangeListener only stores an outer listener that onFocusChange forwards to.
 */
package com.welvevel.lottery.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FocusTitles extends LinearLayout implements View.OnFocusChangeListener {

    /**
     * Index into both titles and the children; select keeps it within 0..titles.length-1.
     */
    int currentPos = 0;
    String[] titles;
    /**
     * Applied as a pixel size, not scaled.
     */
    int textSize = 14;
    int normalColor = Color.argb(102, 0, 0, 0);
    int selectedColor = Color.argb(255, 255, 255, 255);
    int itemMargin = 14;
    OnFocusChangeListener focusListener;
    int paddingH = 0;
    int paddingV = 0;
    /**
     * Left margin of the first title only; later titles use itemMargin.
     */
    private int firstMargin = 100;

    public FocusTitles(Context context) {
        super(context);
        init();
    }

    public FocusTitles(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FocusTitles(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    void init() {
        setFocusable(true);
        super.setOnFocusChangeListener(this);
    }

    public void select(int toPos) {
        // Out-of-range targets are ignored, leaving the selection and the listener untouched.
        if (toPos > titles.length - 1 || toPos < 0) {
            return;
        }
        int fromPos = currentPos;
        currentPos = toPos;
        TextView from = (TextView) getChildAt(fromPos);
        TextView to = (TextView) getChildAt(currentPos);
        // When fromPos equals toPos the same view is set to normalColor and then to selectedColor,
        // so it ends up selected.
        from.setTextColor(normalColor);
        to.setTextColor(selectedColor);
        if (selectedListener != null) {
            selectedListener.onSelectedChanged(from, fromPos, to, currentPos);
        }
    }

    void rebuild() {
        // Null or empty titles return early and leave any existing children as they were.
        if (titles == null || titles.length == 0) {
            return;
        }
        currentPos = 0;
        setFocusable(true);
        setOrientation(HORIZONTAL);
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView textView = new TextView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setText(titles[i]);
            // Each title's tag is its index.
            textView.setTag(i);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            if (i == 0) {
                textView.setTextColor(selectedColor);
                params.leftMargin = firstMargin;
            } else {
                params.leftMargin = itemMargin;
                textView.setTextColor(normalColor);
            }

            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(params);
            addView(textView);
            textView.setPadding(paddingH, paddingV, paddingH, paddingV);
        }
    }

    public int getCurrentPos() {
        return currentPos;
    }

    public View getCurrentSelected() {
        return getChildAt(currentPos);
    }

    public FocusSelectedListener getSelectedListener() {
        return selectedListener;
    }

    public OnFocusChangeListener getFocusListener() {
        return focusListener;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Re-applying the current selection on every focus change also fires the selected listener
        // with the same from and to.
        if (getChildCount() > 0) {
            select(currentPos);
        }
        if (focusListener != null) {
            focusListener.onFocusChange(v, hasFocus);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        if( event.getAction() == KeyEvent.ACTION_DOWN){
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if(currentPos > 0){
                        select(currentPos-1);
                    } else {
                        // Returning false at either end lets the key continue to default handling,
                        // so focus can leave the strip.
                        handled = false;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if(currentPos < (titles.length-1)){
                        select(currentPos+1);
                    } else {
                        handled = false;
                    }

                    break;
                default:
                    handled = false;
                    break;
            }
        } else {
            // Events that are not key-down go to the default handling.
            handled =  super.onKeyDown(keyCode, event);
        }

        return handled ;
    }

    /**
     * Overridden so an outer listener cannot replace the registration made in init; it is stored
     * and called from onFocusChange instead.
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        focusListener = l;
    }

    private FocusSelectedListener selectedListener;

    public void setSelectedListener(FocusSelectedListener select) {
        this.selectedListener = select;
    }

    /**
     * Keeps the current margin, colours and padding; only titles and text size change.
     */
    public void setTitles(String[] titles, int textSize) {
        this.titles = titles;
        this.textSize = textSize;
        rebuild();
    }

    /**
     * Keeps the current paddingH and paddingV.
     */
    public void setTitles(String[] titles, int textSize, int margin, int normalColor,
                          int selectedColor) {
        this.titles = titles;
        this.itemMargin = margin;
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        this.textSize = textSize;
        rebuild();
    }

    public void setTitles(String[] titles, int textSize, int margin, int normalColor,
                          int selectedColor, int paddingH, int paddingV) {
        this.titles = titles;
        this.itemMargin = margin;
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        this.textSize = textSize;
        this.paddingH = paddingH;
        this.paddingV = paddingV;
        rebuild();
    }
}
