package app.report.ui;

import android.app.Dialog;

import com.alratia.xpresso.ui.testreport.TestReportFragment;


import kotlin.jvm.internal.Intrinsics;

/**
 * Dismisses the fragment's loading dialog if one exists; both modes do the same thing.
 */
public final class DismissDialogRunnable implements Runnable {
    public final int mode;
    public final TestReportFragment fragment;

    public DismissDialogRunnable(TestReportFragment testReportFragment, int i) {
        this.mode = i;
        this.fragment = testReportFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        TestReportFragment this$0 = this.fragment;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Dialog dialog = this$0.loadingDialog;
                // A null dialog means none was shown, so nothing happens.
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Dialog dialog2 = this$0.loadingDialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                    return;
                }
                return;
        }
    }
}
