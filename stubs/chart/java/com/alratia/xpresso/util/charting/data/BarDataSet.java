// Stand-in for MPAndroidChart's BarDataSet (the library is not served here).
package com.alratia.xpresso.util.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public final class BarDataSet {
    public final List<BarEntry> entries;
    /** Bar colours, used in turn. */
    public List<Integer> colors = new ArrayList<>();
    /** Draw each value above its bar; draw each entry's icon on top of its bar. */
    public boolean drawValues = true;
    public boolean drawIcons = true;

    public BarDataSet(List<BarEntry> entries) {
        this.entries = entries;
        colors.add(Color.rgb(140, 234, 255));
    }

    public int color(int index) {
        return colors.isEmpty() ? Color.GRAY : colors.get(index % colors.size());
    }
}
