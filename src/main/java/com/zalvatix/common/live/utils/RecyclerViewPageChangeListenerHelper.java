/*
 * Turns RecyclerView scroll callbacks into page-change events. Scrolls and state changes are
 * passed straight to the listener. When scrolling goes idle, the snapped child's adapter position
 * is reported through onPageSelected, but only if it differs from the last position reported.
 */
package com.zalvatix.common.live.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

public class RecyclerViewPageChangeListenerHelper extends RecyclerView.OnScrollListener {
    /**
     * Starts at -1 so the first idle stop always reports a page, even position 0.
     */
    private int oldPosition = -1;
    private SnapHelper snapHelper;
    private OnPageChangeListener onPageChangeListener;


    public RecyclerViewPageChangeListenerHelper(SnapHelper snapHelper, OnPageChangeListener onPageChangeListener) {
        this.snapHelper = snapHelper;
        this.onPageChangeListener = onPageChangeListener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (null != onPageChangeListener) {
            onPageChangeListener.onScrolled(recyclerView, dx, dy);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Stays 0 when the SnapHelper finds no snap view, so an idle stop with nothing snapped
        // reports page 0 once.
        int currentPosition = 0;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        View snapView = snapHelper.findSnapView(layoutManager);
        if (null != snapView) {
            currentPosition = layoutManager.getPosition(snapView);
        }
        if (null != onPageChangeListener) {
            onPageChangeListener.onScrollStateChanged(recyclerView, newState);
            // For example, settling on page 2 and then going idle on page 2 again fires
            // onPageSelected only the first time; oldPosition is updated only while a listener is
            // set.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && oldPosition != currentPosition) {
                oldPosition = currentPosition;
                onPageChangeListener.onPageSelected(currentPosition);
            }
        }
    }

    public interface OnPageChangeListener {
        void onScrolled(RecyclerView recyclerView, int dx, int dy);

        void onScrollStateChanged(RecyclerView recyclerView, int newState);

        void onPageSelected(int currentPosition);

    }
}
