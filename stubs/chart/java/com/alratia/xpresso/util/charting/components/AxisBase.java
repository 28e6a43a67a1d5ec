// Stand-in for MPAndroidChart's AxisBase (the library is not served here).
package com.alratia.xpresso.util.charting.components;

import com.alratia.xpresso.util.charting.formatter.AxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
    /** Label formatter; null draws the plain number. */
    public AxisValueFormatter valueFormatter;
    /** Label count wanted, between {@link #minLabelCount} and {@link #maxLabelCount}. */
    public int labelCount = 6;
    /** Granularity: the smallest step between two labels, used when {@link #granularityEnabled} is set. */
    public float granularity = 1f;
    public boolean granularityEnabled;
    /** Draw grid lines, the axis line and the labels. */
    public boolean drawGridLines = true;
    public boolean drawAxisLine = true;
    public boolean drawLabels = true;
    /** Custom maximum set, the maximum, the minimum and the range between them. */
    public boolean customAxisMax;
    public float axisMaximum = 100f;
    public float axisMinimum;
    public float axisRange = 100f;
    /** Fewest and most labels. */
    public int minLabelCount = 2;
    public int maxLabelCount = 25;
}
