/*
 * Finishes the poster zoom once the scale animation ends. It sets the poster's vertical offset,
 * the focus frame's scale and visibility, and the drawing order, all chosen by the activity's
 * zoomScale. Every value read or written lives on the activity reached through the host
 * ScaleToggleListener, so zoomScale must already hold the target value when the animation ends.
 */
package com.welvevel.lottery.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.welvevel.lottery.R;

/**
 * Animation listener for the host's poster scaling; only onAnimationEnd does work, start and
 * cancel are empty.
 */
class PosterScaleEndListener extends AnimatorListenerAdapter {

    final ScaleToggleListener host;

    PosterScaleEndListener(ScaleToggleListener host) {
        this.host = host;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {

        // Exact float compare: only a zoomScale of exactly 2.0 moves the poster up by onepx_142,
        // hides the frame and raises the poster. Any other value restores the offset and realigns
        // the frame to the poster.
        if (host.activity.zoomScale == 2.0f) {
            host.activity.posterView.setTranslationY(-host.activity.getResources().getDimension(R.dimen.onepx_142));
            // The frame is scaled before it is hidden, so it already has the zoomed size if it is
            // shown again later.
            host.activity.focusImage.setScaleX(host.activity.zoomScale);
            host.activity.focusImage.setScaleY(host.activity.zoomScale);
            host.activity.focusImage.setVisibility(View.INVISIBLE);
            // Puts the poster last in its parent's drawing order, so the enlarged image is not
            // covered by its siblings.
            host.activity.posterView.bringToFront();
        } else {
            host.activity.posterView.setTranslationY(host.activity.getResources().getDimension(R.dimen.onepx_0));
            host.activity.focusImage.setVisibility(View.VISIBLE);
            host.activity.focusImage.setScaleX(host.activity.zoomScale);
            host.activity.focusImage.setScaleY(host.activity.zoomScale);
            // setPos runs after the new scale is applied and the offset is restored, so the frame
            // is placed around the poster where it now sits.
            host.activity.focusImage.setPos(host.activity.posterView);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }
}
