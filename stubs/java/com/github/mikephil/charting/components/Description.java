// Stand-in for MPAndroidChart's Description: the chart description label (only its enabled flag is used).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
