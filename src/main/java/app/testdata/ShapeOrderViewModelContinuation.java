package app.testdata;

import androidx.lifecycle.e0_2;

/**
 * State machine for resuming the view model's loadState coroutine; label and L$0 hold the
 * suspension point and saved state.
 */
public final class ShapeOrderViewModelContinuation extends j9.c_2 {
    public e0_2 L$0;
    public Object result;
    public int label;
    public final ShapeOrderViewModel this$0;

    public ShapeOrderViewModelContinuation(ShapeOrderViewModel shapeOrderViewModel, h9.e_2 continuation) {
        super(continuation);
        this.this$0 = shapeOrderViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        return ShapeOrderViewModel.loadState(this.this$0, null, this);
    }
}
