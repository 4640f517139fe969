/*
 * Fills a FlowLayout with one view per adapter item and wires each view's tap and long press to
 * listeners that receive the item's adapter position. setAdapter hooks the adapter's change
 * callback to buildTags, so notifyDataChanged rebuilds every view from scratch. The limit flag
 * switches the line cap between LIMIT_LINES and none.
 */
package com.zalvatix.common.view.floatlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * FlowLayout whose tags come from a TagAdapter. Tags report taps and long presses with their
 * position. While limited, only the first LIMIT_LINES lines of tags are shown.
 */
public class TagFlowLayout extends FlowLayout {

    private static final int LIMIT_LINES = 2;

    private TagAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;
    private OnLongClickListener onLongClickListener;
    private boolean limit = true;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Limited by default, matching the initial value of limit.
        setMaxLines(LIMIT_LINES);
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        if (adapter != null) adapter.setOnDataChanged(this::buildTags);
        buildTags();
    }

    public boolean isLimit() {
        return limit;
    }

    public void setLimit(boolean limit) {
        this.limit = limit;
        // A value of 0 makes FlowLayout drop the line cap.
        setMaxLines(limit ? LIMIT_LINES : 0);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void buildTags() {
        removeAllViews();
        // Existing tags are removed first, so setting a null adapter leaves the layout empty.
        if (adapter == null) return;
        TagAdapter raw = adapter;
        for (int i = 0; i < raw.getCount(); i++) {
            View tag = raw.getView(this, i, raw.getItem(i));
            // A null view is skipped but the loop index still advances, so positions stay adapter
            // indices; with item 1 null, the second child reports position 2.
            if (tag == null) continue;
            final int position = i;
            tag.setOnClickListener(v -> {
                // The listener field is read at tap time, so a listener set after setAdapter still
                // applies.
                if (onTagClickListener != null) onTagClickListener.onTagClick(v, position, this);
            });
            tag.setOnLongClickListener(v -> {
                // Returning false when no listener is set leaves the long press unconsumed.
                if (onLongClickListener == null) return false;
                onLongClickListener.onLongClick(v, position);
                return true;
            });
            addView(tag);
        }
    }

    public interface OnTagClickListener {
        void onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnLongClickListener {
        void onLongClick(View view, int position);
    }
}
