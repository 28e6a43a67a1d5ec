// Stand-in for MPAndroidChart's BarEntry (the library is not served here).
package com.alratia.xpresso.util.charting.data;

import android.graphics.drawable.Drawable;

/** One bar: its x position, height, optional icon and attached data. */
public final class BarEntry {
    public final float x;
    public final float y;
    public final Drawable icon;
    public final Object data;

    public BarEntry(float x, float y, Drawable icon, Object data) {
        this.x = x;
        this.y = y;
        this.icon = icon;
        this.data = data;
    }
}
