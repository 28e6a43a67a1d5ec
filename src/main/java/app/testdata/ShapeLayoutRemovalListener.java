/*
 * Final link of the layout-wait chain. It is attached to a partner view that was not yet laid out,
 * fires once on that view's next layout, and starts the hand animation for its type, pairing the
 * view's point with the stored anchor's.
 */
package app.testdata;

import android.view.View;

import com.alratia.xpresso.ui.shapeorder.ShapeOrderFragment;

import app.ui.FeatureFlags;

public final class ShapeLayoutRemovalListener implements View.OnLayoutChangeListener {
    // Selects which hand animation starts once the view is laid out
    public final int type;
    public final ShapeOrderFragment fragment;
    /**
     * View that was already laid out when this listener was created. Its coordinates are read at
     * callback time, not at construction.
     */
    public final View anchorView;

    public ShapeLayoutRemovalListener(ShapeOrderFragment shapeOrderFragment, View anchorView, int type) {
        this.type = type;
        this.fragment = shapeOrderFragment;
        this.anchorView = anchorView;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        ShapeOrderFragment shapeOrderFragment = this.fragment;
        View anchor = this.anchorView;
        switch (this.type) {
            case 0:
                // Removing itself first keeps the animation from restarting on later layout
                // passes. In each branch the argument order matches the direct call in
                // ShapeLayoutListener for the same type.
                view.removeOnLayoutChangeListener(this);
                ShapeOrderFragment.animateHandFirst(shapeOrderFragment, FeatureFlags.getCenterX(view), FeatureFlags.getCenterY(view), FeatureFlags.getCenterX(anchor), FeatureFlags.getCenterY(anchor));
                return;
            case 1:
                view.removeOnLayoutChangeListener(this);
                ShapeOrderFragment.animateHandLong(shapeOrderFragment, FeatureFlags.getCenterX(anchor), FeatureFlags.getCenterY(anchor), FeatureFlags.getCenterX(view), FeatureFlags.getCenterY(view));
                return;
            default:
                view.removeOnLayoutChangeListener(this);
                ShapeOrderFragment.animateHandSecond(shapeOrderFragment, FeatureFlags.getCenterX(view), FeatureFlags.getCenterY(view), FeatureFlags.getCenterX(anchor), FeatureFlags.getCenterY(anchor));
                return;
        }
    }
}
