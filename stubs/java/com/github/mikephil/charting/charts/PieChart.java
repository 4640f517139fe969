// Stand-in for MPAndroidChart's PieChart: a view that draws the slices of a PieData as a ring or pie, with an
// optional hole, translucent circle, centre text, slice values, entry labels and a legend.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public class PieChart extends View {

    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    private PieData mData;
    private boolean mUsePercentValues;
    private float mDragDecelerationFrictionCoef = 0.9f;
    private final float[] mExtraOffsets = new float[4];
    private boolean mDrawHole = true;
    private int mHoleColor = Color.WHITE;
    private int mTransparentCircleColor = Color.WHITE;
    private int mTransparentCircleAlpha = 100;
    private CharSequence mCenterText = "";
    private float mCenterTextSizeDp = 12f;
    private int mCenterTextColor = Color.BLACK;
    private float mHoleRadius = 50f;
    private float mTransparentCircleRadius = 55f;
    private boolean mDrawCenterText = true;
    private float mRotationAngle = 270f;
    private boolean mRotationEnabled = true;
    private boolean mHighlightPerTap = true;
    private boolean mDrawEntryLabels = true;
    private boolean mDrawRoundedSlices;
    private int mHighlighted = -1;
    private float mPhaseY = 1f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    public void setData(PieData data) {
        mData = data;
        mHighlighted = -1;
        invalidate();
    }

    public PieData getData() {
        return mData;
    }

    /**
     * The description returned here is never drawn by this stub, whereas MPAndroidChart draws an
     * enabled description label on the chart.
     */
    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public boolean isUsePercentValues() {
        return mUsePercentValues;
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    /**
     * Clamped to 0..0.999 as in MPAndroidChart, but never read, because this stub has no drag
     * rotation or fling.
     */
    public void setDragDecelerationFrictionCoef(float coef) {
        mDragDecelerationFrictionCoef = Math.max(0f, Math.min(coef, 0.999f));
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraOffsets[0] = left;
        mExtraOffsets[1] = top;
        mExtraOffsets[2] = right;
        mExtraOffsets[3] = bottom;
    }

    public boolean isDrawHoleEnabled() {
        return mDrawHole;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    public void setCenterTextSize(float sizeDp) {
        mCenterTextSizeDp = sizeDp;
    }

    public void setCenterTextColor(int color) {
        mCenterTextColor = color;
    }

    public float getHoleRadius() {
        return mHoleRadius;
    }

    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
    }

    public float getTransparentCircleRadius() {
        return mTransparentCircleRadius;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadius = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public float getRotationAngle() {
        return mRotationAngle;
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = ((angle % 360f) + 360f) % 360f;
    }

    public boolean isRotationEnabled() {
        return mRotationEnabled;
    }

    /**
     * Only stored here, so the chart never turns on drag, whereas MPAndroidChart rotates the pie
     * by touch while this is enabled.
     */
    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    public boolean isHighlightPerTapEnabled() {
        return mHighlightPerTap;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTap = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public boolean isDrawRoundedSlicesEnabled() {
        return mDrawRoundedSlices;
    }

    /**
     * Only stored here, so slices keep square ends, whereas MPAndroidChart can draw rounded slice
     * ends when this is set.
     */
    public void setDrawRoundedSlices(boolean enabled) {
        mDrawRoundedSlices = enabled;
    }

    /**
     * The argument is ignored and any highlight is cleared, whereas MPAndroidChart highlights the
     * given Highlight array and clears only on null.
     */
    public void highlightValues(Object highs) {
        mHighlighted = -1;
        invalidate();
    }

    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseY = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private float legendWidth() {
        if (!mLegend.isEnabled() || mData == null || mLegend.isDrawInsideEnabled()) return 0f;
        mTextPaint.setTextSize(dp(11f));
        float w = 0f;
        for (PieEntry e : mData.getDataSet().getEntries()) {
            w = Math.max(w, mTextPaint.measureText(e.getLabel() == null ? "" : e.getLabel()));
        }
        return w + dp(8f) + dp(6f) + dp(4f);
    }

    private boolean computeOval() {
        float left = getPaddingLeft() + dp(mExtraOffsets[0]);
        float top = getPaddingTop() + dp(mExtraOffsets[1]);
        float right = getWidth() - getPaddingRight() - dp(mExtraOffsets[2]) - legendWidth();
        float bottom = getHeight() - getPaddingBottom() - dp(mExtraOffsets[3]);
        float shift = mData != null ? dp(mData.getDataSet().getSelectionShift()) : 0f;
        float radius = Math.min(right - left, bottom - top) / 2f - shift;
        if (radius <= 0f) return false;
        float cx = (left + right) / 2f;
        float cy = (top + bottom) / 2f;
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!computeOval()) return;
        float cx = mOval.centerX();
        float cy = mOval.centerY();
        float radius = mOval.width() / 2f;
        float total = mData != null ? mData.getYValueSum() : 0f;

        if (mData != null && total > 0f) {
            PieDataSet set = mData.getDataSet();
            List<PieEntry> entries = set.getEntries();
            float angle = mRotationAngle;
            mPaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < entries.size(); i++) {
                float sweep = Math.abs(entries.get(i).getValue()) / total * 360f * mPhaseY;
                if (sweep <= 0f) continue;
                mPaint.setColor(set.getColor(i));
                if (i == mHighlighted) {
                    float s = dp(set.getSelectionShift());
                    RectF o = new RectF(mOval.left - s, mOval.top - s, mOval.right + s, mOval.bottom + s);
                    canvas.drawArc(o, angle, sweep, true, mPaint);
                } else {
                    canvas.drawArc(mOval, angle, sweep, true, mPaint);
                }
                angle += sweep;
            }
            // Gaps are imitated with lines from the centre painted in the hole colour, whereas
            // MPAndroidChart leaves the space by shrinking each slice's own arc.
            if (set.getSliceSpace() > 0f && entries.size() > 1) {
                mPaint.setColor(mDrawHole ? mHoleColor : Color.WHITE);
                mPaint.setStrokeWidth(dp(set.getSliceSpace()));
                angle = mRotationAngle;
                for (PieEntry e : entries) {
                    double rad = Math.toRadians(angle);
                    canvas.drawLine(cx, cy, cx + (float) Math.cos(rad) * radius,
                            cy + (float) Math.sin(rad) * radius, mPaint);
                    angle += Math.abs(e.getValue()) / total * 360f * mPhaseY;
                }
            }
        }

        if (mDrawHole) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mTransparentCircleColor);
            mPaint.setAlpha(mTransparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * mTransparentCircleRadius / 100f, mPaint);
            mPaint.setColor(mHoleColor);
            canvas.drawCircle(cx, cy, radius * mHoleRadius / 100f, mPaint);
        }

        if (mData != null && total > 0f) drawLabels(canvas, cx, cy, radius, total);

        if (mDrawCenterText && mCenterText.length() > 0) {
            mTextPaint.setColor(mCenterTextColor);
            mTextPaint.setTextSize(dp(mCenterTextSizeDp));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            String[] lines = mCenterText.toString().split("\n");
            float lineHeight = mTextPaint.getFontSpacing();
            float y = cy - lineHeight * (lines.length - 1) / 2f - (mTextPaint.ascent() + mTextPaint.descent()) / 2f;
            for (String line : lines) {
                canvas.drawText(line, cx, y, mTextPaint);
                y += lineHeight;
            }
        }

        if (mLegend.isEnabled() && mData != null) drawLegend(canvas);
    }

    private void drawLabels(Canvas canvas, float cx, float cy, float radius, float total) {
        PieDataSet set = mData.getDataSet();
        List<PieEntry> entries = set.getEntries();
        boolean drawValues = mData.getValueTextSize() > 0f;
        if (!drawValues && !mDrawEntryLabels) return;
        float labelRadius = mDrawHole ? radius * (1f + mHoleRadius / 100f) / 2f : radius * 0.7f;
        ValueFormatter formatter = mData.getValueFormatter();
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        float angle = mRotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            PieEntry e = entries.get(i);
            float sweep = Math.abs(e.getValue()) / total * 360f * mPhaseY;
            double mid = Math.toRadians(angle + sweep / 2f);
            float x = cx + (float) Math.cos(mid) * labelRadius;
            float y = cy + (float) Math.sin(mid) * labelRadius;
            angle += sweep;
            if (sweep <= 0f) continue;
            if (drawValues) {
                float value = mUsePercentValues ? Math.abs(e.getValue()) / total * 100f : e.getValue();
                String text = formatter != null ? formatter.getFormattedValue(value) : String.valueOf(value);
                mTextPaint.setColor(mData.getValueTextColor());
                mTextPaint.setTextSize(dp(mData.getValueTextSize()));
                canvas.drawText(text, x, y, mTextPaint);
                y += mTextPaint.getFontSpacing();
            }
            if (mDrawEntryLabels && e.getLabel() != null) {
                mTextPaint.setColor(Color.WHITE);
                mTextPaint.setTextSize(dp(13f));
                canvas.drawText(e.getLabel(), x, y, mTextPaint);
            }
        }
    }

    /**
     * Always draws a vertical column of square forms at the right edge, ignoring the alignment and
     * orientation stored in Legend, unlike MPAndroidChart, which places the legend by them.
     */
    private void drawLegend(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        List<PieEntry> entries = set.getEntries();
        mTextPaint.setTextSize(dp(11f));
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mTextPaint.setColor(Color.BLACK);
        float form = dp(8f);
        float x = getWidth() - getPaddingRight() - legendWidth() + dp(4f);
        float lineHeight = Math.max(form, mTextPaint.getFontSpacing()) + dp(mLegend.getYEntrySpace());
        float y = getPaddingTop() + dp(mLegend.getYOffset());
        for (int i = 0; i < entries.size(); i++) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getColor(i));
            canvas.drawRect(x, y + (lineHeight - form) / 2f, x + form, y + (lineHeight + form) / 2f, mPaint);
            String label = entries.get(i).getLabel();
            if (label != null) {
                canvas.drawText(label, x + form + dp(6f),
                        y + lineHeight / 2f - (mTextPaint.ascent() + mTextPaint.descent()) / 2f, mTextPaint);
            }
            y += lineHeight;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mHighlightPerTap || mData == null || event.getAction() != MotionEvent.ACTION_UP) {
            return mHighlightPerTap || super.onTouchEvent(event);
        }
        if (!computeOval()) return true;
        float dx = event.getX() - mOval.centerX();
        float dy = event.getY() - mOval.centerY();
        float r = mOval.width() / 2f;
        float dist = (float) Math.sqrt(dx * dx + dy * dy);
        int hit = -1;
        float total = mData.getYValueSum();
        if (dist <= r && (!mDrawHole || dist >= r * mHoleRadius / 100f) && total > 0f) {
            float a = (float) Math.toDegrees(Math.atan2(dy, dx));
            a = ((a - mRotationAngle) % 360f + 360f) % 360f;
            float acc = 0f;
            List<PieEntry> entries = mData.getDataSet().getEntries();
            for (int i = 0; i < entries.size(); i++) {
                acc += Math.abs(entries.get(i).getValue()) / total * 360f;
                if (a <= acc) {
                    hit = i;
                    break;
                }
            }
        }
        mHighlighted = hit == mHighlighted ? -1 : hit;
        invalidate();
        return true;
    }
}
