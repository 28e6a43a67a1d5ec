package app.testdata;

import android.view.View;

import androidx.core.view.ViewCompat;

import com.alratia.xpresso.ui.shapeorder.ShapeOrderFragment;

import app.ui.FeatureFlags;

/**
 * Second step of the shape order demo, posted once the hand has reached the first shape: the hand
 * drags the shape (imgShapeA5) to its place (imgShapeB1). Until both views are laid out, the move
 * waits for the shape's next layout (ShapeLayoutListener type 1).
 */
public final class HandDragRunnable implements Runnable {
    public final ShapeOrderFragment fragment;

    public HandDragRunnable(ShapeOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        View shape = this.fragment.binding.imgShapeA5;
        View place = this.fragment.binding.imgShapeB1;
        // Both views must be laid out with no layout pending, or their centres would not be final.
        if (ViewCompat.isLaidOut(shape) && !shape.isLayoutRequested() && ViewCompat.isLaidOut(place) && !place.isLayoutRequested()) {
            ShapeOrderFragment.animateHandLong(this.fragment, FeatureFlags.getCenterX(shape), FeatureFlags.getCenterY(shape), FeatureFlags.getCenterX(place), FeatureFlags.getCenterY(place));
        } else {
            // Only the shape's next layout is awaited, even when it is the place that is not ready
            // yet.
            shape.addOnLayoutChangeListener(new ShapeLayoutListener(this.fragment, 1));
        }
    }
}
