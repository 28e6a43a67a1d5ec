// Stand-in for MPAndroidChart's BarChart (the library is not served here): draws the bars it is
// given with their icons, the x labels, the highlighted bar's marker, and scrolls sideways when
// more bars than the visible range are set. Method names follow the library's.
package com.alratia.xpresso.util.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.alratia.xpresso.util.charting.components.AxisBase;
import com.alratia.xpresso.util.charting.components.CustomMarkerView;
import com.alratia.xpresso.util.charting.components.Description;
import com.alratia.xpresso.util.charting.components.Legend;
import com.alratia.xpresso.util.charting.components.XAxis;
import com.alratia.xpresso.util.charting.components.YAxis;
import com.alratia.xpresso.util.charting.data.BarData;
import com.alratia.xpresso.util.charting.data.BarDataSet;
import com.alratia.xpresso.util.charting.data.BarEntry;

public class BarChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private BarData data;
    private CustomMarkerView marker;
    private float extraBottomOffset;
    private float visibleMax = Float.MAX_VALUE;
    private float visibleMin;
    private float lowestX;
    private float lastTouchX;
    private float lastSpan;
    private float zoom = 1f;
    private int highlighted = -1;
    private boolean drawMarkers = true;
    private boolean drawGridBackground;
    private boolean drawBarShadow;
    private boolean drawBorders;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean autoScaleMinMax;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setData(BarData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public BarData getData() {
        return data;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setExtraBottomOffset(float dp) {
        extraBottomOffset = dp * density;
    }

    public void setVisibleXRangeMaximum(float range) {
        visibleMax = range;
    }

    public void setVisibleXRangeMinimum(float range) {
        visibleMin = range;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    /** Two-finger zoom narrows or widens the visible range when either setting allows it. */
    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    /** When set, the value axis follows the tallest visible bar instead of the axis maximum. */
    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        autoScaleMinMax = enabled;
    }

    public void setDrawMarkers(boolean enabled) {
        drawMarkers = enabled;
    }

    public void setMarker(CustomMarkerView marker) {
        this.marker = marker;
    }

    /** Moves the view so that x is the first visible bar. */
    public void moveViewToX(int x) {
        // Applies at once, even before the view is laid out, whereas MPAndroidChart holds a move
        // requested before the chart has its dimensions until layout.
        lowestX = x;
        notifyDataSetChanged();
    }

    /** Highlights the bar at x; a value outside the data highlights nothing. */
    public void highlightValue(int x) {
        highlighted = x;
        invalidate();
    }

    /** Centres the view on the bar at x. */
    public void centerViewTo(int x) {
        lowestX = x - (visibleRange() - 1f) / 2f;
        notifyDataSetChanged();
    }

    /** Re-reads the data: keeps the view inside the bars and redraws. */
    public void notifyDataSetChanged() {
        // Only clamps the first visible x between 0 and the last x plus one minus the visible
        // range, then redraws; MPAndroidChart's notifyDataSetChanged also recalculates the axis
        // ranges and the legend from the data.
        float maxStart = Math.max(0f, maxX() + 1f - visibleRange());
        lowestX = Math.max(0f, Math.min(lowestX, maxStart));
        invalidate();
    }

    private float maxX() {
        float max = 0f;
        if (data != null) {
            for (BarDataSet set : data.dataSets) {
                for (BarEntry entry : set.entries) {
                    max = Math.max(max, entry.x);
                }
            }
        }
        return max;
    }

    private float visibleRange() {
        return Math.max(visibleMin, Math.min(visibleMax, (maxX() + 1f) / zoom));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null) {
            return super.onTouchEvent(event);
        }
        // Either scaleEnabled or pinchZoom turns on two-finger zoom here, and only the x range
        // scales, between 1 and 10 times. In MPAndroidChart, setPinchZoom only decides whether
        // both axes zoom together, and zooming still needs scaling to be enabled.
        if (event.getPointerCount() == 2 && (scaleEnabled || pinchZoom)) {
            float span = Math.abs(event.getX(0) - event.getX(1));
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE && lastSpan > 0f) {
                zoom = Math.max(1f, Math.min(10f, zoom * span / lastSpan));
                notifyDataSetChanged();
            }
            lastSpan = span;
            return true;
        }
        lastSpan = 0f;
        // One finger only scrolls here. No touch changes the highlighted bar, unlike
        // MPAndroidChart, where a tap highlights the touched bar by default, so only
        // highlightValue sets it.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            lowestX -= (event.getX() - lastTouchX) * visibleRange() / Math.max(1, getWidth());
            notifyDataSetChanged();
        }
        lastTouchX = event.getX();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textSize = xAxis.textSize * density;
        float labelHeight = xAxis.enabled && xAxis.drawLabels ? textSize * 1.5f : 0f;
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float top = getPaddingTop() + labelHeight * (xAxis.position == 1 ? 1 : 0);
        float bottom = getHeight() - getPaddingBottom() - extraBottomOffset - labelHeight * (xAxis.position == 1 ? 0 : 1);
        if (legend.enabled) {
            bottom -= legend.formSize * density * 2;
        }
        if (right <= left || bottom <= top) {
            return;
        }
        float range = visibleRange();
        float unit = (right - left) / range;
        float yMin = axisLeft.axisMinimum;
        float yMax = axisLeft.customAxisMax ? axisLeft.axisMaximum : Math.max(yMin + 1f, tallest(false));
        if (autoScaleMinMax) {
            yMax = Math.max(yMin + 1f, tallest(true));
        }
        float yScale = (bottom - top) / (yMax - yMin);
        paint.setStyle(Paint.Style.FILL);
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, bottom, paint);
        }
        drawGrid(canvas, left, right, top, bottom, range, unit, yMin, yMax, yScale);
        if (data != null) {
            canvas.save();
            canvas.clipRect(left, 0, right, getHeight());
            for (BarDataSet set : data.dataSets) {
                for (int i = 0; i < set.entries.size(); i++) {
                    BarEntry entry = set.entries.get(i);
                    float centre = left + (entry.x - lowestX + 0.5f) * unit;
                    float half = data.barWidth * unit / 2f;
                    float barTop = bottom - (Math.min(entry.y, yMax) - yMin) * yScale;
                    if (drawBarShadow) {
                        paint.setColor(Color.rgb(215, 215, 215));
                        canvas.drawRect(centre - half, top, centre + half, bottom, paint);
                    }
                    paint.setColor(set.color(i));
                    canvas.drawRect(centre - half, Math.min(barTop, bottom), centre + half, bottom, paint);
                    Drawable icon = entry.icon;
                    if (set.drawIcons && icon != null) {
                        int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : (int) (12 * density);
                        int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : w;
                        icon.setBounds((int) (centre - w / 2f), (int) (barTop - h / 2f), (int) (centre + w / 2f), (int) (barTop + h / 2f));
                        icon.draw(canvas);
                    }
                    if (set.drawValues) {
                        paint.setColor(Color.DKGRAY);
                        paint.setTextSize(textSize);
                        paint.setTextAlign(Paint.Align.CENTER);
                        canvas.drawText(String.valueOf(entry.y), centre, barTop - textSize / 2f, paint);
                    }
                    if (drawMarkers && marker != null && Math.round(entry.x) == highlighted) {
                        marker.draw(canvas, centre, barTop, getWidth());
                    }
                }
            }
            canvas.restore();
        }
        drawLabels(canvas, left, right, top, bottom, range, unit, textSize);
        drawLegendAndDescription(canvas, left, right, textSize);
    }

    private float tallest(boolean visibleOnly) {
        float max = 0f;
        if (data != null) {
            for (BarDataSet set : data.dataSets) {
                for (BarEntry entry : set.entries) {
                    if (!visibleOnly || (entry.x >= lowestX - 0.5f && entry.x <= lowestX + visibleRange())) {
                        max = Math.max(max, entry.y);
                    }
                }
            }
        }
        return max;
    }

    private void drawGrid(Canvas canvas, float left, float right, float top, float bottom, float range,
                          float unit, float yMin, float yMax, float yScale) {
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(density);
        if (xAxis.enabled && xAxis.drawGridLines) {
            for (float x = (float) Math.ceil(lowestX); x < lowestX + range; x += step(xAxis, range)) {
                float px = left + (x - lowestX + 0.5f) * unit;
                canvas.drawLine(px, top, px, bottom, paint);
            }
        }
        for (YAxis axis : new YAxis[] {axisLeft, axisRight}) {
            if (axis.enabled && axis.drawGridLines) {
                float yStep = (yMax - yMin) / Math.max(1, Math.min(axis.labelCount, axis.maxLabelCount) - 1);
                for (float v = yMin; v <= yMax; v += yStep) {
                    canvas.drawLine(left, bottom - (v - yMin) * yScale, right, bottom - (v - yMin) * yScale, paint);
                }
            }
        }
        paint.setColor(Color.DKGRAY);
        if (xAxis.enabled && xAxis.drawAxisLine) {
            float y = xAxis.position == 1 ? top : bottom;
            canvas.drawLine(left, y, right, y, paint);
        }
        if (axisLeft.enabled && axisLeft.drawAxisLine) {
            canvas.drawLine(left, top, left, bottom, paint);
        }
        if (axisRight.enabled && axisRight.drawAxisLine) {
            canvas.drawLine(right, top, right, bottom, paint);
        }
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(left, top, right, bottom, paint);
            paint.setStyle(Paint.Style.FILL);
        }
        if (axisLeft.enabled && axisLeft.drawLabels) {
            paint.setTextSize(axisLeft.textSize * density);
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(axisLeft.valueFormatter != null ? axisLeft.valueFormatter.getFormattedValue(yMax) : String.valueOf(yMax), left, top + paint.getTextSize(), paint);
            canvas.drawText(axisLeft.valueFormatter != null ? axisLeft.valueFormatter.getFormattedValue(yMin) : String.valueOf(yMin), left, bottom, paint);
        }
    }

    /** Whole steps between labels: the granularity when set, widened to fit the label count. */
    private static float step(AxisBase axis, float range) {
        float step = axis.granularityEnabled ? Math.max(1f, axis.granularity) : 1f;
        int count = Math.max(axis.minLabelCount, Math.min(axis.labelCount, axis.maxLabelCount));
        return Math.max(step, (float) Math.ceil(range / count));
    }

    private void drawLabels(Canvas canvas, float left, float right, float top, float bottom, float range,
                            float unit, float textSize) {
        if (!xAxis.enabled || !xAxis.drawLabels || data == null) {
            return;
        }
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        float y = xAxis.position == 1 ? top - textSize / 2f : bottom + textSize * 1.2f;
        float last = maxX();
        for (float x = (float) Math.ceil(lowestX); x < lowestX + range && x <= last; x += step(xAxis, range)) {
            float px = left + (x - lowestX + 0.5f) * unit;
            if (px >= left && px <= right) {
                canvas.drawText(xAxis.valueFormatter != null ? xAxis.valueFormatter.getFormattedValue(x) : String.valueOf((int) x), px, y, paint);
            }
        }
    }

    private void drawLegendAndDescription(Canvas canvas, float left, float right, float textSize) {
        if (legend.enabled && data != null) {
            float size = legend.formSize * density;
            float space = legend.entrySpace * density;
            float width = data.dataSets.size() * (size + space);
            float x = legend.horizontalAlignment == 3 ? right - width : legend.horizontalAlignment == 2 ? (left + right - width) / 2f : left;
            float y = legend.verticalAlignment == 1 ? getPaddingTop() : getHeight() - getPaddingBottom() - size;
            for (BarDataSet set : data.dataSets) {
                paint.setColor(set.color(0));
                if (legend.form == 5) {
                    canvas.drawCircle(x + size / 2f, y + size / 2f, size / 2f, paint);
                } else {
                    canvas.drawRect(x, y, x + size, y + size, paint);
                }
                x += size + space;
            }
        }
        if (description.enabled && !description.text.isEmpty()) {
            paint.setColor(Color.DKGRAY);
            paint.setTextSize(description.textSize * density);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.text, right, getHeight() - getPaddingBottom(), paint);
        }
    }
}
