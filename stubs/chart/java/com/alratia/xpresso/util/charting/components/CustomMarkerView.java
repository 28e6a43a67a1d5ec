// Stand-in for MPAndroidChart's MarkerView (the library is not served here).
package com.alratia.xpresso.util.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.alratia.xpresso.global.R;
import com.alratia.xpresso.util.charting.utils.MarkerOffset;

/** The custom_marker_view layout, drawn by the chart next to the highlighted bar. */
public class CustomMarkerView extends RelativeLayout {
    private MarkerOffset offset = new MarkerOffset(0f, 0f);

    public CustomMarkerView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.custom_marker_view, this);
    }

    public void setOffset(MarkerOffset offset) {
        this.offset = offset;
    }

    /** Draws the marker with its offset from (x, y), kept inside the chart's width. */
    public void draw(Canvas canvas, float x, float y, int chartWidth) {
        measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        // Only the top edge is clamped here; MarkerView also keeps the marker above the chart's
        // bottom edge.
        float left = Math.max(0f, Math.min(x + offset.x, chartWidth - getWidth()));
        float top = Math.max(0f, y + offset.y);
        int saved = canvas.save();
        canvas.translate(left, top);
        draw(canvas);
        canvas.restoreToCount(saved);
    }
}
