// Stand-in for MPAndroidChart's axis value formatter (the library is not served here).
package com.alratia.xpresso.util.charting.formatter;

/** Turns an axis value into the label drawn for it. */
public interface AxisValueFormatter {
    String getFormattedValue(float value);
}
