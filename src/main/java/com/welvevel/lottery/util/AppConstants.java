/*
 * Holds the common animation duration and a helper that plays a translate animation on a view;
 * translate is only an alias of startTranslate.
 */
package com.welvevel.lottery.util;

import android.view.View;
import android.view.animation.TranslateAnimation;

/**
 * Shared animation settings.
 */
public class AppConstants {

    public static final int ANIM_DURATION = 200;

    /**
     * Slides the view from one offset to another and leaves it there (FocusImageView clears it).
     */
    public static void startTranslate(float fromX, float fromY, float toX, float toY, View view) {
        // TranslateAnimation takes fromX, toX, fromY, toY, so the arguments are reordered from
        // this method's from, from, to, to order.
        TranslateAnimation animation = new TranslateAnimation(fromX, toX, fromY, toY);
        animation.setDuration(ANIM_DURATION);
        // fillAfter keeps the end offset drawn, but the view's layout position does not change.
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }

    public static void translate(float fromX, float fromY, float toX, float toY, View view) {
        startTranslate(fromX, fromY, toX, toY, view);
    }
}
