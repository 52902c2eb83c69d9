package com.welvevel.lottery.util;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Moves and resizes the image toward a target point as the animation's progress (x of its
 * PointF value, 0 to 1) runs.
 */
final class PointMoveListener implements ValueAnimator.AnimatorUpdateListener {

    final ImageView view;
    final float startX;
    final PointF end;
    final float startY;
    final int startWidth;
    final int endWidth;
    final int startHeight;
    final int endHeight;

    PointMoveListener(ImageView view, float startX, PointF end, float startY, int startWidth, int endWidth, int startHeight, int endHeight) {
        this.view = view;
        this.startX = startX;
        this.end = end;
        this.startY = startY;
        this.startWidth = startWidth;
        this.endWidth = endWidth;
        this.startHeight = startHeight;
        this.endHeight = endHeight;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float scale = ((PointF) animation.getAnimatedValue()).x;
        view.setX(startX + (end.x - startX) * scale);
        view.setY(startY + (end.y - startY) * scale);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.width = (int) (startWidth + (endWidth - startWidth) * scale);
        params.height = (int) (startHeight + (endHeight - startHeight) * scale);
        view.setLayoutParams(params);
    }
}
