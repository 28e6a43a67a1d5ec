// Stand-in for MPAndroidChart's AxisBase (the library is not served here). Field names are the
// ones the app's code uses.
package com.alratia.xpresso.util.charting.components;

import com.alratia.xpresso.util.charting.formatter.AxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
    /** Label formatter; null draws the plain number. */
    public AxisValueFormatter f;
    /** Label count wanted, between {@link #C} and {@link #D}. */
    public int n = 6;
    /** Granularity: the smallest step between two labels, used when {@link #p} is set. */
    public float o = 1f;
    public boolean p;
    /** Draw grid lines, the axis line and the labels. */
    public boolean q = true;
    public boolean r = true;
    public boolean s = true;
    /** Custom maximum set, the maximum, the minimum and the range between them. */
    public boolean y;
    public float z = 100f;
    public float A;
    public float B = 100f;
    /** Fewest and most labels. */
    public int C = 2;
    public int D = 25;
}
