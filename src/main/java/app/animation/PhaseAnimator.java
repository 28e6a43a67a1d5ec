/*
 * Animates a point from (startX, startY) toward the target by letting an ObjectAnimator drive a
 * phase from 0 to 1. Each update interpolates the point, maps it in place through the point
 * converter and applies it to the view through the transformer. Instances come from a shared pool
 * and return to it when the animation ends or is cancelled.
 */
package app.animation;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

import com.alratia.xpresso.util.charting.utils.ObjectPool;
import com.alratia.xpresso.util.charting.utils.PoolableAnimation;

public final class PhaseAnimator extends ObjectAnimatorBase {
    public static final ObjectPool POOL;
    public float phase;

    static {
        ObjectPool pool = ObjectPool.create(4, new PhaseAnimator());
        POOL = pool;
        pool.refillRatio = 0.5f;
    }

    public PhaseAnimator() {
        super(null, 0.0f, 0.0f, null, null);
        this.startX = 0.0f;
        this.startY = 0.0f;
        // ObjectAnimator finds setPhase through the property name "phase", so renaming that setter
        // stops the updates. The animator and both listeners are set up once per instance and kept
        // when the pool reuses it.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this, "phase", 0.0f, 1.0f);
        this.animator = ofFloat;
        ofFloat.setDuration(0L);
        ofFloat.addUpdateListener(this);
        ofFloat.addListener(this);
    }

    @Override // viewport.PoolableAnimation
    public final PoolableAnimation createInstance() {
        return new PhaseAnimator();
    }

    // Set by the animator through the "phase" property, from 0 at the start point to 1 at the target.
    public void setPhase(float phase) {
        this.phase = phase;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float targetX = this.targetX;
        float startX = this.startX;
        // This is linear interpolation: start (0, 0), target (10, 20) and phase 0.5 give the point
        // (5, 10).
        float x = ((targetX - startX) * this.phase) + startX;
        float[] coords = this.coords;
        coords[0] = x;
        float targetY = this.targetY;
        float startY = this.startY;
        coords[1] = ((targetY - startY) * this.phase) + startY;
        this.pointMapper.mapPoints(coords);
        this.transformer.apply(this.view, coords);
    }
}
