// Stand-in for MPAndroidChart's Transformer (the library is not served here): what the view jobs
// in app/animation use of it.
package com.alratia.xpresso.util.charting.utils;

/** Turns chart values into pixel positions, in place: x, y pairs. */
public interface PointConverter {
    void mapPoints(float[] points);
}
