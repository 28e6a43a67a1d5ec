// Stand-in for MPAndroidChart's BarData (the library is not served here).
package com.alratia.xpresso.util.charting.data;

import java.util.Arrays;
import java.util.List;

public final class BarData {
    public final List<BarDataSet> dataSets;
    /** Bar width in x units. */
    public float barWidth = 0.85f;

    public BarData(BarDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }
}
