/*
 * Applies each animated value as the indicator's left margin and sets the layout params again, so
 * the indicator slides frame by frame.
 */
package com.welvevel.lottery.activity;

import android.animation.ValueAnimator;

class SongCaiMarginAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    final SongCaiActivity activity;

    SongCaiMarginAnimatorListener(SongCaiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        activity.indicatorParams.leftMargin = (Integer) animation.getAnimatedValue();
        activity.indicatorImage.setLayoutParams(activity.indicatorParams);
    }
}
