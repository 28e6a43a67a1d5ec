/*
 * Waits for a view's next layout pass, then starts one of the fragment's three hand animations,
 * picking it by type. Each branch first removes itself so it fires only once, then checks whether
 * the partner view also has current bounds. If not, it chains a ShapeLayoutRemovalListener on that
 * partner, with the same type and this view as the anchor, so the animation starts only from two
 * laid-out views.
 */
package app.testdata;

import android.view.View;

import com.alratia.xpresso.ui.shapeorder.ShapeOrderFragment;

import app.ui.FeatureFlags;
import com.alratia.xpresso.databinding.ShapeOrderFragmentBinding;
import androidx.core.view.ViewCompat;


public final class ShapeLayoutListener implements View.OnLayoutChangeListener {
    // Selects which hand animation starts once the view is laid out
    public final int type;
    /**
     * Fragment whose binding supplies the partner views and whose static helpers run the
     * animation.
     */
    public final ShapeOrderFragment fragment;

    public ShapeLayoutListener(ShapeOrderFragment shapeOrderFragment, int type) {
        this.type = type;
        this.fragment = shapeOrderFragment;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        ShapeOrderFragment shapeOrderFragment = this.fragment;
        switch (this.type) {
            case 0: {
                // Removed before anything else, so later layout passes of this view do not start
                // the animation again.
                view.removeOnLayoutChangeListener(this);
                ShapeOrderFragmentBinding shapeOrderFragmentBinding = shapeOrderFragment.binding;
                View handStart = shapeOrderFragmentBinding.handStart;
                // With no handStart view, the first hand animation is not started at all.
                if (handStart != null) {
                    if (ViewCompat.isLaidOut(handStart) && !handStart.isLayoutRequested()) {
                        // handStart's point is passed first and this view's second, the same order
                        // ShapeLayoutRemovalListener type 0 uses.
                        ShapeOrderFragment.animateHandFirst(shapeOrderFragment, FeatureFlags.getCenterX(handStart), FeatureFlags.getCenterY(handStart), FeatureFlags.getCenterX(view), FeatureFlags.getCenterY(view));
                    } else {
                        handStart.addOnLayoutChangeListener(new ShapeLayoutRemovalListener(shapeOrderFragment, view, 0));
                    }
                }
                return;
            }
            case 1: {
                view.removeOnLayoutChangeListener(this);
                ShapeOrderFragmentBinding shapeOrderFragmentBinding = shapeOrderFragment.binding;
                View shapeB1 = shapeOrderFragmentBinding.imgShapeB1;
                if (ViewCompat.isLaidOut(shapeB1) && !shapeB1.isLayoutRequested()) {
                    // For type 1 the order is reversed: this view's point comes first and B1's
                    // second.
                    ShapeOrderFragment.animateHandLong(shapeOrderFragment, FeatureFlags.getCenterX(view), FeatureFlags.getCenterY(view), FeatureFlags.getCenterX(shapeB1), FeatureFlags.getCenterY(shapeB1));
                } else {
                    shapeB1.addOnLayoutChangeListener(new ShapeLayoutRemovalListener(shapeOrderFragment, view, 1));
                }
                return;
            }
            default: {
                view.removeOnLayoutChangeListener(this);
                ShapeOrderFragmentBinding shapeOrderFragmentBinding = shapeOrderFragment.binding;
                View shapeB1 = shapeOrderFragmentBinding.imgShapeB1;
                if (ViewCompat.isLaidOut(shapeB1) && !shapeB1.isLayoutRequested()) {
                    // ShapeAnimatorListener attaches type 2 to the slot container, so B1's point
                    // goes first and the container's second.
                    ShapeOrderFragment.animateHandSecond(shapeOrderFragment, FeatureFlags.getCenterX(shapeB1), FeatureFlags.getCenterY(shapeB1), FeatureFlags.getCenterX(view), FeatureFlags.getCenterY(view));
                } else {
                    shapeB1.addOnLayoutChangeListener(new ShapeLayoutRemovalListener(shapeOrderFragment, view, 2));
                }
                return;
            }
        }
    }
}
