// Stand-in for SVGAPlayer's SVGAImageView: an ImageView that "plays" the SVGADrawable set on it once,
// stepping through its frames at its frame rate and reporting onStep and onFinished to the callback.
package com.opensource.svgaplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    private SVGACallback mCallback;
    private ValueAnimator mAnimator;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SVGACallback getCallback() {
        return mCallback;
    }

    public void setCallback(SVGACallback callback) {
        mCallback = callback;
    }

    /**
     * In this stub playback runs once through the frames and then calls onFinished, and onRepeat
     * and onPause are never called, unlike SVGAPlayer, whose SVGAImageView keeps looping by
     * default until it is stopped.
     */
    public void startAnimation() {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof SVGADrawable)) return;
        final SVGAVideoEntity video = ((SVGADrawable) drawable).getVideoItem();
        if (mAnimator != null) mAnimator.cancel();
        final int frames = Math.max(1, video.getFrames());
        mAnimator = ValueAnimator.ofInt(0, frames - 1);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setDuration(frames * 1000L / Math.max(1, video.getFPS()));
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int frame = (Integer) animation.getAnimatedValue();
                if (mCallback != null) mCallback.onStep(frame, (frame + 1) / (double) frames);
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean mCancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mCancelled && mCallback != null) mCallback.onFinished();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) mAnimator.cancel();
        super.onDetachedFromWindow();
    }
}
