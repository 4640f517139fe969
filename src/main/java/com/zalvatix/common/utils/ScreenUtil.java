package com.zalvatix.common.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen size conversions. A null context falls back to the system metrics.
 */
public class ScreenUtil {

    private ScreenUtil() {
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = resources(context).getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dp2px(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    /**
     * Status bar height from the framework dimension, 0 when it is not defined.
     */
    public static int getStatusBarHeightResources(Context context) {
        Resources res = resources(context);
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    private static Resources resources(Context context) {
        return context != null ? context.getResources() : Resources.getSystem();
    }
}
