/*
 * Handles several screen callbacks through one function object, choosing the behaviour from the
 * kind fixed at construction. invoke casts its argument to match the kind and routes it. Views go
 * to onViewClicked, test-save results go to onResourceChanged, and any other value is treated as
 * the question set that fills the header and may play the first prompt sound. Both helper methods
 * check kind again, so one instance always takes the same branch. Every path touches the
 * fragment's binding, labels, dialogs or navigation, and requireContext and requireActivity throw
 * if the fragment is not attached.
 */
package app.testing

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.common.AppUtils
import app.common.GlobalFlags
import app.common.ResourceDownloader
import app.common.SaveAppTrackCoroutine
import app.common.SoundPlayer
import app.network.Session
import app.ui.immersive.BaseTestActivity.isTablet
import com.alratia.xpresso.data.entity.TestHistoryEntity
import com.alratia.xpresso.data.model.CommonResponse
import com.alratia.xpresso.data.model.Resource
import com.alratia.xpresso.data.model.Status
import com.alratia.xpresso.data.model.questionset.Questions
import com.alratia.xpresso.data.model.testsaveresponse.TestSaveResponse
import com.alratia.xpresso.global.R
import com.alratia.xpresso.ui.shapeorderrecall.ShapeOrderRecallFragment
import app.helpers.ErrorCodeUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.net.URL
import logging.Logger

