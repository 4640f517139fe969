// Stand-in for 7heaven's SegmentControl: a row of text segments in a rounded frame; one is selected, a tap
// selects another and reports its index. Texts come from setText or from android:entries (a string array)
// in the layout.
package com.sevenheaven.segmentcontrol;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class SegmentControl extends View {

    public interface OnSegmentControlClickListener {
        void onSegmentControlClick(int index);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private String[] mTexts = new String[0];
    private int mSelectedIndex;
    private int mColor = 0xFF3F51B5;
    private OnSegmentControlClickListener mListener;

    public SegmentControl(Context context) {
        this(context, null);
    }

    public SegmentControl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int primary = context.getResources().getIdentifier("colorPrimary", "attr", context.getPackageName());
        TypedValue tv = new TypedValue();
        if (primary != 0 && context.getTheme().resolveAttribute(primary, tv, true)
                && tv.type >= TypedValue.TYPE_FIRST_COLOR_INT && tv.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            mColor = tv.data;
        }
        if (attrs != null) {
            // Texts come only from android:entries in this stub. The real SegmentControl reads its
            // own attributes instead: a texts string split at "|", plus colors, text size and
            // corner radius. This stub reads none of them, so its color comes from the theme's
            // colorPrimary and its sizes are fixed.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
            CharSequence[] entries = a.getTextArray(0);
            a.recycle();
            if (entries != null) {
                mTexts = new String[entries.length];
                for (int i = 0; i < entries.length; i++) mTexts[i] = entries[i].toString();
            }
        }
        setClickable(true);
    }

    public void setText(String... texts) {
        mTexts = texts == null ? new String[0] : texts;
        if (mSelectedIndex >= mTexts.length) mSelectedIndex = 0;
        requestLayout();
        invalidate();
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    public void setSelectedIndex(int index) {
        mSelectedIndex = index;
        invalidate();
    }

    public void setOnSegmentControlClickListener(OnSegmentControlClickListener listener) {
        mListener = listener;
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private float textSize() {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mPaint.setTextSize(textSize());
        float widest = 0f;
        for (String t : mTexts) widest = Math.max(widest, mPaint.measureText(t == null ? "" : t));
        int w = (int) ((widest + dp(24f)) * Math.max(1, mTexts.length)) + getPaddingLeft() + getPaddingRight();
        int h = (int) (mPaint.getFontSpacing() + dp(12f)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = mTexts.length;
        if (n == 0) return;
        float stroke = dp(1f);
        mRect.set(getPaddingLeft() + stroke / 2, getPaddingTop() + stroke / 2,
                getWidth() - getPaddingRight() - stroke / 2, getHeight() - getPaddingBottom() - stroke / 2);
        float radius = dp(4f);
        float segment = mRect.width() / n;

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mColor);
        if (mSelectedIndex >= 0 && mSelectedIndex < n) {
            canvas.save();
            canvas.clipRect(mRect.left + segment * mSelectedIndex, mRect.top,
                    mRect.left + segment * (mSelectedIndex + 1), mRect.bottom);
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
            canvas.restore();
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        for (int i = 1; i < n; i++) {
            float x = mRect.left + segment * i;
            canvas.drawLine(x, mRect.top, x, mRect.bottom, mPaint);
        }

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(textSize());
        mPaint.setTextAlign(Paint.Align.CENTER);
        float baseline = mRect.centerY() - (mPaint.ascent() + mPaint.descent()) / 2f;
        for (int i = 0; i < n; i++) {
            mPaint.setColor(i == mSelectedIndex ? Color.WHITE : mColor);
            canvas.drawText(mTexts[i] == null ? "" : mTexts[i], mRect.left + segment * (i + 0.5f), baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mTexts.length == 0) return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float width = getWidth() - getPaddingLeft() - getPaddingRight();
            int index = (int) ((event.getX() - getPaddingLeft()) / (width / mTexts.length));
            if (index >= 0 && index < mTexts.length && index != mSelectedIndex) {
                mSelectedIndex = index;
                invalidate();
                if (mListener != null) mListener.onSegmentControlClick(index);
            }
        }
        return true;
    }
}
