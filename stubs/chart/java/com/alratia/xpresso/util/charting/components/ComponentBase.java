// Stand-in for MPAndroidChart's ComponentBase (the library is not served here).
package com.alratia.xpresso.util.charting.components;

/** What every chart component has: an enabled flag and a text size in dp. */
public abstract class ComponentBase {
    /** Enabled; a disabled component is not drawn. */
    public boolean enabled = true;
    public float textSize = 10f;

    /** Sets the text size in dp, kept between 6 and 24 as the library does. */
    public void setTextSize(float size) {
        textSize = Math.max(6f, Math.min(24f, size));
    }
}
