package com.zalvatix.common.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zalvatix.common.view.bean.ChartLable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Ring chart: one arc per data item, sized by its share of the total, with the labels stacked in
 * the middle. The data is copied when set, so callers may reuse their lists.
 */
public class PieChartLayout extends View {

    public enum TAG_MODUL {
        /** Labels are drawn in the middle of the ring. */
        MODUL_LABLE
    }

    private static final int[][] DEFAULT_COLORS = {
            {255, 87, 87}, {100, 197, 238}, {76, 177, 59}, {221, 221, 221}
    };

    private int mRingWidth;
    private TAG_MODUL mTagModul = TAG_MODUL.MODUL_LABLE;
    private boolean mDebug;
    private boolean mLoading;
    private int[][] arrColorRgb = DEFAULT_COLORS;

    private final List<Float> values = new ArrayList<>();
    private final List<ChartLable> lables = new ArrayList<>();

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    public PieChartLayout(Context context) {
        this(context, null);
    }

    public PieChartLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChartLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRingWidth = dp(8);
        arcPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public int getRingWidth() {
        return mRingWidth;
    }

    public void setRingWidth(int ringWidth) {
        this.mRingWidth = ringWidth;
        invalidate();
    }

    public TAG_MODUL getTagModul() {
        return mTagModul;
    }

    public void setTagModul(TAG_MODUL tagModul) {
        this.mTagModul = tagModul;
        invalidate();
    }

    public boolean isDebug() {
        return mDebug;
    }

    /**
     * Same as isDebug(), for callers that use the property name "debug".
     */
    public boolean getDebug() {
        return mDebug;
    }

    /**
     * In debug mode the bounds of the ring are outlined.
     */
    public void setDebug(boolean debug) {
        this.mDebug = debug;
        invalidate();
    }

    public boolean isLoading() {
        return mLoading;
    }

    /**
     * Same as isLoading(), for callers that use the property name "loading".
     */
    public boolean getLoading() {
        return mLoading;
    }

    /**
     * While loading, nothing is drawn.
     */
    public void setLoading(boolean loading) {
        this.mLoading = loading;
        invalidate();
    }

    /**
     * Slice colours as {r, g, b} triples, used in order and repeated when there are more slices.
     */
    public void setArrColorRgb(int[][] arrColorRgb) {
        this.arrColorRgb = (arrColorRgb == null || arrColorRgb.length == 0) ? DEFAULT_COLORS : arrColorRgb;
        invalidate();
    }

    /**
     * @param clazz     type of the data items
     * @param per       name of the numeric field that sizes each slice
     * @param name      name of the slice's name field (kept for the caller's contract; not drawn)
     * @param dataList  slices, in drawing order starting at 12 o'clock
     * @param tableList lines of text for the middle, or null for none
     */
    public void setChartData(Class<?> clazz, String per, String name, List<?> dataList,
                             List<? extends ChartLable> tableList) {
        values.clear();
        lables.clear();
        if (dataList != null) {
            for (Object item : dataList) {
                if (item == null) continue;
                values.add(toFloat(readValue(clazz, item, per)));
            }
        }
        if (tableList != null) {
            for (ChartLable lable : tableList) {
                if (lable != null) lables.add(lable);
            }
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = dp(100);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mLoading) return;
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        float stroke = Math.max(1, mRingWidth);
        float radius = Math.min(w, h) / 2f - stroke / 2f;
        if (radius <= 0) return;
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        arcPaint.setStrokeWidth(stroke);

        float total = 0;
        for (Float v : values) total += Math.max(0, v);
        if (total <= 0) {
            arcPaint.setColor(Color.rgb(221, 221, 221));
            canvas.drawArc(arcRect, 0, 360, false, arcPaint);
        } else {
            float start = -90;
            for (int i = 0; i < values.size(); i++) {
                float sweep = Math.max(0, values.get(i)) / total * 360f;
                int[] rgb = arrColorRgb[i % arrColorRgb.length];
                arcPaint.setColor(Color.rgb(rgb[0], rgb[1], rgb[2]));
                canvas.drawArc(arcRect, start, sweep, false, arcPaint);
                start += sweep;
            }
        }

        if (mTagModul == TAG_MODUL.MODUL_LABLE && !lables.isEmpty()) {
            float totalHeight = 0;
            for (ChartLable lable : lables) totalHeight += lineHeight(lable);
            float top = cy - totalHeight / 2f;
            for (ChartLable lable : lables) {
                applyText(lable);
                Paint.FontMetrics fm = textPaint.getFontMetrics();
                canvas.drawText(lable.getText() == null ? "" : lable.getText(), cx, top - fm.ascent, textPaint);
                top += fm.descent - fm.ascent;
            }
        }

        if (mDebug) {
            arcPaint.setStrokeWidth(1);
            arcPaint.setColor(Color.MAGENTA);
            canvas.drawRect(arcRect, arcPaint);
        }
    }

    private float lineHeight(ChartLable lable) {
        applyText(lable);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    private void applyText(ChartLable lable) {
        textPaint.setTextSize(lable.getTextSize() > 0 ? lable.getTextSize() : dp(12));
        textPaint.setColor(resolveColor(lable.getTextColor()));
    }

    private int resolveColor(int color) {
        try {
            return ContextCompat.getColor(getContext(), color);
        } catch (Resources.NotFoundException e) {
            return color;
        }
    }

    private static Object readValue(Class<?> clazz, Object item, String fieldName) {
        if (fieldName == null) return null;
        Class<?> type = clazz != null && clazz.isInstance(item) ? clazz : item.getClass();
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(item);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        try {
            Method getter = type.getMethod("get" + Character.toUpperCase(fieldName.charAt(0)) + fieldName.substring(1));
            return getter.invoke(item);
        } catch (Exception e) {
            return null;
        }
    }

    private static float toFloat(Object value) {
        if (value instanceof Number) return ((Number) value).floatValue();
        if (value != null) {
            try {
                return Float.parseFloat(value.toString());
            } catch (NumberFormatException ignored) {
                // not a number: an empty slice
            }
        }
        return 0f;
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
