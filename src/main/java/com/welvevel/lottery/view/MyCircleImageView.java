/*
 * Adds no drawing of its own. Only the one- and two-argument constructors are declared, so there
 * is no constructor that takes a style attribute.
 */
package com.welvevel.lottery.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A round team logo: a CircleImageView.
 */
public class MyCircleImageView extends CircleImageView {

    public MyCircleImageView(Context context) {
        super(context);
    }

    public MyCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
