// Stand-in for MPAndroidChart's Description (the library is not served here).
package com.alratia.xpresso.util.charting.components;

/** Text drawn in the bottom-right corner while enabled. */
public final class Description extends ComponentBase {
    /**
     * Empty by default, so nothing is drawn; MPAndroidChart starts with a placeholder label.
     */
    public String text = "";
}
