package androidx.activity;

import android.window.BackEvent;

/**
 * Stateless singleton that builds and reads platform BackEvent objects.
 */
public final class a_2 {
    public static final a_2 a = new a_2();

    /**
     * Passes the four values straight to the platform constructor.
     */
    public final BackEvent a(float touchX, float touchY, float progress, int swipeEdge) {
        return new BackEvent(touchX, touchY, progress, swipeEdge);
    }

    /**
     * Each reader returns one field of the given event.
     */
    public final float b(BackEvent backEvent) {
        return backEvent.getProgress();
    }

    public final int c(BackEvent backEvent) {
        return backEvent.getSwipeEdge();
    }

    public final float d(BackEvent backEvent) {
        return backEvent.getTouchX();
    }

    public final float e(BackEvent backEvent) {
        return backEvent.getTouchY();
    }
}
