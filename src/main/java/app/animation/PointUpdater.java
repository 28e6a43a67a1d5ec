/*
 * Moves a view straight to a target point in one step, without animating, and takes its instances
 * from a shared pool.
 */
package app.animation;

import android.view.View;

import com.alratia.xpresso.util.charting.utils.PointConverter;

import com.alratia.xpresso.util.charting.utils.ObjectPool;
import com.alratia.xpresso.util.charting.utils.PoolableAnimation;
import com.alratia.xpresso.util.charting.utils.ViewTransformer;

public final class PointUpdater extends PointAnimationBase {
    public static final ObjectPool POOL;

    static {
        // The pool is seeded with a prototype whose converter, transformer and view are null.
        // Running such an instance throws NullPointerException, so these fields must be set before
        // run.
        ObjectPool pool = ObjectPool.create(2, new PointUpdater(null, 0.0f, 0.0f, null, null));
        POOL = pool;
        pool.refillRatio = 0.5f;
    }

    public PointUpdater(ViewTransformer viewTransformer, float targetX, float targetY, PointConverter pointConverter, View view) {
        super(viewTransformer, targetX, targetY, pointConverter, view);
    }

    @Override // viewport.PoolableAnimation
    public final PoolableAnimation createInstance() {
        return new PointUpdater(this.transformer, this.targetX, this.targetY, this.pointMapper, this.view);
    }

    @Override
    public final void run() {
        float x = this.targetX;
        float[] coords = this.coords;
        coords[0] = x;
        coords[1] = this.targetY;
        this.pointMapper.mapPoints(coords);
        this.transformer.apply(this.view, coords);
        // The instance returns itself to the pool right after applying the point, so no caller may
        // touch it once run has finished.
        POOL.recycle(this);
    }
}
