package com.welvevel.lottery.util;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * Same as PointFEvaluator: start and end are ignored, and each frame gets a new point at
 * (fraction, fraction).
 */
final class PointFEvaluatorAlt implements TypeEvaluator {
    //t 是目标进度的百分比 0~1
    //返回的点 x、y 都等于当前进度
    public PointF evaluatePointF(float fraction, PointF startValue, PointF endValue) {
        PointF point = new PointF();
        point.x=fraction;
        point.y=fraction;
        return point;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        return evaluatePointF(fraction, (PointF) startValue, (PointF) endValue);
    }
}
