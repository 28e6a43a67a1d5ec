/*
 * Reacts to the end of the fragment's hand and shape animations, choosing the follow-up step by
 * type. Each branch updates views in the fragment's binding. The default branch also starts the
 * next hand animation, but only once the shape and slot views have current bounds; while a layout
 * pass is still pending it hands off to ShapeLayoutListener or ShapeLayoutRemovalListener. The
 * binding is read without a null check, so it must still be set when an animation ends.
 */
package app.testdata;

import android.animation.Animator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.alratia.xpresso.global.R;
import com.alratia.xpresso.ui.shapeorder.ShapeOrderFragment;

import logging.Logger;
import logging.LoggerHolder;
import app.ui.FeatureFlags;
import com.alratia.xpresso.databinding.ShapeOrderFragmentBinding;
import androidx.core.view.ViewCompat;
import androidx.core.content.ContextCompat;


public final class ShapeAnimatorListener implements Animator.AnimatorListener {
    // Selects which step of the hand animation has ended
    public final int type;
    /**
     * Fragment whose binding views and static animate helpers every branch works on.
     */
    public final ShapeOrderFragment fragment;

    public ShapeAnimatorListener(ShapeOrderFragment shapeOrderFragment, int type) {
        this.type = type;
        this.fragment = shapeOrderFragment;
    }

    /**
     * A cancelled Animator still reaches onAnimationEnd afterwards, so the follow-up step runs
     * there even after a cancel and nothing is needed here.
     */
    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {}

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // Types 0 and 1 have their own branches; every other value, including 2, takes the default
        // branch.
        switch (this.type) {
            case 0: {
                ShapeOrderFragment shapeOrderFragment = this.fragment;
                ShapeOrderFragmentBinding shapeOrderFragmentBinding = shapeOrderFragment.binding;
                // 4 is View.INVISIBLE, so A5 disappears but keeps its space in the layout, unlike
                // GONE (8).
                shapeOrderFragmentBinding.imgShapeA5.setVisibility(4);
                // HandDragRunnable runs 100 ms later on the main looper, so the visibility changes
                // made in this branch are already applied when it starts.
                new Handler(Looper.getMainLooper()).postDelayed(new HandDragRunnable(shapeOrderFragment), 100L);
                ShapeOrderFragmentBinding shapeOrderFragmentBinding2 = shapeOrderFragment.binding;
                // 0 is View.VISIBLE: B1 is shown in place of the hidden A5, while B2 is hidden.
                shapeOrderFragmentBinding2.imgShapeB1.setVisibility(0);
                ShapeOrderFragmentBinding shapeOrderFragmentBinding3 = shapeOrderFragment.binding;
                shapeOrderFragmentBinding3.imgShapeB2.setVisibility(4);
                Logger logger = LoggerHolder.instance;
                Object[] objArr = new Object[0];
                Logger.d(objArr);
                return;
            }
            case 1: {
                ShapeOrderFragmentBinding shapeOrderFragmentBinding = this.fragment.binding;
                View view = shapeOrderFragmentBinding.imgHand;
                // imgHand is nullable in the binding, unlike the shape views used in case 0, so it
                // is checked before use.
                if (view != null) {
                    view.setVisibility(4);
                }
                Logger logger = LoggerHolder.instance;
                Object[] objArr = new Object[0];
                Logger.d(objArr);
                return;
            }
            default: {
                ShapeOrderFragment shapeOrderFragment = this.fragment;
                ShapeOrderFragmentBinding shapeOrderFragmentBinding = shapeOrderFragment.binding;
                AppCompatImageView appCompatImageView = shapeOrderFragmentBinding.imgShapeB1;
                FragmentActivity requireActivity = shapeOrderFragment.requireActivity();
                // B1 takes the bird_try_1 image and is then sized to match A5.
                appCompatImageView.setImageDrawable(ContextCompat.getDrawable(requireActivity, R.drawable.bird_try_1));
                ShapeOrderFragmentBinding shapeOrderFragmentBinding2 = this.fragment.binding;
                ViewGroup.LayoutParams layoutParams = shapeOrderFragmentBinding2.imgShapeB1.getLayoutParams();
                ShapeOrderFragmentBinding shapeOrderFragmentBinding3 = this.fragment.binding;
                // Height and width come from A5's last laid-out size. If A5 has never been laid
                // out, both read 0.
                layoutParams.height = shapeOrderFragmentBinding3.imgShapeA5.getHeight();
                ShapeOrderFragmentBinding shapeOrderFragmentBinding4 = this.fragment.binding;
                ViewGroup.LayoutParams layoutParams2 = shapeOrderFragmentBinding4.imgShapeB1.getLayoutParams();
                ShapeOrderFragmentBinding shapeOrderFragmentBinding5 = this.fragment.binding;
                layoutParams2.width = shapeOrderFragmentBinding5.imgShapeA5.getWidth();
                ShapeOrderFragment shapeOrderFragment2 = this.fragment;
                ShapeOrderFragmentBinding shapeOrderFragmentBinding6 = shapeOrderFragment2.binding;
                AppCompatImageView appCompatImageView2 = shapeOrderFragmentBinding6.imgHand;
                if (appCompatImageView2 != null) {
                    // hand_unselected is set before the hand is hidden with 8 (View.GONE), so the
                    // hand already carries that image the next time it is made visible.
                    appCompatImageView2.setImageDrawable(ContextCompat.getDrawable(shapeOrderFragment2.requireActivity(), R.drawable.hand_unselected));
                }
                ShapeOrderFragmentBinding shapeOrderFragmentBinding7 = this.fragment.binding;
                View view = shapeOrderFragmentBinding7.imgHand;
                if (view != null) {
                    view.setVisibility(8);
                }
                ShapeOrderFragmentBinding shapeOrderFragmentBinding8 = this.fragment.binding;
                View slotContainer = shapeOrderFragmentBinding8.slotContainer;
                // A null slot container skips the hand animation entirely.
                if (slotContainer != null) {
                    // isLaidOut with no pending layout request means the view's bounds are
                    // current; only then are its centre coordinates read directly.
                    if (ViewCompat.isLaidOut(slotContainer) && !slotContainer.isLayoutRequested()) {
                        ShapeOrderFragmentBinding shapeOrderFragmentBinding9 = this.fragment.binding;
                        View imgShapeB1 = shapeOrderFragmentBinding9.imgShapeB1;
                        if (ViewCompat.isLaidOut(imgShapeB1) && !imgShapeB1.isLayoutRequested()) {
                            // B1's point is passed as the first coordinate pair and the slot
                            // container's as the second, the same order both deferred paths below
                            // use.
                            ShapeOrderFragment.animateHandSecond(this.fragment, FeatureFlags.getCenterX(imgShapeB1), FeatureFlags.getCenterY(imgShapeB1), FeatureFlags.getCenterX(slotContainer), FeatureFlags.getCenterY(slotContainer));
                        } else {
                            // The slot container is ready but B1 is not. The listener waits for
                            // B1's next layout and keeps the slot container as the anchor for the
                            // second pair.
                            imgShapeB1.addOnLayoutChangeListener(new ShapeLayoutRemovalListener(this.fragment, slotContainer, 2));
                        }
                    } else {
                        // The slot container is not ready. ShapeLayoutListener type 2 waits for
                        // its layout, then repeats the B1 check before animating.
                        slotContainer.addOnLayoutChangeListener(new ShapeLayoutListener(this.fragment, 2));
                    }
                }
                Logger logger = LoggerHolder.instance;
                Object[] objArr = new Object[0];
                Logger.d(objArr);
                return;
            }
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {}

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {}
}
