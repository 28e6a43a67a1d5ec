// Stand-in for MPAndroidChart's BarDataSet (the library is not served here). Field names are the
// ones the app's code uses.
package com.alratia.xpresso.util.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public final class BarDataSet {
    public final List<BarEntry> entries;
    /** Bar colours, used in turn. */
    public List<Integer> a = new ArrayList<>();
    /** Draw each value above its bar; draw each entry's icon on top of its bar. */
    public boolean j = true;
    public boolean k = true;

    public BarDataSet(List<BarEntry> entries) {
        this.entries = entries;
        a.add(Color.rgb(140, 234, 255));
    }

    public int color(int index) {
        return a.isEmpty() ? Color.GRAY : a.get(index % a.size());
    }
}
