/*
 * Grid of numbered, selectable cells for picking lottery numbers, where cell n is child n-1 and
 * shows n padded to two digits. setRow, setColumn and setSelectedCount must be called before
 * setNum and applySelects, because setNum applies the row and column counts and creates the
 * selects list that every selection method uses. Selection lives in each child's selected state:
 * applySelects writes a random pick into it and collectSelected reads it back. All selection
 * methods refill and return the same selects list, so a list obtained earlier changes with later
 * calls.
 */
package com.welvevel.lottery.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import com.welvevel.lottery.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DoubleBallView extends GridLayout {

    private int num;
    private int row;
    private int column;
    private Context context;
    private int backgroundResId;
    private int selectedCount;
    /**
     * Holds 1-based cell numbers, not child indexes.
     */
    private List<Integer> selects;
    /**
     * Child count after setNum, equal to num.
     */
    private int total;

    public DoubleBallView(Context context) {
        this(context, null);
    }

    public DoubleBallView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleBallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Draws values in 1..limit with nextInt(limit)+1 and skips repeats, so the loop stops only
     * after selectedCount distinct values; selectedCount must not exceed limit.
     */
    private List<Integer> randomSelect(int limit) {
        Random r = new Random();
        selects.clear();
        do {
            int temp = r.nextInt(limit) + 1;
            if (selects.contains(temp)) {
                continue;
            } else {
                selects.add(temp);
            }
        } while (selects.size() < selectedCount);
        return selects;
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DoubleBallView);
        // 0 when the item_background attribute is absent.
        backgroundResId = a.getResourceId(R.styleable.DoubleBallView_item_background, 0);
        a.recycle();
    }

    private int getDimen(int resId) {
        return getResources().getDimensionPixelSize(resId);
    }

    public void applySelects() {
        selects = randomSelect(total);
        if (total > 0) {
            // Every cell is cleared first so an earlier pick does not linger.
            for (int i = 0; i < total; i++) {
                getChildAt(i).setSelected(false);
            }
            for (int i = 0; i < selectedCount; i++) {
                // Numbers are 1-based, so a pick of [3, 17] selects children 2 and 16.
                getChildAt(selects.get(i) - 1).setSelected(true);
            }
        }
    }

    public List<Integer> collectSelected() {
        selects.clear();
        for (int i = 0; i < total; i++) {
            if (getChildAt(i).isSelected()) {
                // Child index 4 is reported as number 5.
                selects.add(i + 1);
            }
        }
        return selects;
    }

    public void clearSelection() {
        for (int i = 0; i < total; i++) {
            getChildAt(i).setSelected(false);
        }
    }

    public int getNum() {
        return num;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public List<Integer> getSelects() {
        return selects;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public void setNum(int num) {
        this.num = num;
        removeAllViews();
        setRowCount(row);
        setColumnCount(column);
        selects = new ArrayList<Integer>();
        TextView item;
        ViewGroup parent;
        for (int i = 1; i < num + 1; i++) {
            item = new TextView(context);
            item.setFocusable(true);
            // Cell size and margins come from dimension resources as whole pixels, which is why
            // the text size below uses COMPLEX_UNIT_PX.
            LayoutParams params = new LayoutParams(new ViewGroup.LayoutParams(getDimen(
                    R.dimen.select_area_item_width), getDimen(R.dimen.select_area_item_height)));
            params.setMargins(getDimen(R.dimen.margin_little), getDimen(R.dimen.margin_middle),
                    getDimen(R.dimen.margin_little), getDimen(R.dimen.margin_middle));
            item.setLayoutParams(params);
            item.setBackgroundResource(backgroundResId);
            item.setTextColor(getResources().getColor(R.color.text));
            item.setGravity(Gravity.CENTER);
            item.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimen(R.dimen.text_large));
            // Pads single digits: 7 becomes "07", while 12 stays "12".
            if (i < 10) {
                item.setText("0" + i);
            } else {
                item.setText("" + i);
            }
            parent = (ViewGroup) item.getParent();
            if (parent != null) {
                parent.removeView(item);
            }
            addView(item);
        }
        total = getChildCount();
    }

    public void setRow(int row) {
        this.row = row;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

}
