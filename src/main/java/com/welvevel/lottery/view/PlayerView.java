/*
 * Builds one player's badge as a vertical stack, centred horizontally: a round picture, a line for
 * the number and a line for the name. All three child views are created in init, which both
 * constructors run exactly once. The setters then only pass a drawable or text to those children.
 */
package com.welvevel.lottery.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One player on the line-up pitch: a round picture, the shirt number under it and the name.
 */
public class PlayerView extends LinearLayout {

    private CircleImageView imageView;
    private TextView noView;
    private TextView nameView;

    public PlayerView(Context context) {
        // Delegates with null attributes, so this constructor and the XML one both reach init.
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setFocusable(false);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        imageView = new CircleImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // LayoutParams take raw pixels, so the picture is a fixed 50 by 50 px square whatever the
        // density, and CENTER_CROP fills it without stretching.
        addView(imageView, new LayoutParams(50, 50));
        noView = new TextView(context);
        // COMPLEX_UNIT_PX makes 20 a pixel size, so this text does not follow display density or
        // the user's font scale.
        noView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20);
        noView.setTextColor(Color.WHITE);
        noView.setGravity(Gravity.CENTER);
        noView.setSingleLine(true);
        addView(noView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        nameView = new TextView(context);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20);
        nameView.setTextColor(Color.WHITE);
        nameView.setGravity(Gravity.CENTER);
        nameView.setSingleLine(true);
        // Only the name line ends in an ellipsis; the number line is single-line with no ellipsis
        // set.
        nameView.setEllipsize(TextUtils.TruncateAt.END);
        addView(nameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the drawable resId as the player's picture.
     */
    public void setPictureResource(int resId) {
        imageView.setImageResource(resId);
    }

    public void setNameText(String name) {
        nameView.setText(name);
    }

    public void setNoText(String no) {
        noView.setText(no);
    }
}
