package app.activity;

import android.window.BackEvent;
import androidx.activity.a_2;

/**
 * Immutable snapshot of a platform BackEvent, taken once at construction.
 */
public final class BackEventCompat {
    public final float progress;
    public final int swipeEdge;
    public final float touchX;
    public final float touchY;

    /**
     * Reads all four fields through the shared a_2 helper; later changes to backEvent are not
     * reflected.
     */
    public BackEventCompat(BackEvent backEvent) {
        a_2 helper = a_2.a;
        float x = helper.d(backEvent);
        float y = helper.e(backEvent);
        float backProgress = helper.b(backEvent);
        int edge = helper.c(backEvent);
        this.touchX = x;
        this.touchY = y;
        this.progress = backProgress;
        this.swipeEdge = edge;
    }

    @Override
    public final String toString() {
        return "BackEventCompat{touchX=" + this.touchX + ", touchY=" + this.touchY + ", progress=" + this.progress + ", swipeEdge=" + this.swipeEdge + '}';
    }
}
