package com.zalvatix.common.utils;

import android.annotation.SuppressLint;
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

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.zalvatix.common.R;

/**
 * Row of equal segments, one selected. A tap selects a segment and reports it; selecting in code
 * reports nothing. The segment texts come from setTexts, or from android:text in the layout with
 * the texts separated by "|".
 */
public class SegmentControl extends View {

    private String[] texts = new String[0];
    private int selectedIndex;
    private OnSegmentChangedListener onSegmentChangedListener;

    private final int color;
    private final float cornerRadius;
    private final float strokeWidth;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SegmentControl(Context context) {
        this(context, null);
    }

    public SegmentControl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        color = ContextCompat.getColor(context, R.color.colorPrimary);
        cornerRadius = 4 * density;
        strokeWidth = Math.max(1, density);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(strokeWidth);
        framePaint.setColor(color);
        fillPaint.setColor(color);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            CharSequence text = a.getText(0);
            a.recycle();
            if (text != null && text.length() > 0) texts = text.toString().split("\\|");
        }
        setClickable(true);
    }

    public String[] getTexts() {
        return texts;
    }

    public void setTexts(String[] texts) {
        this.texts = texts == null ? new String[0] : texts;
        if (selectedIndex >= this.texts.length) selectedIndex = 0;
        requestLayout();
        invalidate();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        invalidate();
    }

    public void setOnSegmentChangedListener(OnSegmentChangedListener onSegmentChangedListener) {
        this.onSegmentChangedListener = onSegmentChangedListener;
    }

    /**
     * Keeps the selected segment on the pager's current page.
     */
    public void setViewPager(ViewPager viewPager) {
        if (viewPager == null) return;
        setSelectedIndex(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelectedIndex(position);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        float widest = 0;
        for (String text : texts) widest = Math.max(widest, textPaint.measureText(text == null ? "" : text));
        int width = (int) ((widest + 24 * density) * Math.max(1, texts.length)) + getPaddingLeft() + getPaddingRight();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        int height = (int) (fm.descent - fm.ascent + 12 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = texts.length;
        if (count == 0) return;
        float left = getPaddingLeft() + strokeWidth / 2;
        float top = getPaddingTop() + strokeWidth / 2;
        float right = getWidth() - getPaddingRight() - strokeWidth / 2;
        float bottom = getHeight() - getPaddingBottom() - strokeWidth / 2;
        float segment = (right - left) / count;

        if (selectedIndex >= 0 && selectedIndex < count) {
            rect.set(left + segment * selectedIndex, top, left + segment * (selectedIndex + 1), bottom);
            canvas.save();
            canvas.clipRect(rect);
            rect.set(left, top, right, bottom);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, fillPaint);
            canvas.restore();
        }
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, framePaint);
        for (int i = 1; i < count; i++) {
            float x = left + segment * i;
            canvas.drawLine(x, top, x, bottom, framePaint);
        }

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = (top + bottom - fm.ascent - fm.descent) / 2;
        for (int i = 0; i < count; i++) {
            textPaint.setColor(i == selectedIndex ? Color.WHITE : color);
            canvas.drawText(texts[i] == null ? "" : texts[i], left + segment * (i + 0.5f), baseline, textPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || texts.length == 0) return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float width = getWidth() - getPaddingLeft() - getPaddingRight();
            int index = (int) ((event.getX() - getPaddingLeft()) / (width / texts.length));
            index = Math.max(0, Math.min(texts.length - 1, index));
            if (index != selectedIndex) {
                selectedIndex = index;
                invalidate();
                if (onSegmentChangedListener != null) onSegmentChangedListener.onSegmentChanged(index);
            }
        }
        super.onTouchEvent(event);
        return true;
    }

    public interface OnSegmentChangedListener {
        void onSegmentChanged(int position);
    }
}
