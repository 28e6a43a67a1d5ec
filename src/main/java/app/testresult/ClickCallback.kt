/*
 * Click handler for the test result screen; its constructor kind picks the action. Kind 0 resets
 * AppUtils.tryIndex and leaves for either the introduction or the thank-you destination. Every
 * other kind opens the all-results screen for the fragment's test.
 */
package app.testresult

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.common.AppUtils
import com.alratia.xpresso.global.R
import com.alratia.xpresso.ui.testresult.TestResultFragment
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class ClickCallback(
    val fragment: TestResultFragment,
    val kind: Int
) : Lambda<Unit>(1), Function1<View, Unit> {

    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                // An instituteTestId of 0 selects the introduction route, and any other value
                // selects the thank-you route. Both branches reset tryIndex first.
                if (AppUtils.instituteTestId == 0) {
                    AppUtils.tryIndex = 0
                    val navAction = ActionOnlyNavDirections(R.id.action_testResultFragment_to_introductionFragment)
                    fragment.findNavController().navigate(navAction)
                } else {
                    AppUtils.tryIndex = 0
                    val navAction = ActionOnlyNavDirections(R.id.action_testResultFragment_to_thankyouFragment)
                    fragment.findNavController().navigate(navAction)
                }
            }
            else -> {
                val testId = fragment.testId
                // A missing bundle or a missing key both yield page 0. For example, with no
                // arguments, navigation uses TestResultToAllTestResultDirections(testId, 0).
                val pageIndex = fragment.arguments?.getInt("pageIndex") ?: 0
                val navDirections = TestResultToAllTestResultDirections(testId, pageIndex)
                fragment.findNavController().navigate(navDirections)
            }
        }
    }
}
