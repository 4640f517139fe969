// Stand-in for SegmentedControl's SegmentViewHolder: holds one segment's view, its data, position and
// selection state (mirrored to the view's selected state).
package segmented_control.widget.custom.android.com.segmentedcontrol.item_row_column;

import android.view.View;

public abstract class SegmentViewHolder<D> {
    private final View mSectionView;
    private D mSegmentData;
    private int mSectionPosition;
    private boolean mSelected;

    public SegmentViewHolder(View sectionView) {
        mSectionView = sectionView;
    }

    protected abstract void onSegmentBind(D segmentData);

    protected void onSegmentSelected(boolean isSelected, boolean isReselected) {
    }

    public final void bind(D segmentData, int position) {
        mSegmentData = segmentData;
        mSectionPosition = position;
        onSegmentBind(segmentData);
    }

    public final void setSelected(boolean selected, boolean reselected) {
        mSelected = selected;
        mSectionView.setSelected(selected);
        onSegmentSelected(selected, reselected);
    }

    public View getSectionView() {
        return mSectionView;
    }

    public D getSegmentData() {
        return mSegmentData;
    }

    public int getSectionPosition() {
        return mSectionPosition;
    }

    public boolean isSelected() {
        return mSelected;
    }
}
