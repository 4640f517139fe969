/*
 * Linearly interpolates between two float values for an animator, returning start plus fraction
 * times the distance to end.
 */
package com.zalvatix.common.utils;

import android.animation.TypeEvaluator;

/**
 * 角度控制器,旋转控制器,简单的实现旋转动画
 */

public class AngleEvaluator implements TypeEvaluator {

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        float start = (float) startValue;
        return start + fraction * ((float) endValue - start);
    }
}
