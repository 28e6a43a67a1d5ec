/*
 * Handles the result of the fragment's dialogs, with the type picking which reaction runs. Types
 * 0, 2, 3, 4 and 5 only dismiss pendingDialog. Type 1 submits results and schedules the save when
 * the user accepts, and type 6 also exits the test. Type 7 and any value outside 0 to 7 act on
 * alertDialog, the timeout dialog raised by ShapeOrderCountDownTimer.
 */
package app.testdata;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.alratia.xpresso.ui.shapeorder.ShapeOrderFragment;

import app.common.AppUtils;
import app.dialog.DialogCallback;

public final class ShapeOrderDialogCallback implements DialogCallback {
    // Selects which dialog of the fragment this callback handles
    public final int type;
    /**
     * Fragment whose dialogs and test actions each branch uses.
     */
    public final ShapeOrderFragment fragment;

    public ShapeOrderDialogCallback(ShapeOrderFragment shapeOrderFragment, int type) {
        this.type = type;
        this.fragment = shapeOrderFragment;
    }

    @Override
    public final void onResult(boolean accepted, boolean twoButtons) {
        ShapeOrderFragment shapeOrderFragment = this.fragment;
        switch (this.type) {
            case 0: {
                Dialog dialog = shapeOrderFragment.pendingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
            case 1:
                // On accept the steps run in order: results are submitted, the prompt is closed,
                // and a loading dialog is kept in timeoutDialog. ShapeOrderRunnable type 2 then
                // runs 2000 ms later on the main looper and launches the save.
                if (accepted) {
                    shapeOrderFragment.submitResults(true);
                    Dialog dialog = shapeOrderFragment.pendingDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    FragmentActivity requireActivity = shapeOrderFragment.requireActivity();
                    shapeOrderFragment.timeoutDialog = AppUtils.showLoadingDialog(requireActivity);
                    new Handler(Looper.getMainLooper()).postDelayed(new ShapeOrderRunnable(shapeOrderFragment, 2), 2000L);
                } else {
                    Dialog dialog = shapeOrderFragment.pendingDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
                return;
            case 2: {
                Dialog dialog = shapeOrderFragment.pendingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
            case 3: {
                Dialog dialog = shapeOrderFragment.pendingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
            case 4: {
                Dialog dialog = shapeOrderFragment.pendingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
            case 5: {
                Dialog dialog = shapeOrderFragment.pendingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
            case 6: {
                Dialog dialog = shapeOrderFragment.pendingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The dialog is dismissed before exitTest, so it is closed whatever exitTest then
                // does.
                shapeOrderFragment.exitTest();
                return;
            }
            case 7: {
                Dialog dialog = shapeOrderFragment.alertDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Type 7 comes from the timer's timeout dialog when no shapeImageMap entry maps to
                // 0. The layout is reset and finished is set, without exiting the test.
                shapeOrderFragment.resetLayout();
                shapeOrderFragment.finished = true;
                return;
            }
            default: {
                // Type 8, and any other unlisted value, closes the timeout dialog and exits the
                // test.
                Dialog dialog = shapeOrderFragment.alertDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                shapeOrderFragment.exitTest();
                return;
            }
        }
    }
}
