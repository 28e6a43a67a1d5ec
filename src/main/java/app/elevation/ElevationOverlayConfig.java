package app.elevation;

import android.content.Context;
import android.util.TypedValue;

import com.alratia.xpresso.global.R;

import androidx.core.content.ContextCompat;
import com.google.android.material.resources.MaterialAttributes;

/**
 * Snapshot of theme values for elevation overlays, read once from the given context.
 */
public final class ElevationOverlayConfig {
    /**
     * Rounds to an alpha of 5 out of 255.
     */
    public static final int OVERLAY_ALPHA = (int) Math.round(5.1000000000000005);
    public final boolean enabled;
    public final int overlayColor;
    public final int accentColor;
    public final int surfaceColor;
    public final float density;

    public ElevationOverlayConfig(Context context) {
        TypedValue resolveAttribute;
        TypedValue resolveAttribute2;

        // Overlays stay off when the theme leaves this attribute unset.
        boolean bl = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        int color = 0;

        // A theme attribute may hold either a color resource or a literal color value
        if ((resolveAttribute = MaterialAttributes.resolve(context, R.attr.elevationOverlayColor)) != null) {
            int resId = resolveAttribute.resourceId;
            // A nonzero resourceId means the attribute points at a color resource that must be
            // resolved; otherwise data holds the literal color.
            if (resId != 0) {
                color = ContextCompat.getColor(context, resId);
            } else {
                color = resolveAttribute.data;
            }
        }
        int overlayColor = color;

        // Reset so an unresolved accent attribute yields 0 rather than the overlay color.
        color = 0;
        if ((resolveAttribute2 = MaterialAttributes.resolve(context, R.attr.elevationOverlayAccentColor)) != null) {
            int resId = resolveAttribute2.resourceId;
            if (resId != 0) {
                color = ContextCompat.getColor(context, resId);
            } else {
                color = resolveAttribute2.data;
            }
        }
        int accentColor = color;

        // Reset so an unresolved surface attribute yields 0 rather than the accent color.
        color = 0;
        TypedValue resolveAttribute1 = MaterialAttributes.resolve(context, R.attr.colorSurface);
        if (resolveAttribute1 != null) {
            int resId = resolveAttribute1.resourceId;
            if (resId != 0) {
                color = ContextCompat.getColor(context, resId);
            } else {
                color = resolveAttribute1.data;
            }
        }
        int surfaceColor = color;
        // Pixels per dp, kept for converting elevation values later.
        float density = context.getResources().getDisplayMetrics().density;

        this.enabled = bl;
        this.overlayColor = overlayColor;
        this.accentColor = accentColor;
        this.surfaceColor = surfaceColor;
        this.density = density;
    }
}
