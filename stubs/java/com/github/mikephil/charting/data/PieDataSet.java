// Stand-in for MPAndroidChart's PieDataSet: the slices of a pie with their colours and spacing.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {
    private final List<PieEntry> mEntries;
    private final String mLabel;
    private final List<Integer> mColors = new ArrayList<>();
    private boolean mDrawIcons = true;
    private float mSliceSpace;
    private float mSelectionShift = 18f;
    private MPPointF mIconsOffset = new MPPointF(0f, 0f);

    public PieDataSet(List<PieEntry> entries, String label) {
        mEntries = entries != null ? entries : new ArrayList<PieEntry>();
        mLabel = label;
        mColors.add(0xFF8CEAFF);
    }

    public List<PieEntry> getEntries() {
        return mEntries;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setColors(List<Integer> colors) {
        mColors.clear();
        if (colors != null) {
            for (Integer c : colors) {
                if (c != null) mColors.add(c);
            }
        }
    }

    public int getColor(int index) {
        return mColors.isEmpty() ? 0xFF8CEAFF : mColors.get(index % mColors.size());
    }

    /**
     * Only stored, because this stub draws no entry icons, whereas MPAndroidChart draws entry
     * icons when this is enabled.
     */
    public void setDrawIcons(boolean drawIcons) {
        mDrawIcons = drawIcons;
    }

    public float getSliceSpace() {
        return mSliceSpace;
    }

    public void setSliceSpace(float space) {
        mSliceSpace = Math.max(0f, Math.min(space, 20f));
    }

    public float getSelectionShift() {
        return mSelectionShift;
    }

    public void setSelectionShift(float shift) {
        mSelectionShift = shift;
    }

    public MPPointF getIconsOffset() {
        return mIconsOffset;
    }

    public void setIconsOffset(MPPointF offset) {
        mIconsOffset = offset;
    }
}
