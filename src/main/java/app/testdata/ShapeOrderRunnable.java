/*
 * Runs one of three deferred fragment actions. Type 0 starts the first hand animation once the
 * first shape and the hand start point have current bounds, type 1 launches test creation in the
 * view model's coroutine scope, and any other type launches saving the test. Type 0 relies on
 * ShapeLayoutListener and ShapeLayoutRemovalListener to wait for layout, so coordinates are read
 * only from laid-out views.
 */
package app.testdata;

import android.view.View;

import com.alratia.xpresso.ui.shapeorder.ShapeOrderFragment;

import app.common.AppUtils;
import app.ui.FeatureFlags;
import com.alratia.xpresso.databinding.ShapeOrderFragmentBinding;
import androidx.core.view.ViewCompat;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;


public final class ShapeOrderRunnable implements Runnable {
    // Selects which of the fragment's deferred actions this instance runs
    public final int type;
    /**
     * Fragment supplying the binding and view model. For type 0, its binding must be set when run
     * fires.
     */
    public final ShapeOrderFragment fragment;

    public ShapeOrderRunnable(ShapeOrderFragment shapeOrderFragment, int type) {
        this.type = type;
        this.fragment = shapeOrderFragment;
    }

    @Override
    public final void run() {
        ShapeOrderFragment shapeOrderFragment = this.fragment;
        switch (this.type) {
            case 0: {
                ShapeOrderFragmentBinding shapeOrderFragmentBinding = shapeOrderFragment.binding;
                View imgShapeA5 = shapeOrderFragmentBinding.imgShapeA5;
                // A5 is checked first. If it is not laid out, ShapeLayoutListener type 0 waits for
                // it and then performs the handStart check itself.
                if (ViewCompat.isLaidOut(imgShapeA5) && !imgShapeA5.isLayoutRequested()) {
                    ShapeOrderFragmentBinding shapeOrderFragmentBinding2 = shapeOrderFragment.binding;
                    View handStart = shapeOrderFragmentBinding2.handStart;
                    // With A5 ready, a null handStart ends the action. A handStart without current
                    // bounds gets a one-shot listener anchored on A5.
                    if (handStart != null) {
                        if (ViewCompat.isLaidOut(handStart) && !handStart.isLayoutRequested()) {
                            ShapeOrderFragment.animateHandFirst(shapeOrderFragment, FeatureFlags.getCenterX(handStart), FeatureFlags.getCenterY(handStart), FeatureFlags.getCenterX(imgShapeA5), FeatureFlags.getCenterY(imgShapeA5));
                        } else {
                            handStart.addOnLayoutChangeListener(new ShapeLayoutRemovalListener(shapeOrderFragment, imgShapeA5, 0));
                        }
                    }
                } else {
                    imgShapeA5.addOnLayoutChangeListener(new ShapeLayoutListener(shapeOrderFragment, 0));
                }
                return;
            }
            case 1: {
                ShapeOrderViewModel shapeOrderViewModel = shapeOrderFragment.viewModel;
                // Launched in viewModelScope, so the coroutine is tied to the view model's
                // lifetime and run returns at once.
                BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(shapeOrderViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CreateTestContinuation(shapeOrderViewModel, null));
                return;
            }
            default: {
                ShapeOrderViewModel shapeOrderViewModel = shapeOrderFragment.viewModel;
                // parentTestId is read when run fires, for example 2000 ms after the dialog
                // callback posts this runnable, not when it was posted.
                int parentTestId = AppUtils.parentTestId;
                BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(shapeOrderViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveTestContinuation(shapeOrderViewModel, parentTestId, null));
                return;
            }
        }
    }
}
