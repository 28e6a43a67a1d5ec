package app.testing

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.alratia.xpresso.global.R
import com.alratia.xpresso.ui.shapeorderrecall.ShapeOrderRecallFragment

/**
 * Posted once a finished test is stored in the history: closes the loading dialog and opens the
 * test's result, read from the history (kind 3). Does nothing once the screen is gone.
 */
class NavigateAfterDelayRunnable(
    private val testId: Int,
    private val fragment: ShapeOrderRecallFragment,
    private val kind: Int,
) : Runnable {
    override fun run() {
        // The posted run is dropped once the fragment is detached, where findNavController would
        // throw.
        if (!fragment.isAdded) return
        fragment.loadingDialog?.dismiss()
        val arguments = Bundle().apply {
            putInt("testId", testId)
            // Only kind 3 marks the result as opened from the history.
            putBoolean("isFromHistory", kind == 3)
            putInt("pageIndex", 0)
        }
        fragment.findNavController().navigate(R.id.action_shapeOrderRecallFragment_to_testResultFragment, arguments)
    }
}
