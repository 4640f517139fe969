// Stand-in for the qqtheme SinglePicker: one wheel of items (shown by toString()); confirm reports the
// chosen index and item.
package cn.qqtheme.framework.picker;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SinglePicker<T> extends WheelPicker {

    public interface OnItemPickListener<T> {
        void onItemPicked(int index, T item);
    }

    private final List<T> mItems = new ArrayList<>();
    private int mSelectedIndex;
    private OnItemPickListener<T> mListener;

    public SinglePicker(Activity activity, List<T> items) {
        super(activity);
        if (items != null) mItems.addAll(items);
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    public void setSelectedIndex(int index) {
        if (index >= 0 && index < mItems.size()) mSelectedIndex = index;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        mListener = listener;
    }

    @Override
    protected List<List<String>> columns() {
        List<String> names = new ArrayList<>();
        for (T item : mItems) names.add(item == null ? "" : item.toString());
        return Collections.singletonList(names);
    }

    @Override
    protected int[] selectedIndexes() {
        return new int[]{mSelectedIndex};
    }

    @Override
    protected void onConfirm(int[] indexes) {
        if (mItems.isEmpty()) return;
        mSelectedIndex = indexes[0];
        if (mListener != null) mListener.onItemPicked(mSelectedIndex, mItems.get(mSelectedIndex));
    }
}