class ShapeOrderRecallHandler(val kind: Int, val fragment: ShapeOrderRecallFragment) : (Any?) -> Any {
    /**
     * The casts are unchecked, so a value of the wrong type for the kind throws
     * ClassCastException; for example, kind 2 given a View fails at the Resource cast. Every path
     * returns Unit, including the early return for a null question set.
     */
    override fun invoke(value: Any?): Any {
        // kind 0-1: view clicks, 2-3: save responses, otherwise: question text
        when (kind) {
            // Kinds 0 and 1 make the same call; onViewClicked reads kind to tell the Next button
            // from the header image.
            0 -> {
                onViewClicked(value as View)

            }
            1 -> {
                onViewClicked(value as View)

            }
            2 -> {
                onResourceChanged(value as Resource<*>)

            }
            3 -> {
                onResourceChanged(value as Resource<*>)

            }
            else -> {
                // Null when no question set is stored: the header keeps no task text.
                val questions = value as Questions? ?: return Unit
                // The text comes from the entry whose index field is 1, not from list position 0;
                // if no entry matches, the header text is set to null.
                val question =
                    questions.questionExecution?.listQuestionAudio?.find { it.index == 1 }?.text
                // The tablet layout writes to headerAudio, while the phone layout writes to header
                // and also makes the text view visible.
                if (isTablet) {
                    fragment.binding.headerAudio?.questionText?.text = question
                } else {
                    fragment.binding.header?.questionText?.visibility = View.VISIBLE
                    fragment.binding.header?.questionText?.text = question
                }
                // Sound plays only when AppUtils.playAudio is on and the first list entry has an
                // audioUrl. The sound is taken from position 0, which need not be the entry with
                // index 1 used for the text.
                if (AppUtils.playAudio && questions.questionExecution?.listQuestionAudio?.firstOrNull()?.audioUrl != null) {

                    // The sound name comes from the first audio entry, when it has an address; URL
                    // throws MalformedURLException if that address is malformed.
                    val soundFileName =
                        ResourceDownloader.getFileNameFromUrl(URL(questions.questionExecution?.listQuestionAudio?.get(0)?.audioUrl))
                    // A null file name skips playback. The sound plays only if SoundPlayer already
                    // holds the file locally, because nothing is downloaded here.
                    soundFileName?.let {
                        if (SoundPlayer.soundFileExists(it)) {
                            SoundPlayer.play(fragment.requireContext(), it)

                            Logger.e()
                        } else {
                            Logger.e()
                        }

                    }

                }
            }
        }

        return Unit
    }
    /**
     * The result depends on kind and, for kind 0, on AppUtils.tryIndex; each branch only opens a
     * dialog or sets a fragment field.
     */
    fun onViewClicked(view: View) {
        if (kind == 0) {
            // Kind 0: the Next button.
            when (AppUtils.tryIndex) {
                // Tries 0 and 1 ask the done question with Yes and No and pass no extra message.
                0, 1 -> {
                    fragment.showDialog(
                        fragment.viewModel.labels.msg_alert_done,
                        true,
                        fragment.viewModel.labels.buttonYes,
                        fragment.viewModel.labels.buttonNo,
                        5000,
                        null
                    )
                }

                // On try 2, showResult is set before the completion dialog opens; the dialog
                // offers Next and carries the message about proceeding to the result. Any tryIndex
                // other than 0, 1 or 2 shows nothing.
                2 -> {
                    fragment.showResult = true
                    fragment.showDialog(
                        fragment.viewModel.labels.msg_well_done_you_completed_the_task,
                        false,
                        fragment.viewModel.labels.buttonNext,
                        fragment.viewModel.labels.buttonNo,
                        5000,
                        fragment.viewModel.labels.msg_please_press_next_to_proceed_the_result
                    )

                }
            }

        } else {
            // Any other kind: the header image, which asks whether to exit.
            val connectivityManager =
                fragment.requireContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            var isOnline = false
            // If the system service comes back null, isOnline stays false and the offline prompt
            // is shown.
            if (connectivityManager != null) {
                val network = connectivityManager.activeNetwork
                val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
                // The device counts as online only if the active network has a Wi-Fi, cellular or
                // VPN transport. With no active network there are no capabilities, and any other
                // transport also counts as offline.
                isOnline = networkCapabilities != null && (networkCapabilities.hasTransport(
                    NetworkCapabilities.TRANSPORT_WIFI
                ) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || networkCapabilities.hasTransport(
                    NetworkCapabilities.TRANSPORT_VPN
                ))
            }
            if (isOnline) {
                // This is the exit confirmation; ShapeOrderRecallCallback kind 0 receives the
                // answer.
                fragment.alertDialog = AppUtils.showAlertDialog(
                    fragment.requireActivity(),
                    fragment.viewModel.labels.msg_are_you_sure_exit,
                    fragment.viewModel.labels.buttonYes,
                    fragment.viewModel.labels.buttonNo,
                    true,
                    null,
                    ShapeOrderRecallCallback(0, fragment),
                    null
                )
            } else {
                // When offline, a Retry/Cancel prompt replaces the exit question, and
                // ShapeOrderRecallCallback kind 1 receives the answer.
                fragment.alertDialog =
                    AppUtils.showAlertDialog(
                        fragment.requireActivity(),
                        fragment.viewModel.labels.msgUserOffline,
                        fragment.viewModel.labels.button_Retry,
                        fragment.viewModel.labels.buttonCancel,
                        false,
                        null,
                        ShapeOrderRecallCallback(
                            1,
                            fragment
                        ),
                        null
                    )
            }
        }
    }

