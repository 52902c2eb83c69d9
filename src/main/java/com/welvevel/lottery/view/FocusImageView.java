/*
 * Highlight image laid over whichever view has focus, sized to that view plus padding on every
 * side. setPos shows it, moves and resizes it and records the target, while hide stops its
 * animation, makes it invisible and forgets the target.
 */
package com.welvevel.lottery.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welvevel.lottery.util.LogUtil;

@TargetApi(11)
public class FocusImageView extends ImageView {

    /**
     * 内部填充
     */
    public int padding = 0;

    /**
     * 当前获得焦点的view
     */
    public View focusedView;
    public float x, y;
    public float lastX, lastY;
    /**
     * Two-int buffer reused by computePosition; its initial values are always zero because x and y
     * are still zero when it is created.
     */
    private int[] location = new int[] { (int) x, (int) y };

    public FocusImageView(Context context) {
        super(context);
    }

    public FocusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void hide() {
        clearAnimation();
        setVisibility(INVISIBLE);
        focusedView = null;
    }

    public void computePosition(View focus) {
        focus.getLocationInWindow(location);
        // With the focused view at (200, 100) in the window and padding 10, the frame starts at
        // (190, 90), and setPos makes it 20 px wider and taller than the view.
        x = location[0] - padding;
        y = location[1] - padding;
    }

    public void show() {
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
    }

    public void setPos(View focus) {
        show();
        clearAnimation();
        // A null target returns after show(), so the frame stays visible where it was.
        if (focus == null) {
            return;
        }
        computePosition(focus);
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.width = focus.getWidth() + padding * 2;
        lp.height = focus.getHeight() + padding * 2;
        setLayoutParams(lp);
        setX(x);
        setY(y);
        focusedView = focus;
        lastX = x;
        lastY = y;
        LogUtil.log("focus--->x=" + x + ",y=" + y + ",width=" + (focus.getWidth() + padding * 2)
                + ",height" + (focus.getHeight() + padding * 2));
    }
}
