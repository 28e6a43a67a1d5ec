/*
 * Function0 adapter whose invoke calls reportFullyDrawn on the stored activity and returns null.
 * The constructor takes a FragmentActivity and stores it as a ComponentActivity.
 */
package androidx.activity;

import androidx.fragment.app.FragmentActivity;

public final class ReportFullyDrawnAction implements kotlin.jvm.functions.Function0 {
    public final ComponentActivity activity;

    public ReportFullyDrawnAction(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        this.activity.reportFullyDrawn();
        return null;
    }
}
