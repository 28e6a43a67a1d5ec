/*
 * Handles a tap on a per-try history row by navigating from the adapter's fragment to the test
 * data of the row at the stored position.
 */
package app.testhistory2

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.alratia.xpresso.data.model.testHistory.TestHistory

/** A row of the per-try history: opens that try's test data (ShowTestData). */
class ItemClickListener(private val adapter: TestHistory2Adapter, private val position: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        // A position past the end of histories, a null row or a missing fragment holder ends the
        // click without navigating; a null test_try is sent as 0.
        val history = adapter.histories.getOrNull(position) as TestHistory? ?: return
        val fragment = adapter.fragmentHolder?.fragment ?: return
        NavHostFragment.findNavController(fragment)
            .navigate(ActionTestHistory2FragmentToShowTestDataFragment(history.test_data, history.test_try ?: 0))
    }
}
