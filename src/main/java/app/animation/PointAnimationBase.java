/*
 * Holds what a point animation needs: a target point, a converter that maps points in place, a
 * transformer that applies the result to a view, and that view. Subclasses supply run and reuse
 * the two-element coords buffer, with x at index 0 and y at index 1, on every step.
 */
package app.animation;

import android.view.View;

import com.alratia.xpresso.util.charting.utils.PointConverter;

import com.alratia.xpresso.util.charting.utils.PoolableAnimation;
import com.alratia.xpresso.util.charting.utils.ViewTransformer;

public abstract class PointAnimationBase extends PoolableAnimation implements Runnable {
    public final float[] coords;
    public ViewTransformer transformer;
    public float targetX;
    public float targetY;
    public PointConverter pointMapper;
    public View view;

    public PointAnimationBase(ViewTransformer viewTransformer, float targetX, float targetY, PointConverter pointConverter, View view) {
        this.coords = new float[2];
        this.transformer = viewTransformer;
        this.targetX = targetX;
        this.targetY = targetY;
        this.pointMapper = pointConverter;
        this.view = view;
    }
}