    /**
     * Kind 2 handles a save that ends in navigation, and every other kind ends the test with
     * terminateTest on success. Both branches handle failure the same way: they set completed,
     * dismiss the loading dialog, optionally track the call and show a Retry/Cancel dialog.
     */
    fun onResourceChanged(resource: Resource<*>){
        if (kind == 2) {


        when (resource?.status) {
            Status.SUCCESS -> {
                // Success with a null body, or with any responseCode other than 200, is treated as
                // a failure. For example, code 500 sets completed, tracks 500 with its message and
                // shows that message.
                val testSaveResponse = resource?.data as TestSaveResponse?
                if (testSaveResponse == null || testSaveResponse?.responseCode != 200) {
                    fragment.completed = true
                    val responseCode = testSaveResponse?.responseCode
                    val errorMsg = testSaveResponse?.errorMessage
                    val userEmail = Session.userEmail
                    // Tracking runs only when GlobalFlags.enabled is set. It is launched in
                    // GlobalScope, so it is not cancelled when the fragment or view model goes
                    // away.
                    if (GlobalFlags.enabled) {
                        GlobalScope.launch {
                            SaveAppTrackCoroutine(
                                userEmail,
                                "/api/v7/Test/Save",
                                responseCode,
                                errorMsg,
                                ""
                            )
                        }
                    }

                    fragment.loadingDialog?.dismiss()
                    // With no error message, no dialog appears; the loading dialog is already
                    // dismissed, so the screen stays without a prompt.
                    testSaveResponse?.errorMessage?.let {
                        fragment.showDialog(
                            it,
                            false,
                            fragment.viewModel.labels.button_Retry,
                            fragment.viewModel.labels.buttonCancel,
                            null,
                            null
                        )
                    }

                } else {
                    // This cast cannot fail, because this branch is reached only with a non-null
                    // response whose code is 200.
                    val saveData = (resource?.data as TestSaveResponse).data
                    // A null or empty testId does nothing more, and the loading dialog stays open.
                    saveData?.testId?.let { testId ->
                        if (testId.isNotEmpty()) {
                            // toInt throws NumberFormatException for a non-numeric id; for
                            // example, "42" becomes 42 but "42a" throws.
                            val intTestId = testId.toInt()
                            val report = saveData?.reportData
                            // An instituteTestId of 0 goes straight to the test-completed screen
                            // and stores no history.
                            if (AppUtils.instituteTestId == 0) {
                                fragment.loadingDialog?.dismiss()
                                fragment.findNavController()
                                    .navigate(ShapeOrderRecallFragmentDirections.actionShapeOrderRecallFragmentToTestCompleted())

                            } else {
                                // When results are shown, the report is saved as history and
                                // navigation happens later through the runnable; the loading
                                // dialog is not dismissed in this branch.
                                if (AppUtils.isShowResult) {

                                    // Each report field that is null, or a report that is missing
                                    // entirely, gives null columns; only testId is always set.
                                    val testHistory = TestHistoryEntity(

                                        testId = intTestId,

                                        testDate = report?.test_date,
                                        accuracyScoreValue = report?.acuracyScoreValue,
                                        accuracyScore = report?.acuracyScore,
                                        speedScoreValue = report?.speedScoreValue,
                                        speedScore = report?.speedScore,
                                        totalPerformance = report?.totalPerformance,
                                        timeTakenTotal = report?.timeTakenTotal,
                                        nickName = report?.nickName

                                    )
                                    // The insert runs in viewModelScope, so it lives as long as
                                    // the view model rather than the fragment view.
                                    fragment.viewModel.viewModelScope.launch {

                                        TestHistoryCoroutine(fragment.viewModel, testHistory)()

                                    }
                                    // The runnable is posted on the main looper 1000 ms later,
                                    // whether or not the history insert has finished. It receives
                                    // the numeric test id and the value 3.
                                    Handler(Looper.getMainLooper()).postDelayed(
                                        NavigateAfterDelayRunnable(intTestId, fragment, 3),
                                        1000
                                    )

                                } else {
                                    // Without shown results, the test goes to the thank-you
                                    // screen.
                                    fragment.loadingDialog?.dismiss()
                                    val action =
                                        ActionOnlyNavDirections(R.id.action_shapeOrderRecallFragment_to_thankyouFragment)
                                    fragment.findNavController().navigate(action)
                                }
                            }

                        }
                    }


                }

            }

            // The loading state only logs and changes no UI.
            Status.LOADING -> {
                Logger.e()
            }

            Status.ERROR -> {

                // A null or empty response code is tracked as 0; any other value goes through
                // toInt and throws if it is not numeric.
                val commonResponse = resource?.commonResponse as CommonResponse?
                val responseCode =
                    if (commonResponse?.responseCode.isNullOrEmpty()) 0 else commonResponse?.responseCode?.toInt()
                val errorMsg = commonResponse?.errorMessage
                val userEmail = Session.userEmail
                if (GlobalFlags.enabled) {
                    // The error branch reports under the save path, as failed successes do.
                    GlobalScope.launch {
                        SaveAppTrackCoroutine(
                            userEmail,
                            "/api/v7/Test/Save",
                            responseCode,
                            errorMsg,
                            ""
                        )
                    }
                }

                // completed is set after tracking has been launched, but before the dialog
                // appears.
                fragment.completed = true
                fragment.loadingDialog?.dismiss()
                // With no error message, no dialog is shown, even when the resource carries the
                // offline code.
                commonResponse?.errorMessage?.let {
                    // -1010 means the device is offline
                    if (ErrorCodeUtils.hasErrorCode(
                            resource!!,
                            "-1010"
                        )
                    ) {
                        fragment.showDialog(
                            fragment.viewModel.labels.msgUserOffline,
                            false,
                            fragment.viewModel.labels.button_Retry,
                            fragment.viewModel.labels.buttonCancel,
                            null,
                            null
                        )

                    } else {
                        fragment.showDialog(
                            it,
                            false,
                            fragment.viewModel.labels.button_Retry,
                            fragment.viewModel.labels.buttonCancel,
                            null,
                            null
                        )

                    }
                }

                Logger.e()
            }

            else -> {}
        }


    }else{
        // Any kind other than 2 ends up here; its failure handling matches kind 2 step by step.
        when (resource?.status) {
            Status.SUCCESS -> {
                val testSaveResponse = resource?.data as TestSaveResponse?
                if (testSaveResponse == null || testSaveResponse?.responseCode != 200) {
                    fragment.completed = true
                    val responseCode = testSaveResponse?.responseCode
                    val errorMsg = testSaveResponse?.errorMessage
                    val userEmail = Session.userEmail
                    if (GlobalFlags.enabled) {
                        GlobalScope.launch {
                            SaveAppTrackCoroutine(
                                userEmail,
                                "/api/v7/Test/Save",
                                responseCode,
                                errorMsg,
                                ""
                            )
                        }


                    }
                    fragment.loadingDialog?.dismiss()
                    testSaveResponse?.errorMessage?.let {
                        fragment.showDialog(
                            it,
                            false,
                            fragment.viewModel.labels.button_Retry,
                            fragment.viewModel.labels.buttonCancel,
                            null,
                            null
                        )
                    }
                } else {
                    // The loading dialog is dismissed before terminateTest, so it does not stay
                    // over whatever terminateTest does next.
                    fragment.loadingDialog?.dismiss()
                    fragment.terminateTest()


                }
            }

            Status.LOADING -> {
                Logger.e()
            }

            Status.ERROR -> {

                // A blank code becomes 0, and a non-numeric code throws on toInt.
                val commonResponse = resource?.commonResponse as CommonResponse?
                val responseCode =
                    if (commonResponse?.responseCode.isNullOrEmpty()) 0 else commonResponse?.responseCode?.toInt()
                val errorMsg = commonResponse?.errorMessage
                val userEmail = Session.userEmail
                if (GlobalFlags.enabled) {
                    GlobalScope.launch {
                        SaveAppTrackCoroutine(
                            userEmail,
                            "/api/v7/Test/Save",
                            responseCode,
                            errorMsg,
                            ""
                        )
                    }


                }
                // completed and dismissal happen whether or not an error message is present.
                fragment.completed = true
                fragment.loadingDialog?.dismiss()
                commonResponse?.errorMessage?.let {
                    // -1010 means the device is offline
                    if (ErrorCodeUtils.hasErrorCode(
                            resource!!,
                            "-1010"
                        )
                    ) {
                        fragment.showDialog(
                            fragment.viewModel.labels.msgUserOffline,
                            false,
                            fragment.viewModel.labels.button_Retry,
                            fragment.viewModel.labels.buttonCancel,
                            null,
                            null
                        )

                    } else {
                        fragment.showDialog(
                            it,
                            false,
                            fragment.viewModel.labels.button_Retry,
                            fragment.viewModel.labels.buttonCancel,
                            null,
                            null
                        )

                    }
                }

                // The log call runs after any dialog has been shown.
                Logger.e()
            }

            else -> {}
        }

    }

    }
}
