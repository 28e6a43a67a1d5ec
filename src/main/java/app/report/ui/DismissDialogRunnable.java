/*
 * Posted work that dismisses a TestReportFragment's loading dialog. Both mode branches act the
 * same way: they check the fragment is non-null, then dismiss its loadingDialog if one exists and
 * do nothing when it is null.
 */
package app.report.ui;

import android.app.Dialog;

import com.alratia.xpresso.ui.testreport.TestReportFragment;


import kotlin.jvm.internal.Intrinsics;

public final class DismissDialogRunnable implements Runnable {
    public final int mode;
    public final TestReportFragment fragment;

    /**
     * The fragment is stored without a check, so a null fragment fails only when run() executes,
     * with the Intrinsics null-parameter exception.
     */
    public DismissDialogRunnable(TestReportFragment testReportFragment, int mode) {
        this.mode = mode;
        this.fragment = testReportFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        TestReportFragment reportFragment = this.fragment;
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(reportFragment, "this$0");
                Dialog dialog = reportFragment.loadingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(reportFragment, "this$0");
                Dialog dialog2 = reportFragment.loadingDialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                    return;
                }
                return;
        }
    }
}
