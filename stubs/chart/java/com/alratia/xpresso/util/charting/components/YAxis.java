// Stand-in for MPAndroidChart's YAxis (the library is not served here).
package com.alratia.xpresso.util.charting.components;

public final class YAxis extends AxisBase {
    /** Starts the axis at 0. */
    public void startAtZero() {
        axisMinimum = 0f;
        axisRange = Math.abs(axisMaximum - axisMinimum);
    }
}
