/*
 * Handles clicks on the all-test-result screen, with the action code choosing the navigation from
 * the given fragment: 0 opens the test result, 1 leaves the results flow, and any other value
 * opens the patient test result. Action 0 and the fallback route both pass the fragment's testId
 * and a page index read from its arguments.
 */
package app.ui.alltestresult

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.common.AppUtils
import com.alratia.xpresso.global.R
import com.alratia.xpresso.ui.alltestresult.AllTestResultFragment
import androidx.navigation.ActionOnlyNavDirections

class AllTestResultClickListener(
    private val fragment: AllTestResultFragment,
    private val action: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (this.action) {
            0 -> {
                val testId = fragment.testId
                // getInt supplies 0 for a missing key and ?: 0 covers absent arguments, so a
                // fragment opened without arguments sends page index 0.
                val pageIndex = fragment.arguments?.getInt("pageIndex", 0) ?: 0
                val directions =
                    ToTestResultAction(
                        testId,
                        pageIndex,
                    )
                // findNavController needs the fragment to sit inside a NavHostFragment, or it
                // throws IllegalStateException.
                NavHostFragment.findNavController(fragment).navigate(directions)
            }

            1 -> {
                // A self-test (institute test id 0) goes to the introduction, an institute test to
                // the thank-you screen; the try index is reset on both paths.
                if (AppUtils.instituteTestId == 0) {
                    AppUtils.tryIndex = 0
                    val directions = ActionOnlyNavDirections(R.id.action_allTestResultFragment_to_introductionFragment)
                    NavHostFragment.findNavController(fragment).navigate(directions)
                } else {
                    AppUtils.tryIndex = 0

                    val directions = ActionOnlyNavDirections(R.id.action_allTestResultFragment_to_thankyouFragment)
                    NavHostFragment.findNavController(fragment).navigate(directions)
                }
            }

            else -> {
                val testId = fragment.testId
                // Same page index rule as action 0.
                val pageIndex = fragment.arguments?.getInt("pageIndex", 0) ?: 0
                val directions =
                    ToPatientTestResultAction(
                        testId,
                        pageIndex,
                    )
                NavHostFragment.findNavController(fragment).navigate(directions)
            }
        }
    }
}
