/*
 * Copies the touch position, progress and swipe edge of a platform BackEvent into final fields,
 * reading them through BackEventHelper, and renders them as a string.
 */
package app.activity;

import android.window.BackEvent;
import androidx.activity.BackEventHelper;

public final class BackEventCompat {
    public final float progress;
    public final int swipeEdge;
    public final float touchX;
    public final float touchY;

    /**
     * Reads all four fields through the shared BackEventHelper; later changes to backEvent are not
     * reflected.
     */
    public BackEventCompat(BackEvent backEvent) {
        BackEventHelper helper = BackEventHelper.INSTANCE;
        float x = helper.getTouchX(backEvent);
        float y = helper.getTouchY(backEvent);
        float backProgress = helper.getProgress(backEvent);
        int edge = helper.getSwipeEdge(backEvent);
        this.touchX = x;
        this.touchY = y;
        this.progress = backProgress;
        this.swipeEdge = edge;
    }

    @Override
    public final String toString() {
        // Produces output such as BackEventCompat{touchX=10.0, touchY=20.0, progress=0.5,
        // swipeEdge=0}.
        return "BackEventCompat{touchX=" + this.touchX + ", touchY=" + this.touchY + ", progress=" + this.progress + ", swipeEdge=" + this.swipeEdge + '}';
    }
}
