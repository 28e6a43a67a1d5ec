package app.testing;

import androidx.lifecycle.e0_2;

import h9.e_2;

import app.coroutines.c_2;

/**
 * Holds suspended state for resumeB. Result keeps the value the coroutine was resumed with.
 */
public final class RecallViewModelContinuationB extends c_2 {

    public e0_2 lifecycleOwner;
    public Object result;
    public int flags;
    public final ShapeOrderRecallViewModel viewModel;

    public RecallViewModelContinuationB(ShapeOrderRecallViewModel viewModel, e_2 continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit marks this call as a resumption.
        this.flags |= Integer.MIN_VALUE;
        // Re-enters resumeB with this object carrying the saved state.
        return ShapeOrderRecallViewModel.resumeB(this.viewModel, null, this);
    }
}
