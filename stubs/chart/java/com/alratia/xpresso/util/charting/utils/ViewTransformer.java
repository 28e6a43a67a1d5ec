// Stand-in for MPAndroidChart's ViewPortHandler (the library is not served here): what the view
// jobs in app/animation use of it.
package com.alratia.xpresso.util.charting.utils;

import android.view.View;

/** Moves the chart's view port so that the given pixel point becomes its centre. */
public interface ViewTransformer {
    void apply(View view, float[] point);
}
