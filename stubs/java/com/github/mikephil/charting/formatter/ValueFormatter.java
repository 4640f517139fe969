// Stand-in for MPAndroidChart's ValueFormatter: turns a slice value into the text drawn on the chart.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    public abstract String getFormattedValue(float value);
}
