/*
 * Reads elevation-overlay settings from the context's theme once, at construction. These are the
 * enabled flag, the overlay, accent and surface colours, and display density, all kept in final
 * fields. Each colour attribute resolves the same way. A referenced colour resource is loaded
 * through ContextCompat. Otherwise the literal value in TypedValue.data is used, and an attribute
 * absent from the theme yields 0.
 */
package app.elevation;

import android.content.Context;
import android.util.TypedValue;

import com.alratia.xpresso.global.R;

import androidx.core.content.ContextCompat;
import com.google.android.material.resources.MaterialAttributes;

public final class ElevationOverlayConfig {
    /**
     * Math.round(5.1000000000000005) evaluates to 5.
     */
    public static final int OVERLAY_ALPHA = (int) Math.round(5.1000000000000005);
    public final boolean enabled;
    public final int overlayColor;
    public final int accentColor;
    public final int surfaceColor;
    public final float density;

    public ElevationOverlayConfig(Context context) {
        TypedValue overlayValue;
        TypedValue accentValue;

        // Falls back to false when the theme does not define the attribute.
        boolean bl = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        int color = 0;

        // A theme attribute may hold either a color resource or a literal color value
        if ((overlayValue = MaterialAttributes.resolve(context, R.attr.elevationOverlayColor)) != null) {
            int resId = overlayValue.resourceId;
            if (resId != 0) {
                color = ContextCompat.getColor(context, resId);
            } else {
                color = overlayValue.data;
            }
        }
        int overlayColor = color;

        // Resetting to 0 keeps a missing accent attribute from inheriting the overlay colour.
        color = 0;
        if ((accentValue = MaterialAttributes.resolve(context, R.attr.elevationOverlayAccentColor)) != null) {
            int resId = accentValue.resourceId;
            if (resId != 0) {
                color = ContextCompat.getColor(context, resId);
            } else {
                color = accentValue.data;
            }
        }
        int accentColor = color;

        // Same reset, so a theme without colorSurface gives surfaceColor 0.
        color = 0;
        TypedValue surfaceValue = MaterialAttributes.resolve(context, R.attr.colorSurface);
        if (surfaceValue != null) {
            int resId = surfaceValue.resourceId;
            if (resId != 0) {
                color = ContextCompat.getColor(context, resId);
            } else {
                color = surfaceValue.data;
            }
        }
        int surfaceColor = color;
        // The density factor relates dp to pixels, for example 2.0 on a screen with two pixels per
        // dp.
        float density = context.getResources().getDisplayMetrics().density;

        this.enabled = bl;
        this.overlayColor = overlayColor;
        this.accentColor = accentColor;
        this.surfaceColor = surfaceColor;
        this.density = density;
    }
}
