/*
 * Drives the fragment's countdowns: a one-second ticker writes the remaining time into the
 * header's timer text and, when time runs out, closes the open dialogs. Type 0 is the short
 * countdown, whose finish goes straight to navigateNextTest. Every other type, including the
 * two-minute type 1, also records the remaining time in timeLeftMillis and ends by showing a
 * timeout dialog whose ShapeOrderDialogCallback decides the outcome. The header binding and its
 * timer text may be null, in which case only the display update is skipped.
 */
package app.testdata;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alratia.xpresso.ui.shapeorder.ShapeOrderFragment;

import app.common.AppUtils;
import logging.Logger;
import logging.LoggerHolder;
import com.alratia.xpresso.databinding.ShapeOrderFragmentBinding;
import com.alratia.xpresso.databinding.LlHeaderBinding;

public final class ShapeOrderCountDownTimer extends CountDownTimer {
    // 1 runs the two-minute test timer, any other value the 15-second one
    public final int type;
    /**
     * Fragment whose dialogs, binding, time field and view model the callbacks read and write.
     */
    public final ShapeOrderFragment fragment;

    public ShapeOrderCountDownTimer(ShapeOrderFragment shapeOrderFragment, int type) {
        // Any type other than 1, such as 2, gets 15000 ms but still takes the default branches
        // below. With 1000 ms ticks, the first tick of a 120000 ms run shows close to the full
        // time and each later tick about 1000 ms less.
        super(type != 1 ? 15000L : 120000L, 1000L);
        this.type = type;
        this.fragment = shapeOrderFragment;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        ShapeOrderFragment shapeOrderFragment = this.fragment;
        switch (this.type) {
            case 0: {
                Logger logger = LoggerHolder.instance;
                Object[] objArr = new Object[0];
                Logger.d(objArr);
                // Both dialogs are dismissed before navigating, so neither stays open; a null
                // dialog is simply skipped.
                Dialog dialog = shapeOrderFragment.alertDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                Dialog pendingDialog = shapeOrderFragment.pendingDialog;
                if (pendingDialog != null) {
                    pendingDialog.dismiss();
                }
                shapeOrderFragment.navigateNextTest();
                return;
            }
            default: {
                Logger logger = LoggerHolder.instance;
                Object[] objArr = new Object[0];
                Logger.d(objArr);
                // Zeroing timeLeftMillis first keeps the stored value in line with the 0 display
                // written next, because the last onTick leaves a non-zero value behind.
                shapeOrderFragment.timeLeftMillis = 0L;
                ShapeOrderFragmentBinding shapeOrderFragmentBinding = shapeOrderFragment.binding;
                LlHeaderBinding llHeaderBinding = shapeOrderFragmentBinding.header;
                TextView timerText;
                // The header is nullable; when it is missing, timerText stays null and the text
                // update is skipped.
                if (llHeaderBinding != null) {
                    timerText = llHeaderBinding.timerText;
                } else {
                    timerText = null;
                }
                if (timerText != null) {
                    timerText.setText(ShapeOrderFragment.formatTime(shapeOrderFragment, 0L));
                }
                // Both dialogs are closed first, because alertDialog is overwritten by the timeout
                // dialog below and the old one would otherwise stay on screen with no reference to
                // it.
                Dialog dialog = shapeOrderFragment.alertDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                Dialog pendingDialog = shapeOrderFragment.pendingDialog;
                if (pendingDialog != null) {
                    pendingDialog.dismiss();
                }
                // The branch depends on whether any shapeImageMap entry still maps to 0. With
                // none, the navigate-to-next-task message and callback type 7 are used; with at
                // least one, the terminate message and callback type 8 are used.
                if (!shapeOrderFragment.shapeImageMap.containsValue(0)) {
                    FragmentActivity requireActivity = shapeOrderFragment.requireActivity();
                    ShapeOrderViewModel shapeOrderViewModel = shapeOrderFragment.viewModel;
                    String msg_time_expire_navigate_to_next_task = shapeOrderViewModel.strings.getMsg_time_expire_navigate_to_next_task();
                    String buttonOk = shapeOrderViewModel.strings.getButtonOk();
                    // Callback type 7 dismisses this dialog, resets the layout and sets finished.
                    shapeOrderFragment.alertDialog = AppUtils.showAlertDialog(requireActivity, msg_time_expire_navigate_to_next_task, buttonOk, shapeOrderViewModel.strings.getButtonNo(), false, 5000L, new ShapeOrderDialogCallback(shapeOrderFragment, 7), null);
                } else {
                    FragmentActivity requireActivity = shapeOrderFragment.requireActivity();
                    ShapeOrderViewModel shapeOrderViewModel = shapeOrderFragment.viewModel;
                    String msg_time_expire_test_terminate = shapeOrderViewModel.strings.getMsg_time_expire_test_terminate();
                    String buttonOk = shapeOrderViewModel.strings.getButtonOk();
                    // Callback type 8 falls into the callback's default branch, which dismisses
                    // this dialog and exits the test.
                    shapeOrderFragment.alertDialog = AppUtils.showAlertDialog(requireActivity, msg_time_expire_test_terminate, buttonOk, shapeOrderViewModel.strings.getButtonNo(), false, 5000L, new ShapeOrderDialogCallback(shapeOrderFragment, 8), null);
                }
                return;
            }
        }
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        ShapeOrderFragment shapeOrderFragment = this.fragment;
        // timerText starts as null, so a missing header leaves nothing to update in either branch.
        TextView timerText = null;
        switch (this.type) {
            // The short countdown only displays the remaining time; it does not store it in the
            // fragment.
            case 0: {
                Logger logger = LoggerHolder.instance;
                Object[] objArr = new Object[0];
                Logger.d(objArr);
                ShapeOrderFragmentBinding shapeOrderFragmentBinding = shapeOrderFragment.binding;
                LlHeaderBinding llHeaderBinding = shapeOrderFragmentBinding.header;
                if (llHeaderBinding != null) {
                    timerText = llHeaderBinding.timerText;
                }
                if (timerText != null) {
                    timerText.setText(ShapeOrderFragment.formatTime(shapeOrderFragment, millisUntilFinished));
                }
                return;
            }
            default: {
                Logger logger = LoggerHolder.instance;
                Object[] objArr = new Object[0];
                Logger.d(objArr);
                // timeLeftMillis tracks the latest remaining value, for example about 45000 once
                // 75 s of the 120000 ms run have passed.
                shapeOrderFragment.timeLeftMillis = millisUntilFinished;
                ShapeOrderFragmentBinding shapeOrderFragmentBinding = shapeOrderFragment.binding;
                LlHeaderBinding llHeaderBinding = shapeOrderFragmentBinding.header;
                if (llHeaderBinding != null) {
                    timerText = llHeaderBinding.timerText;
                }
                if (timerText != null) {
                    timerText.setText(ShapeOrderFragment.formatTime(shapeOrderFragment, millisUntilFinished));
                }
                return;
            }
        }
    }
}
