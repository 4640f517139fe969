/*
 * Measures and places child views in rows, starting a new row whenever the next child would pass
 * the width left after padding, with each child's margins counted in its size. onMeasure and
 * onLayout walk the children with the same wrapping rule, and both stop placing children once
 * another line would pass the line limit. onMeasure also records in overFlow whether that limit
 * cut children off. setMaxLines stores the limit and asks for a new layout. The layout-params
 * overrides give added children MarginLayoutParams, which margins() reads.
 */
package com.zalvatix.common.view.floatlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and wraps to a new line when a row is full. With a line limit
 * set, children beyond the last allowed line are not shown.
 */
public class FlowLayout extends ViewGroup {

    /**
     * Line limit checked by both walks; Integer.MAX_VALUE means no limit.
     */
    private int maxLines = Integer.MAX_VALUE;
    /**
     * Set by onMeasure when a child is dropped because another line would pass maxLines; reset at
     * the start of each measure.
     */
    private boolean overFlow;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected void setMaxLines(int maxLines) {
        // Zero or a negative count turns the limit off, e.g. setMaxLines(0) stores
        // Integer.MAX_VALUE.
        this.maxLines = maxLines <= 0 ? Integer.MAX_VALUE : maxLines;
        requestLayout();
    }

    /**
     * Whether the last measure had to leave out children because of the line limit.
     */
    public boolean isOverFlow() {
        return overFlow;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width no row ever wraps; otherwise the row width is the spec size
        // less horizontal padding.
        int available = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int maxWidth = 0;
        int height = 0;
        // Starts at 1 because the first child opens the first line.
        int lines = 1;
        overFlow = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Measured against this view's own specs; margins are then added to get the space the
            // child takes in a row.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = margins(child);
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (lineWidth > 0 && lineWidth + cw > available) {
                // At the last allowed line the loop stops, so later children are neither measured
                // nor counted in the size; with maxLines 1 in the example above, the child of
                // width 50 ends the walk.
                if (lines >= maxLines) {
                    overFlow = true;
                    break;
                }
                // Closes the finished row: its width may set the widest row, and its tallest child
                // adds to the height.
                maxWidth = Math.max(maxWidth, lineWidth);
                height += lineHeight;
                lines++;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += cw;
            lineHeight = Math.max(lineHeight, ch);
        }
        // Closes the last open row, since the loop only closes rows when it wraps.
        maxWidth = Math.max(maxWidth, lineWidth);
        height += lineHeight;

        // EXACTLY uses the given width; AT_MOST uses the widest row plus padding, capped at the
        // given size; UNSPECIFIED uses the widest row plus padding.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : Math.min(maxWidth + getPaddingLeft() + getPaddingRight(),
                widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the final bounds rather than the measure spec, so rows wrap against the width the
        // view actually got.
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int lines = 1;
        // Once true it stays true, so every later child is hidden too, in line with onMeasure
        // stopping at the first overflow.
        boolean hidden = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = margins(child);
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Same wrap rule as onMeasure: x beyond the left padding means the row already holds a
            // child.
            if (!hidden && x > getPaddingLeft() && x - getPaddingLeft() + cw > available) {
                if (lines >= maxLines) {
                    hidden = true;
                } else {
                    lines++;
                    x = getPaddingLeft();
                    y += lineHeight;
                    lineHeight = 0;
                }
            }
            if (hidden) {
                // Hidden children get an empty frame at the origin, so nothing of them is drawn.
                child.layout(0, 0, 0, 0);
                continue;
            }
            // Margins shift the child inside its slot, while x advances by the full
            // margin-inclusive width.
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += cw;
            lineHeight = Math.max(lineHeight, ch);
        }
    }

    /**
     * Falls back to zero margins for a child whose params are not MarginLayoutParams, copying only
     * its width and height.
     */
    private static MarginLayoutParams margins(View child) {
        LayoutParams lp = child.getLayoutParams();
        return lp instanceof MarginLayoutParams ? (MarginLayoutParams) lp : new MarginLayoutParams(lp);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Copies existing margins when there are any, so converting params does not drop them.
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Params failing this check are passed by ViewGroup.addView through generateLayoutParams,
        // which is how added children end up with MarginLayoutParams.
        return p instanceof MarginLayoutParams;
    }
}
