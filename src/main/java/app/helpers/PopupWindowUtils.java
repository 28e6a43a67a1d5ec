/*
 * Static wrappers that pass epicenter bounds and the clipped-to-screen flag straight through to
 * the given PopupWindow, without any checks.
 */
package app.helpers;

import android.graphics.Rect;
import android.widget.PopupWindow;

public abstract class PopupWindowUtils {
    public static void applyEpicenterBounds(PopupWindow popupWindow, Rect rect) {
        popupWindow.setEpicenterBounds(rect);
    }

    public static void applyClippedToScreen(PopupWindow popupWindow, boolean clippedToScreen) {
        popupWindow.setIsClippedToScreen(clippedToScreen);
    }
}
