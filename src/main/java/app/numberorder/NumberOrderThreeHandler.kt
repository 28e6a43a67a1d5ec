/*
 * Routes one-argument events for the number-order-three fragment through a single handler class
 * whose caseId picks the branch. Ids 0 and 1 treat the argument as a clicked View, id 2 treats it
 * as a Questions object, and any other id treats it as a Resource from a test-save call. A click
 * either checks that every box is filled before opening the done alert, or checks connectivity
 * before asking to exit. Question data may play the first audio file if it is already stored, and
 * it fills the header text. A save result ends the test on a 200 body code, or reports the failure
 * to tracking and shows a retry dialog; each dialog is stored in fragment.alertDialog with a
 * NumberOrderThreeCallback carrying its own id.
 */
package app.numberorder

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import kotlinx.coroutines.GlobalScope
import app.common.AppUtils
import app.common.GlobalFlags
import logging.Logger
import app.common.ResourceDownloader
import app.common.SaveAppTrackCoroutine
import app.common.SoundPlayer
import app.network.Session
import com.alratia.xpresso.data.model.Resource
import com.alratia.xpresso.data.model.Status
import com.alratia.xpresso.data.model.questionset.Questions
import com.alratia.xpresso.data.model.testsaveresponse.TestSaveResponse
import com.alratia.xpresso.ui.numberorder.NumberOrderThreeFragment
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda
import java.net.URL
import java.util.Objects

/**
 * caseId is fixed at construction, so an instance always takes the same branch; Lambda<Unit>(1)
 * declares an arity of one, matching Function1.
 */
