package app.testing;

import app.common.AppUtils;


import com.alratia.xpresso.ui.shapeorderrecall.ShapeOrderRecallFragment;

import m7.e_2;


/**
 * Deferred fragment action posted to a handler. Kind 0 moves to the next step; any other kind
 * starts the retry block in the view model's scope.
 */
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
                e_2.p(shapeOrderRecallFragment, "this$0");
                shapeOrderRecallFragment.proceedToNext();
                return;
            default:
                e_2.p(shapeOrderRecallFragment, "this$0");
                ShapeOrderRecallViewModel shapeOrderRecallViewModel = shapeOrderRecallFragment.viewModel;
                if (shapeOrderRecallViewModel != null) {
                    // The limit is read when the task runs, not when it was posted.
                    int parentTestId = AppUtils.parentTestId;
                    e_2.C(androidx.lifecycle.ViewModelKt.getViewModelScope(shapeOrderRecallViewModel), null, 0, new RecallRetryBlock(shapeOrderRecallViewModel, parentTestId, null), 3);
                    return;
                } else {
                    // A missing view model ends in an exception here rather than a silent skip.
                    e_2.S("viewModel");
                    throw null;
                }
        }
    }
}
