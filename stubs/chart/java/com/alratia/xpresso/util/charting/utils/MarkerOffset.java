// Stand-in for MPAndroidChart's MPPointF (the library is not served here).
package com.alratia.xpresso.util.charting.utils;

/** An x/y pair in pixels. */
public final class MarkerOffset {
    public final float x;
    public final float y;

    public MarkerOffset(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
