package com.zalvatix.common.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp and sp to pixels. A null context falls back to the system metrics.
 */
public class DensityUtil {

    private DensityUtil() {
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = resources(context).getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        float scale = resources(context).getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    private static Resources resources(Context context) {
        return context != null ? context.getResources() : Resources.getSystem();
    }
}
