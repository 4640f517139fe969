// Stand-in for MPAndroidChart's Legend: where and how the chart lists its entries with their colours.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    /**
     * Each of these enums has one constant in this stub, whereas MPAndroidChart's also offer other
     * positions and orientations.
     */
    public enum LegendVerticalAlignment { TOP }

    public enum LegendHorizontalAlignment { RIGHT }

    public enum LegendOrientation { VERTICAL }

    /**
     * Defaults are TOP, RIGHT and VERTICAL here, whereas MPAndroidChart starts at BOTTOM, LEFT and
     * HORIZONTAL.
     */
    private LegendVerticalAlignment mVerticalAlignment = LegendVerticalAlignment.TOP;
    private LegendHorizontalAlignment mHorizontalAlignment = LegendHorizontalAlignment.RIGHT;
    private LegendOrientation mOrientation = LegendOrientation.VERTICAL;
    private boolean mDrawInside;
    private float mYEntrySpace;

    public LegendVerticalAlignment getVerticalAlignment() {
        return mVerticalAlignment;
    }

    public void setVerticalAlignment(LegendVerticalAlignment value) {
        mVerticalAlignment = value;
    }

    public LegendHorizontalAlignment getHorizontalAlignment() {
        return mHorizontalAlignment;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment value) {
        mHorizontalAlignment = value;
    }

    public LegendOrientation getOrientation() {
        return mOrientation;
    }

    public void setOrientation(LegendOrientation value) {
        mOrientation = value;
    }

    public void setDrawInside(boolean drawInside) {
        mDrawInside = drawInside;
    }

    public boolean isDrawInsideEnabled() {
        return mDrawInside;
    }

    public float getYEntrySpace() {
        return mYEntrySpace;
    }

    public void setYEntrySpace(float space) {
        mYEntrySpace = space;
    }
}
