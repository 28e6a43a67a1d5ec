package app.numberorder

import app.dialog.DialogCallback
import com.alratia.xpresso.ui.numberorder.NumberOrderFragment
import com.alratia.xpresso.ui.numberorder.NumberOrderThreeFragment
import com.alratia.xpresso.ui.numberorder.NumberOrderTwoFragment

/*
 * Answers of the number order screens' alerts. The code tells which alert answered:
 * 0 "fill every box" (closes only), 1 "are you sure you want to exit" (yes leaves the test),
 * 2 to 5 retry prompts after an offline or failed check or save (retry submits and moves on as the
 * screen's own "yes" does, cancel closes), 6 "time spent in the background" (leaves the test).
 */

/** Alerts of the first number order screen, shown in its confirmDialog. */
class NumberOrderCallback(private val fragment: NumberOrderFragment, private val code: Int) : DialogCallback {
    override fun onResult(positive: Boolean, twoButtons: Boolean) {
        // The dismiss comes first in every case, so code 0 and any unlisted code only close the
        // alert.
        fragment.confirmDialog?.dismiss()
        when (code) {
            // Only yes leaves the test; no keeps it running.
            1 -> if (positive) fragment.exitToLanding()
            // Retry re-enters the screen's own positive path; cancel only closes the alert.
            2, 3, 4, 5 -> if (positive) fragment.onResult(true, false)
            // Code 6 leaves on any answer, a timeout included.
            6 -> fragment.exitToLanding()
        }
    }
}

/** Alerts of the second number order screen, shown in its alertDialog. */
class NumberOrderTwoCallback(private val fragment: NumberOrderTwoFragment, private val code: Int) : DialogCallback {
    override fun onResult(positive: Boolean, twoButtons: Boolean) {
        fragment.alertDialog?.dismiss()
        when (code) {
            // The same codes apply here, and yes on the exit alert goes back to the landing
            // screen.
            1 -> if (positive) fragment.navigateToLanding()
            2, 3, 4, 5 -> if (positive) fragment.onResult(true, false)
            6 -> fragment.navigateToLanding()
        }
    }
}

/** Alerts of the third number order screen, shown in its alertDialog. */
class NumberOrderThreeCallback(private val fragment: NumberOrderThreeFragment, private val code: Int) : DialogCallback {
    override fun onResult(positive: Boolean, twoButtons: Boolean) {
        fragment.alertDialog?.dismiss()
        when (code) {
            // On this screen, leaving means terminateTest rather than a plain navigation.
            1 -> if (positive) fragment.terminateTest()
            2, 3, 4, 5 -> if (positive) fragment.onResult(true, false)
            6 -> fragment.terminateTest()
        }
    }
}
