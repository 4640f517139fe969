// Stand-in for the qqtheme DoublePicker: two wheels of strings side by side; confirm reports both indexes.
package cn.qqtheme.framework.picker;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DoublePicker extends WheelPicker {

    public interface OnPickListener {
        void onPicked(int selectedFirstIndex, int selectedSecondIndex);
    }

    private final List<String> mFirst = new ArrayList<>();
    private final List<String> mSecond = new ArrayList<>();
    private int mFirstIndex;
    private int mSecondIndex;
    private OnPickListener mListener;

    public DoublePicker(Activity activity, List<String> firstData, List<String> secondData) {
        super(activity);
        if (firstData != null) mFirst.addAll(firstData);
        if (secondData != null) mSecond.addAll(secondData);
    }

    public void setSelectedIndex(int firstIndex, int secondIndex) {
        if (firstIndex >= 0 && firstIndex < mFirst.size()) mFirstIndex = firstIndex;
        if (secondIndex >= 0 && secondIndex < mSecond.size()) mSecondIndex = secondIndex;
    }

    public void setOnPickListener(OnPickListener listener) {
        mListener = listener;
    }

    @Override
    protected List<List<String>> columns() {
        return Arrays.asList(mFirst, mSecond);
    }

    @Override
    protected int[] selectedIndexes() {
        return new int[]{mFirstIndex, mSecondIndex};
    }

    @Override
    protected void onConfirm(int[] indexes) {
        mFirstIndex = indexes[0];
        mSecondIndex = indexes[1];
        if (mListener != null) mListener.onPicked(mFirstIndex, mSecondIndex);
    }
}