class NumberOrderThreeHandler(
    val fragment: NumberOrderThreeFragment,
    val caseId: Int
) : Lambda<Unit>(1), Function1<Any, Unit> {

    /**
     * p1 is cast without a type check, so passing a value that does not fit this instance's caseId
     * throws ClassCastException.
     */
    override fun invoke(p1: Any) {
        when (caseId) {
            // Ids 0 and 1 both go to onClick, which branches on caseId again: 0 takes the
            // filled-boxes path and 1 takes the connectivity and exit path.
            0 -> onClick(p1 as View)
            1 -> onClick(p1 as View)
            2 -> {
                val questions = p1 as Questions
                // Playback needs the global playAudio switch on; the URL constructor below throws
                // MalformedURLException if the stored address is not a valid URL.
                if (AppUtils.playAudio && questions.questionExecution?.listQuestionAudio?.firstOrNull()?.audioUrl != null) {
                    // This reads the first audio entry, while the header text below uses the entry
                    // whose index is 1. A question without a first audio address plays nothing.
                    val audioUrl = URL(questions.questionExecution?.listQuestionAudio?.get(0)?.audioUrl)
                    val fileName = ResourceDownloader.getFileNameFromUrl(audioUrl)
                    // A null file name skips playback without logging.
                    fileName?.let { resourcesName ->
                        if (SoundPlayer.soundFileExists(resourcesName)) {
                            // Only a file already present under that name is played; nothing is
                            // downloaded here, so a missing file just logs.
                            SoundPlayer.play(fragment.requireContext(), resourcesName)
                            Logger.e()
                        } else Logger.e()
                    }
                }
                // Tablet layouts put the text in the audio header, while phone layouts use the
                // regular header and make it visible first; if no entry has index 1, the text is
                // set to null.
                if (app.ui.immersive.BaseTestActivity.isTablet) {
                    fragment.binding.audioHeaderBinding?.audioText?.text =
                        questions.questionExecution?.let {
                            it.listQuestionAudio?.find { it.index == 1 }?.text
                        }
                } else {
                    fragment.binding.headerBinding?.headerText?.visibility =
                        View.VISIBLE
                    fragment.binding.headerBinding?.headerText?.text =
                        questions.questionExecution?.let {
                            it.listQuestionAudio?.find { it.index == 1 }?.text
                        }
                }
            }
            else -> {
                // The generic type is erased, so only the Resource part of this cast is checked at
                // runtime.
                val result: Resource<TestSaveResponse> = p1 as Resource<TestSaveResponse>
                when (result.status) {
                    Status.ERROR -> {
                        val responseCode = result.commonResponse?.responseCode
                        // Worked example: "500" gives 500, while null or "" gives 0; a non-numeric
                        // code such as "abc" makes toInt throw NumberFormatException.
                        val code: Int? = if (responseCode != null && responseCode.length != 0) {
                            result.commonResponse?.responseCode?.toInt()
                        } else {
                            0
                        }
                        val errorMessage = result.commonResponse?.errorMessage
                        val userEmail = Session.userEmail
                        // Tracking is sent only when GlobalFlags.enabled is set; it runs in
                        // GlobalScope, so it is not cancelled when the fragment goes away.
                        if (GlobalFlags.enabled) {
                            GlobalScope.launch(
                                block = SaveAppTrackCoroutine(
                                    userEmail,
                                    "/api/v7/Test/Save",
                                    code,
                                    errorMessage,
                                    "",
                                    null
                                )
                            )
                        }
                        // The exit dialog is closed whether or not an alert follows.
                        fragment.exitDialog?.dismiss()
                        // No alert appears when errorMessage is null, even for code -1010, because
                        // the code check sits inside this block.
                        result.commonResponse?.errorMessage?.let { message ->
                            // "-1010" is answered with the offline message
                            if (result.commonResponse?.responseCode == "-1010") {
                                fragment.alertDialog = AppUtils.showAlertDialog(
                                    fragment.requireActivity(),
                                    fragment.viewModel.strings.msgUserOffline,
                                    fragment.viewModel.strings.button_Retry,
                                    fragment.viewModel.strings.buttonCancel,
                                    false,
                                    null,
                                    NumberOrderThreeCallback(fragment, 4),
                                    null
                                )
                            } else {
                                // Other codes show the server's own message; callbacks 4 and 5
                                // keep the two retry prompts apart.
                                fragment.alertDialog = AppUtils.showAlertDialog(
                                    fragment.requireActivity(),
                                    message,
                                    fragment.viewModel.strings.button_Retry,
                                    fragment.viewModel.strings.buttonCancel,
                                    false,
                                    null,
                                    NumberOrderThreeCallback(fragment, 5),
                                    null
                                )
                            }
                        }
                        Logger.e()
                    }
                    // Loading only logs and leaves the screen as it is.
                    Status.LOADING -> {
                        Logger.e()
                    }

                    Status.SUCCESS -> {
                        // A success status alone is not enough: the body's responseCode must be
                        // 200, so a body carrying 401 falls through to the failure path below.
                        if (result.data != null && result.data?.responseCode == 200) {
                            fragment.exitDialog?.dismiss()
                            fragment.terminateTest()
                        } else {
                            // This code is already an Int, so it is passed as is and is null when
                            // data is null.
                            val responseCode: Int? = result.data?.responseCode
                            val errorMessage = result.data?.errorMessage
                            val userEmail = Session.userEmail
                            if (GlobalFlags.enabled) {
                                GlobalScope.launch(
                                    block = SaveAppTrackCoroutine(
                                        userEmail,
                                        "/api/v7/Test/Save",
                                        responseCode,
                                        errorMessage,
                                        "",
                                        null
                                    )
                                )
                            }
                            fragment.exitDialog?.dismiss()
                            // As in the error path, a null message leaves no dialog; this prompt
                            // uses callback 3.
                            result.data?.errorMessage?.let { message ->
                                fragment.alertDialog = AppUtils.showAlertDialog(
                                    fragment.requireActivity(),
                                    message,
                                    fragment.viewModel.strings.button_Retry,
                                    fragment.viewModel.strings.buttonCancel,
                                    false,
                                    null,
                                    NumberOrderThreeCallback(fragment, 3),
                                    null
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    fun onClick(view: View) {
        when (caseId) {
            0 -> {
                // Any value of 0 in tagDrawables counts as an unfilled box; a single such entry
                // blocks completion and shows the fill-all message with callback 0.
                if (fragment.tagDrawables.containsValue(0)) {
                    fragment.alertDialog = AppUtils.showAlertDialog(
                        fragment.requireActivity(),
                        fragment.viewModel.strings.msg_fill_all_box,
                        fragment.viewModel.strings.buttonOk,
                        fragment.viewModel.strings.buttonNo,
                        false,
                        5000L,
                        NumberOrderThreeCallback(fragment, 0),
                        null
                    )
                } else {
                    Objects.toString(fragment.tagDrawables)
                    Logger.e()
                    // Reached only when no entry holds 0.
                    fragment.showDoneAlert()
                }
            }
            else -> {
                // A null ConnectivityManager skips the check and goes straight to the offline
                // dialog below.
                val connectivityManager = fragment.requireContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                if (connectivityManager != null) {
                    // Wi-Fi, cellular and VPN count as online; any other transport, or no active
                    // network (null capabilities), counts as offline.
                    val hasNetwork =
                        connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                            ?.let {
                                when {
                                    it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                                    it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                                    it.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> true
                                    else -> false
                                }
                            } ?: false
                    if (hasNetwork) {
                        // When online, exit is confirmed through callback 1; the fifth argument is
                        // true only in this dialog.
                        fragment.alertDialog = AppUtils.showAlertDialog(
                            fragment.requireActivity(),
                            fragment.viewModel.strings.msg_are_you_sure_exit,
                            fragment.viewModel.strings.buttonYes,
                            fragment.viewModel.strings.buttonNo,
                            true,
                            null,
                            NumberOrderThreeCallback(fragment, 1),
                            null
                        )
                        // Returning keeps the offline dialog below from replacing the exit prompt.
                        return
                    }
                }
                // Reached when offline or when no ConnectivityManager was returned; this retry
                // prompt uses callback 2.
                fragment.alertDialog = AppUtils.showAlertDialog(
                    fragment.requireActivity(), fragment.viewModel.strings.msgUserOffline, fragment.viewModel.strings.button_Retry, fragment.viewModel.strings.buttonCancel, false, null,
                    NumberOrderThreeCallback(fragment, 2), null
                )
            }
        }
    }

}
