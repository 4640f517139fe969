/*
 * Glide center-crops the loaded bitmap to the target size and then rounds its corners, taking
 * bitmaps from the pool for both steps. The radius and the four skip flags form one string key,
 * which drives equals, hashCode and the disk cache key. Glide therefore caches one result per
 * combination, and two instances with the same settings share cache entries. setExceptCorner
 * changes that key, so it belongs before the transform is handed to Glide.
 */
package com.zalvatix.common.utils;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation: center-crops the image and rounds its corners. Corners passed as true to
 * setExceptCorner stay square.
 */
public class CornerTransform extends BitmapTransformation {

    private static final String ID = "com.zalvatix.common.utils.CornerTransform";

    private final float radius;
    private boolean exceptLeftTop;
    private boolean exceptRightTop;
    private boolean exceptLeftBottom;
    private boolean exceptRightBottom;

    /**
     * @param radius corner radius in pixels
     */
    public CornerTransform(Context context, float radius) {
        this.radius = radius;
    }

    public void setExceptCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.exceptLeftTop = leftTop;
        this.exceptRightTop = rightTop;
        this.exceptLeftBottom = leftBottom;
        this.exceptRightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // roundedCorners takes its radii clockwise from the top left: top-left, top-right,
        // bottom-right, bottom-left. That is why the two bottom flags appear here in the opposite
        // order to setExceptCorner's parameters.
        return TransformationUtils.roundedCorners(pool, cropped,
                exceptLeftTop ? 0 : radius,
                exceptRightTop ? 0 : radius,
                exceptRightBottom ? 0 : radius,
                exceptLeftBottom ? 0 : radius);
    }

    /**
     * Adds 0.5 as if for rounding but returns a float, so 10 dp at density 2.0 gives 20.5, not 20
     * or 21.
     */
    public static float dip2px(Context context, float dpValue) {
        return dpValue * context.getResources().getDisplayMetrics().density + 0.5f;
    }

    private String key() {
        // Example: radius 8 with only the top-left corner skipped gives ID followed by
        // "8.0truefalsefalsefalse".
        return ID + radius + exceptLeftTop + exceptRightTop + exceptLeftBottom + exceptRightBottom;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CornerTransform && ((CornerTransform) o).key().equals(key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Feeds the UTF-8 bytes of the key, so cached files differ whenever the radius or a corner
        // flag differs.
        messageDigest.update(key().getBytes(Charset.forName("UTF-8")));
    }
}
