// Stand-in for EasyRecyclerView's SpaceDecoration: an even gap of the given size between items; in grids it
// also separates the columns.
package com.jude.easyrecyclerview.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class SpaceDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public SpaceDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        int spanCount = 1;
        int spanIndex = 0;
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager glm = (GridLayoutManager) lm;
            spanCount = glm.getSpanCount();
            spanIndex = glm.getSpanSizeLookup().getSpanIndex(position, spanCount);
        } else if (lm instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) lm).getSpanCount();
            spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        }
        boolean vertical = !(lm instanceof LinearLayoutManager)
                || ((LinearLayoutManager) lm).getOrientation() == RecyclerView.VERTICAL;
        if (lm instanceof StaggeredGridLayoutManager) {
            vertical = ((StaggeredGridLayoutManager) lm).getOrientation() == RecyclerView.VERTICAL;
        }
        // No gap at the outer edges here: the first row gets no top gap and the outer columns get
        // 0 on their outer side, whereas EasyRecyclerView's version pads the edges and the start
        // by default.
        int before = mSpace * spanIndex / spanCount;
        int after = mSpace - mSpace * (spanIndex + 1) / spanCount;
        if (vertical) {
            outRect.left = before;
            outRect.right = after;
            if (position >= spanCount) outRect.top = mSpace;
        } else {
            outRect.top = before;
            outRect.bottom = after;
            if (position >= spanCount) outRect.left = mSpace;
        }
    }
}
