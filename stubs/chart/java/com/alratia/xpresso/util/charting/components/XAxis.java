// Stand-in for MPAndroidChart's XAxis (the library is not served here).
package com.alratia.xpresso.util.charting.components;

public final class XAxis extends AxisBase {
    /** Label position: 1 top, 2 bottom. */
    public int position = 1;
}
