package app.testing;

import androidx.lifecycle.e0_2;

import h9.e_2;

import app.coroutines.c_2;

/**
 * Holds suspended state for resumeC. Result keeps the value the coroutine was resumed with.
 */
public final class RecallViewModelContinuationC extends c_2 {
    public e0_2 lifecycleOwner;

    public Object result;
    public int flags;
    public final ShapeOrderRecallViewModel viewModel;

    public RecallViewModelContinuationC(ShapeOrderRecallViewModel shapeOrderRecallViewModel, e_2 continuation) {
        super(continuation);
        this.viewModel = shapeOrderRecallViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit marks this call as a resumption.
        this.flags |= Integer.MIN_VALUE;
        // Re-enters resumeC with this object carrying the saved state.
        return ShapeOrderRecallViewModel.resumeC(this.viewModel, null, this);
    }
}
