/*
 * Updates one frame of a combined move and resize: it reads the animator's current progress and
 * linearly interpolates an ImageView's x, y, width and height between start and end values fixed
 * at construction. It relies on PointFEvaluator, whose PointF carries the raw progress in x.
 */
package com.welvevel.lottery.util;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.widget.ImageView;
import android.widget.RelativeLayout;

final class ImageMoveListener implements ValueAnimator.AnimatorUpdateListener {

    final ImageView view;
    final float startX;
    final float endX;
    final float startY;
    final float endY;
    final int startWidth;
    final int endWidth;
    final int startHeight;
    final int endHeight;


    ImageMoveListener(ImageView view, float startX, float endX, float startY, float endY, int startWidth, int endWidth, int startHeight, int endHeight) {
        this.view = view;
        this.startX = startX;
        this.endX = endX;
        this.startY = startY;
        this.endY = endY;
        this.startWidth = startWidth;
        this.endWidth = endWidth;
        this.startHeight = startHeight;
        this.endHeight = endHeight;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value must be a PointF. With PointFEvaluator its x is the linear fraction
        // from 0 to 1.
        PointF currentPointF = (PointF) animation.getAnimatedValue();
        //当前动画的进度
        float scale = currentPointF.x;
        view.setX(startX + (endX - startX) * scale);
        view.setY(startY + (endY - startY) * scale);
        // The view's parent must be a RelativeLayout or this cast fails. Example: with startWidth
        // 100, endWidth 200 and progress 0.25, the width becomes (int) 125.0 = 125.
        RelativeLayout.LayoutParams currentParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        currentParams.width = (int) (startWidth + (endWidth - startWidth) * scale);
        currentParams.height = (int) (startHeight + (endHeight - startHeight) * scale);
        // Setting the params again is what makes the new width and height take effect through a
        // relayout.
        view.setLayoutParams(currentParams);
    }
}
