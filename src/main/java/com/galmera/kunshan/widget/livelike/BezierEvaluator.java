/*
 * Animator evaluator that moves a PointF along a cubic Bézier curve from the start value to the
 * end value, using the two control points given at construction. Each evaluate call returns a new
 * point for fraction t.
 */
package com.galmera.kunshan.widget.livelike;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierEvaluator implements TypeEvaluator<PointF> {

    private PointF pointF1;
    private PointF pointF2;

    BezierEvaluator(PointF pointF1, PointF pointF2) {
        this.pointF1 = pointF1;
        this.pointF2 = pointF2;
    }

    @Override
    public PointF evaluate(float t, PointF startValue, PointF endValue) {
        // At t = 0.5, cur is 0.5, so the end weights cur³ and t³ are each 0.125 and the control
        // weights 3·cur²·t and 3·cur·t² are each 0.375, summing to 1.
        float cur = 1 - t;
        PointF pointF = new PointF();

        pointF.x = cur * cur * cur * (startValue.x)
                + 3 * cur * cur * t * (pointF1.x)
                + 3 * cur * t * t * (pointF2.x)
                + t * t * t * (endValue.x);

        pointF.y = cur * cur * cur * (startValue.y)
                + 3 * cur * cur * t * (pointF1.y)
                + 3 * cur * t * t * (pointF2.y)
                + t * t * t * (endValue.y);

        return pointF;
    }
}
