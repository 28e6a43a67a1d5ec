/*
 * Applies the result of the test history request to the fragment, with kind choosing the outcome.
 * Kind 0 hides the progress bar, saves every entry to the local history through the view model,
 * fills the adapter and closes fragment.secondaryDialog. Kind 1 shows the content and any error
 * message carried in the response body. Other kinds show the content, report the common error
 * message and, when GlobalFlags.enabled is set, record an app-tracking event.
 */
package app.testhistory

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import app.common.GlobalFlags
import app.common.saveAppTrack
import app.helpers.hasErrorCode
import logging.Logger
import app.network.Session
import com.alratia.xpresso.data.entity.TestHistoryEntity
import com.alratia.xpresso.data.model.Resource
import com.alratia.xpresso.data.model.testhistoryresponse.TestHistoryResponse
import com.alratia.xpresso.ui.testhistory.TestHistoryFragment
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * kind is fixed at construction, and no branch uses the activity passed to invoke.
 */
internal class TestHistoryResponseHandler(
    private val fragment: TestHistoryFragment,
    private val resource: Resource<*>,
    private val kind: Int
) : Function1<FragmentActivity, Unit> {
    override fun invoke(p1: FragmentActivity) {
        when (kind) {
            0 -> onFragmentAttached(p1)
            1 -> onFragmentAttached(p1)
            else -> onFragmentAttached(p1)
        }
    }

    private fun onFragmentAttached(it: FragmentActivity) {
        when (kind) {
            // Kind 0 needs resource.data to be a non-null TestHistoryResponse, or the cast throws.
            0 -> {
                // The page has arrived, so the progress bar is hidden.
                fragment.binding.progressBar.visibility = View.GONE
                // Stores every received entry in the local history
                (resource.data as TestHistoryResponse).data?.forEach {
                    val entity = TestHistoryEntity(
                        it.testId.toInt(),
                        it.date,
                        it.reportData.acuracyScoreValue,
                        it.reportData.acuracyScore,
                        it.reportData.speedScoreValue,
                        it.reportData.speedScore,
                        it.reportData.totalPerformance,
                        it.reportData.timeTakenTotal,
                        it.reportData.nickName
                    )
                    // Each entry is inserted in its own coroutine in the view model's scope, and
                    // the adapter is filled below without waiting for these inserts.
                    fragment.viewModel.viewModelScope.launch {
                        fragment.viewModel.insertIntoHistoryDB(entity)
                    }
                }
                Logger.d()
                fragment.adapter?.setItems((resource.data as TestHistoryResponse).data)
                fragment.secondaryDialog?.dismiss()
            }
            1 -> {
                // INVISIBLE, unlike GONE, keeps the progress bar's layout space.
                fragment.binding.progressBar.visibility = View.INVISIBLE
                fragment.binding.contentView.visibility = View.VISIBLE
                fragment.secondaryDialog?.dismiss()
                (resource.data as TestHistoryResponse?)?.errorMessage?.let { fragment.showMessage(it) }
            }
            else -> {
                fragment.binding.contentView.visibility = View.VISIBLE
                fragment.secondaryDialog?.dismiss()
                // No message appears when errorMessage is null, and error code -1010 swaps the
                // server text for the offline label.
                resource.commonResponse?.errorMessage?.let { errorMessage ->
                    if (resource.hasErrorCode("-1010")) {
                        fragment.showMessage(fragment.viewModel.labels.msgUserOffline)
                    } else {
                        fragment.showMessage(errorMessage)
                    }
                }
                val responseCode = resource.commonResponse?.responseCode
                // A null or empty response code becomes 0 and "404" becomes 404, while a
                // non-numeric code makes toInt throw NumberFormatException.
                val code = if (responseCode.isNullOrEmpty()) {
                    0
                } else {
                    resource.commonResponse?.responseCode?.toInt()
                }
                val message = resource.commonResponse?.errorMessage
                val section = "/api/v7/Test/History"
                val userEmail = Session.userEmail
                val buttonClicked = ""
                if (GlobalFlags.enabled) {
                    // GlobalScope keeps the tracking call running even if the fragment or view
                    // model goes away, and the action is sent as an empty string.
                    GlobalScope.launch {
                        saveAppTrack(
                            email = userEmail,
                            apiName = section,
                            errorCode = code,
                            errorDesc = message,
                            action = buttonClicked
                        )
                    }
                }
            }
        }
    }
}
