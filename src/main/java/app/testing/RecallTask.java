/*
 * Runnable bound to a ShapeOrderRecallFragment whose kind picks the action: 0 moves the fragment
 * on via proceedToNext, and any other value launches SaveRecallTestContinuation in the view
 * model's scope.
 */
package app.testing;

import app.common.AppUtils;


import com.alratia.xpresso.ui.shapeorderrecall.ShapeOrderRecallFragment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;



public final class RecallTask implements Runnable {

    // Selects which deferred action run() performs.
    public final int kind;

    public final ShapeOrderRecallFragment fragment;

    public RecallTask(int kind, ShapeOrderRecallFragment shapeOrderRecallFragment) {
        this.kind = kind;
        this.fragment = shapeOrderRecallFragment;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        final ShapeOrderRecallFragment shapeOrderRecallFragment = this.fragment;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(shapeOrderRecallFragment, "this$0");
                shapeOrderRecallFragment.proceedToNext();
                return;
            default:
                Intrinsics.checkNotNullParameter(shapeOrderRecallFragment, "this$0");
                ShapeOrderRecallViewModel shapeOrderRecallViewModel = shapeOrderRecallFragment.viewModel;
                if (shapeOrderRecallViewModel != null) {
                    // parentTestId is read when the task runs, not when it was posted, so a change
                    // during a post delay is picked up.
                    int parentTestId = AppUtils.parentTestId;
                    // The coroutine is tied to the view model's scope, so it is cancelled if the
                    // view model is cleared.
                    BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(shapeOrderRecallViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveRecallTestContinuation(shapeOrderRecallViewModel, parentTestId, null));
                    return;
                } else {
                    // A viewModel that was never set ends in an uninitialized-property exception
                    // rather than a silent skip.
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
        }
    }
}
