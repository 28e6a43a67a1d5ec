/*
 * Adds an ObjectAnimator and a start point to the point animation base, and acts as that
 * animator's update and lifecycle listener. Running it starts the animator. When the animation
 * ends or is cancelled, the instance is handed back to PhaseAnimator's pool, so a caller must not
 * hold on to it after that.
 */
package app.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

import com.alratia.xpresso.util.charting.utils.PointConverter;

import com.alratia.xpresso.util.charting.utils.ViewTransformer;

public abstract class ObjectAnimatorBase extends PointAnimationBase implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {
    public ObjectAnimator animator;
    public float startX;
    public float startY;

    @Override
    public final void onAnimationCancel(Animator animator) {
        try {
            PhaseAnimator phaseAnimator = (PhaseAnimator) this;
            PhaseAnimator.POOL.recycle(phaseAnimator);
        } catch (IllegalArgumentException ignored) {
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        try {
            PhaseAnimator phaseAnimator = (PhaseAnimator) this;
            PhaseAnimator.POOL.recycle(phaseAnimator);
        } catch (IllegalArgumentException ignored) {
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void run() {
        this.animator.start();
    }

    public ObjectAnimatorBase(ViewTransformer viewTransformer, float targetX, float targetY, PointConverter pointConverter, View view) {
        super(viewTransformer, targetX, targetY, pointConverter, view);
    }
}
