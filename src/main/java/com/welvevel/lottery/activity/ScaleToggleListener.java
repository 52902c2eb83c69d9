/*
 * Switches the poster in ColorDetailActivity between normal and double size on each click. It
 * animates X and Y scale together over 300 ms and attaches a PosterScaleEndListener to the
 * animation.
 */
package com.welvevel.lottery.activity;

import android.view.View;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

class ScaleToggleListener implements View.OnClickListener {
    final ColorDetailActivity activity;

    ScaleToggleListener(ColorDetailActivity colorDetailActivity) {
        this.activity = colorDetailActivity;
    }

    @Override
    public void onClick(View view) {
        ObjectAnimator scaleXAnim;
        ObjectAnimator scaleYAnim;
        // zoomScale is flipped at once, before the animation runs. Any value other than exactly
        // 1.0 counts as zoomed and animates from 2.0 back to 1.0.
        if (this.activity.zoomScale == 1.0f) {
            this.activity.zoomScale = 2.0f;
            scaleXAnim = ObjectAnimator.ofFloat(this.activity.posterView, "scaleX", 1.0f, 2.0f);
            scaleYAnim = ObjectAnimator.ofFloat(this.activity.posterView, "scaleY", 1.0f, 2.0f);
        } else {
            this.activity.zoomScale = 1.0f;
            scaleXAnim = ObjectAnimator.ofFloat(this.activity.posterView, "scaleX", 2.0f, 1.0f);
            scaleYAnim = ObjectAnimator.ofFloat(this.activity.posterView, "scaleY", 2.0f, 1.0f);
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleXAnim, scaleYAnim);
        set.addListener(new PosterScaleEndListener(this));
        set.setDuration(300L);
        set.start();
    }
}
