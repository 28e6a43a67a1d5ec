package app.numberorder

import android.app.Dialog
import android.os.CountDownTimer
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.common.AppUtils
import app.dialog.DialogCallback
import com.alratia.xpresso.global.R
import com.alratia.xpresso.ui.numberorder.NumberOrderFragment
import com.alratia.xpresso.ui.numberorder.NumberOrderThreeFragment
import com.alratia.xpresso.ui.numberorder.NumberOrderTwoFragment
import com.alratia.xpresso.ui.shapeorderrecall.ShapeOrderRecallFragment

/**
 * Countdown of a test screen, ticking once a second. kind picks the screen: 0 NumberOrderFragment,
 * 1 NumberOrderThreeFragment, 2 NumberOrderTwoFragment (three minutes each); the one-argument form
 * is the shape order recall (two minutes). Each tick keeps the time left in the screen and shows
 * it in the screen's timer. When time is up, a time-expired alert answers itself after five
 * seconds, and its answer goes on to the screen's own DialogCallback, which submits and moves on.
 */
class CountdownTimer(private val fragment: Fragment, private val kind: Int) :
    CountDownTimer(if (kind == RECALL) RECALL_MILLIS else NUMBER_ORDER_MILLIS, 1000L) {

    /**
     * RECALL picks the two-minute length and the recall branch of every when below.
     */
    constructor(fragment: ShapeOrderRecallFragment) : this(fragment, RECALL)

    /** The time-expired alert, closed once it is answered. */
    private var expiredDialog: Dialog? = null

    override fun onTick(millisUntilFinished: Long) {
        keepTimeLeft(millisUntilFinished)
        showTimeLeft(millisUntilFinished)
    }

    /**
     * The time left is set to 0 and shown, since the last onTick can come up to a second before
     * the end.
     */
    override fun onFinish() {
        keepTimeLeft(0L)
        showTimeLeft(0L)
        // A detached fragment gets no alert, because requireActivity below would throw.
        if (!fragment.isAdded) return
        // Every screen timed here must implement DialogCallback, or this cast throws
        // ClassCastException.
        val screen = fragment as DialogCallback
        val strings = when (kind) {
            0 -> (fragment as NumberOrderFragment).viewModel.dialogStrings
            1 -> (fragment as NumberOrderThreeFragment).viewModel.dialogStrings
            2 -> (fragment as NumberOrderTwoFragment).viewModel.dialogStrings
            else -> (fragment as ShapeOrderRecallFragment).let {
                // The recall screen finishes on any answer once it is forced to.
                it.forceFinish = true
                it.viewModel.dialogStrings
            }
        }
        // The alert is not cancelable and answers itself after 5000 ms.
        expiredDialog = AppUtils.showAlertDialog(
            fragment.requireActivity(),
            strings.msg_time_expire_navigate_to_next_task,
            strings.buttonOk,
            strings.buttonNo,
            false,
            5000L,
            object : DialogCallback {
                override fun onResult(positive: Boolean, twoButtons: Boolean) {
                    expiredDialog?.dismiss()
                    expiredDialog = null
                    // Always passes true, so OK, No and a timeout all reach the screen as
                    // positive.
                    screen.onResult(true, twoButtons)
                }
            },
            null
        )
    }

    private fun keepTimeLeft(millis: Long) {
        when (kind) {
            0 -> (fragment as NumberOrderFragment).timeLeftMillis = millis
            1 -> (fragment as NumberOrderThreeFragment).timeLeftMillis = millis
            2 -> (fragment as NumberOrderTwoFragment).timeLeftMillis = millis
            else -> (fragment as ShapeOrderRecallFragment).timeLeftMillis = millis
        }
    }

    private fun showTimeLeft(millis: Long) {
        // Without a view there is nothing to show, but keepTimeLeft has still stored the time.
        val root = fragment.view ?: return
        // Screens use either chTimer or timerText; with neither present, nothing is shown.
        val timer = root.findViewById<TextView>(R.id.chTimer) ?: root.findViewById<TextView>(R.id.timerText) ?: return
        timer.text = when (kind) {
            0 -> (fragment as NumberOrderFragment).formatTime(millis)
            1 -> (fragment as NumberOrderThreeFragment).formatTime(millis)
            2 -> (fragment as NumberOrderTwoFragment).formatTime(millis)
            else -> (fragment as ShapeOrderRecallFragment).formatTime(millis)
        }
    }

    private companion object {
        /**
         * 3 lies outside 0 to 2, so the else branches select the recall screen.
         */
        const val RECALL = 3
        /**
         * 180000 ms is three minutes and 120000 ms is two, at one tick per 1000 ms.
         */
        const val NUMBER_ORDER_MILLIS = 180000L
        const val RECALL_MILLIS = 120000L
    }
}
