package app.ui.alltestresult

import android.os.Bundle
import androidx.navigation.NavDirections
import com.alratia.xpresso.global.R

/** The results screen's test-history button: the test history, at the given test and page. */
data class ToTestResultAction(val testId: Int = 0, val pageIndex: Int = 0) : NavDirections {
    /**
     * Must name an action defined from the all-test-result screen in the navigation graph.
     */
    override val actionId: Int get() = R.id.action_allTestResultFragment_to_testHistoryFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            // The keys must match the destination's argument names. Both values default to 0 when
            // not given.
            putInt("testId", testId)
            putInt("pageIndex", pageIndex)
        }
}

/** The results screen's previous button: back to the single test result, at the given page. */
data class ToPatientTestResultAction(val testId: Int = 0, val pageIndex: Int = 0) : NavDirections {
    override val actionId: Int get() = R.id.action_allTestResultFragment_to_testResultFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            // Uses the same keys as ToTestResultAction, so both destinations read testId and
            // pageIndex alike.
            putInt("testId", testId)
            putInt("pageIndex", pageIndex)
        }
}
