// Stand-in for MPAndroidChart's Legend (the library is not served here). Field names are the ones
// the app's code uses.
package com.alratia.xpresso.util.charting.components;

/** One coloured form per data set, drawn along the bottom (or top) edge. */
public final class Legend extends ComponentBase {
    /** Horizontal alignment: 1 left, 2 centre, 3 right. */
    public int g = 1;
    /** Vertical alignment: 1 top, 2 centre, 3 bottom. */
    public int h = 3;
    /** Orientation: 1 horizontal, 2 vertical. */
    public int i = 1;
    /** Drawn inside the chart area. */
    public boolean j;
    /** Form: 4 square, 5 circle. */
    public int l = 4;
    /** Form size and the space between entries, in dp. */
    public float m = 8f;
    public float o = 6f;
}
