/*
 * Wraps fields of the save reply in get-style extension functions, and after a save offers to open
 * that test's result. The dialog function replaces any open confirmDialog with a two-button alert.
 * Its callback closes the alert, then either opens testResultFragment for the given testId or
 * falls back to navigateToNextScreen. No state is shared beyond the fragment's confirmDialog.
 */
package aboutyou.actions

import app.ui.binding.FormBinding
import androidx.navigation.fragment.findNavController
import app.common.AppUtils
import app.dialog.DialogCallback
import com.alratia.xpresso.data.model.CommonResponse
import com.alratia.xpresso.data.model.Resource
import com.alratia.xpresso.data.model.testhistoryresponse.ReportData
import com.alratia.xpresso.data.model.testsaveresponse.TestSaveResponse
import com.alratia.xpresso.data.model.testsaveresponse.TestSaveResponseData
import com.alratia.xpresso.global.R
import com.alratia.xpresso.ui.aboutyou.AboutYouFragment

// The save reply's fields under the getter names the about-you answer handler reads.
internal fun Resource<*>.getStatus() = status
internal fun Resource<*>.getCommonResponse() = commonResponse
internal fun Resource<*>.getData() = data
/**
 * CommonResponse carries its code as a String, compared against values such as "-1010", while
 * TestSaveResponse carries an Int, compared against 200.
 */
internal fun CommonResponse.getResponseCode() = responseCode
internal fun CommonResponse.getErrorMessage() = errorMessage
internal fun TestSaveResponse.getResponseCode() = responseCode
internal fun TestSaveResponse.getErrorMessage() = errorMessage
internal fun TestSaveResponse.getData() = data
internal fun TestSaveResponseData.getTestId() = testId
internal fun TestSaveResponseData.getReportData() = reportData
internal fun ReportData.getTest_date() = test_date
internal fun ReportData.getAcuracyScoreValue() = acuracyScoreValue
internal fun ReportData.getAcuracyScore() = acuracyScore
internal fun ReportData.getSpeedScoreValue() = speedScoreValue
internal fun ReportData.getSpeedScore() = speedScore
internal fun ReportData.getTotalPerformance() = totalPerformance
internal fun ReportData.getTimeTakenTotal() = timeTakenTotal
internal fun ReportData.getNickName() = nickName

/** The about-you screen's views. */
internal val AboutYouFragment.binding: FormBinding get() = fragmentAboutYouBinding

/**
 * Offers to open the result of the test just saved (stored in the history): yes opens it, no thanks
 * goes on as the screen does.
 */
internal fun AboutYouFragment.optionBottomSheetDialog(
    title: String, openLabel: String, heading: String, description: String, noLabel: String, yesLabel: String, testId: Int
) {
    // Closing the previous alert first keeps it from staying on screen once the field no longer
    // refers to it.
    confirmDialog?.dismiss()
    // The title is the first non-empty text: heading "" with title "Result" gives "Result". True
    // asks for the negative button; null passes no countdown.
    confirmDialog = AppUtils.showAlertDialog(
        requireActivity(), heading.ifEmpty { title.ifEmpty { openLabel } }, yesLabel, noLabel, true, null,
        DialogCallback { open, _ ->
            confirmDialog?.dismiss()
            // open is true for the positive button.
            if (open) {
                // The result screen is reached by destination id; isFromHistory true opens it as a
                // stored entry.
                findNavController().navigate(R.id.testResultFragment, android.os.Bundle().apply {
                    putInt("testId", testId)
                    putBoolean("isFromHistory", true)
                })
            } else {
                // Declining continues exactly as the screen would without the offer.
                navigateToNextScreen()
            }
        },
        description
    )
}
