/*
 * Null-guarded static helpers that animate a view: two rotate it to a fixed angle and one pulses
 * its size.
 */
package com.zalvatix.common.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * 动画工具类
 * 提供控件动画显示工具
 *
 */
public class AnimationUtils {
    /**
     * 执行动画
     *
     * @param view 执行动画的view
     */
    public static void startAnimation(View view) {
        if (view == null) {
            return;
        }

        // Rotates to the absolute angle 180 degrees rather than by 180, so calling this twice
        // leaves the view where it is.
        view.animate().rotation(180).setDuration(100).start();

    }

    /**
     * 执行反动画
     *
     * @param view 执行动画的view
     */
    public static void startReAnimation(View view) {
        if (view == null) {
            return;
        }

        // Targets 360 rather than 0, so a view left at 180 by startAnimation keeps turning the
        // same way to finish a full turn.
        view.animate().rotation(360).setDuration(100).start();
    }

    /**
     * 执行缩放动画
     *
     * @param view 要执行动画的控件
     */
    public static void startTalentAnimation(View view) {
        if (view == null) {
            return;
        }


        // Scales from 100% to 115% about the view's centre, since both pivots are half of the
        // view's own size.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.15f, 1.0f, 1.15f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        // 设置动画重复模式
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        // 设置动画重复次数
        scaleAnimation.setRepeatCount(3);
        // With REVERSE and three repeats the animation plays four times: grow, shrink, grow,
        // shrink, for 4000 ms in all, ending at normal size.
        scaleAnimation.setDuration(1000);
        view.startAnimation(scaleAnimation);
    }
}
