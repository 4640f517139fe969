// Stand-in for SegmentedControl's SegmentAdapter: creates the view holder of each segment.
package segmented_control.widget.custom.android.com.segmentedcontrol.item_row_column;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class SegmentAdapter<D, VH extends SegmentViewHolder<D>> {
    protected abstract VH onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, int position);

    public VH createViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, int position) {
        return onCreateViewHolder(layoutInflater, viewGroup, position);
    }
}
