/*
 * Wraps a view's context in the theme overlay named by the materialThemeOverlay attribute, then
 * reapplies the view's own android:theme or app theme on top so those keep precedence over the
 * overlay.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.biometric.R;

import androidx.appcompat.view.ContextThemeWrapper;

public abstract class ThemeOverlays {
    public static final int[] OVERLAY_ATTRS = new int[] {com.alratia.xpresso.global.R.attr.materialThemeOverlay};
    public static final int[] THEME_ATTRS = new int[] {android.R.attr.theme, R.attr.theme};

    public static Context wrapContext(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        int themeOverlayResId = typedArray.getResourceId(0, 0);
        typedArray.recycle();
        // Skips wrapping when the context is already a wrapper for this same overlay, which avoids
        // stacking duplicate wrappers.
        boolean sameOverlay = context instanceof ContextThemeWrapper
                && ((ContextThemeWrapper) context).getThemeResId() == themeOverlayResId;
        if (themeOverlayResId != 0 && !sameOverlay) {
            ContextThemeWrapper wrappedContext = new ContextThemeWrapper(context, themeOverlayResId);
            // Unlike the overlay lookup, this read uses no default style, so only themes set
            // directly on the view or its style are found.
            typedArray = context.obtainStyledAttributes(attrs, THEME_ATTRS);

            // Apply the android:theme attribute, falling back to the app theme attribute, to the wrapped context.
            int androidThemeResId = typedArray.getResourceId(0, 0);
            int appThemeResId = typedArray.getResourceId(1, 0);
            typedArray.recycle();

            int themeId = androidThemeResId != 0 ? androidThemeResId : appThemeResId;
            // With force true, the view's theme values replace any the overlay already set.
            if (themeId != 0) wrappedContext.getTheme().applyStyle(themeId, /* force= */ true);

            return wrappedContext;
        }
        // Reached when no overlay is set or the context already carries it.
        return context;
    }
}
