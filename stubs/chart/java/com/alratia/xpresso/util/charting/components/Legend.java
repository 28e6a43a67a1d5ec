// Stand-in for MPAndroidChart's Legend (the library is not served here).
package com.alratia.xpresso.util.charting.components;

/** One coloured form per data set, drawn along the bottom (or top) edge. */
public final class Legend extends ComponentBase {
    /** Horizontal alignment: 1 left, 2 centre, 3 right. */
    public int horizontalAlignment = 1;
    /** Vertical alignment: 1 top, 2 centre, 3 bottom. */
    public int verticalAlignment = 3;
    /** Orientation: 1 horizontal, 2 vertical. */
    public int orientation = 1;
    /** Drawn inside the chart area. */
    public boolean drawInside;
    /** Form: 4 square, 5 circle. */
    public int form = 4;
    /** Form size and the space between entries, in dp. */
    public float formSize = 8f;
    public float entrySpace = 6f;
}
