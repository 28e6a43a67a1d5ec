/*
 * Handles the number-order fragment's clicks and observed data through a single function type,
 * with the kind fixed at construction choosing what invoke does. The click branches show dialogs
 * on the fragment: one checks that every box is filled before showDoneAlert, and the other asks
 * about exiting or reports being offline. The questions branch may play the prompt audio and fills
 * in the header text. The save branch either dismisses exitDialog and goes to the landing screen,
 * or dismisses it, may report the failure, and shows a retry dialog. Every dialog is stored in the
 * fragment's alertDialog and gets a NumberOrderTwoCallback whose number, from 0 to 5, differs for
 * each dialog.
 */
package app.numberorder

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import app.common.AppUtils
import app.common.GlobalFlags
import app.common.SaveAppTrackCoroutine
import app.common.SoundPlayer
import app.common.toFileName
import app.network.Session
import app.ui.immersive.BaseTestActivity
import com.alratia.xpresso.data.model.Resource
import com.alratia.xpresso.data.model.Status
import com.alratia.xpresso.data.model.questionset.Questions
import com.alratia.xpresso.data.model.testsaveresponse.TestSaveResponse
import com.alratia.xpresso.ui.numberorder.NumberOrderTwoFragment
import app.helpers.hasErrorCode
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger
import java.net.URL
import java.util.Objects

// Shared handler for the fragment's button clicks and observers; kind selects which one runs.
class NumberOrderTwoHandler(val fragment: NumberOrderTwoFragment, val kind: Int) : (Any?) -> Unit {


    /**
     * The kind chooses the branch: 0 and 1 take a clicked View, 2 takes the loaded Questions, and
     * any other value takes a save Resource. A wrong argument type throws a ClassCastException at
     * the cast.
     */
    override operator fun invoke(obj: Any?) {
        // The kind never changes after construction, so each listener or observer needs its own
        // instance.
        when (kind) {

            0 -> {

                // The cast only checks the argument. The View itself is never used.
                obj as View
                fragment.apply {

                    // Any 0 value in tagValues brings up the fill-all-box message. Only a map with
                    // no 0 value reaches showDoneAlert, and an empty map counts as one.
                    if (tagValues.containsValue(0)) {

                        alertDialog = AppUtils.showAlertDialog(
                            requireActivity(),
                            viewModel.labels.msg_fill_all_box,
                            viewModel.labels.buttonOk,
                            viewModel.labels.buttonNo,
                            false,
                            5000L,
                            NumberOrderTwoCallback(this, 0),
                            null
                        )

                    } else {

                        Objects.toString(tagValues)
                        Logger.e()
                        showDoneAlert()
                    }

                }

            }

            1 -> {

                obj as View
                fragment.apply {

                    // A missing ConnectivityManager, no active network or no capabilities for it
                    // all leave netInfo null, and a null netInfo takes the offline branch.
                    val connectivityManager =
                        requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                    val netInfo = connectivityManager?.let { cm ->
                        val activeNetwork = cm.activeNetwork
                        val caps = cm.getNetworkCapabilities(activeNetwork)
                        caps
                    }

                    // Only Wi-Fi, cellular or VPN transports count as online. For example, a
                    // network whose capabilities list only Ethernet leads to the offline dialog.
                    if (netInfo != null && (netInfo.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                            || netInfo.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                            || netInfo.hasTransport(NetworkCapabilities.TRANSPORT_VPN))
                    ) {

                        alertDialog = AppUtils.showAlertDialog(
                            requireActivity(),
                            viewModel.labels.msg_are_you_sure_exit,
                            viewModel.labels.buttonYes,
                            viewModel.labels.buttonNo,
                            true,
                            null,
                            NumberOrderTwoCallback(this, 1),
                            null
                        )
                    } else {

                        // The offline case offers Retry and Cancel with callback 2 instead of
                        // asking for exit confirmation.
                        alertDialog = AppUtils.showAlertDialog(
                            requireActivity(),
                            viewModel.labels.msgUserOffline,
                            viewModel.labels.button_Retry,
                            viewModel.labels.buttonCancel,
                            false,
                            null,
                            NumberOrderTwoCallback(this, 2),
                            null
                        )
                    }

                }

            }

            2 -> {

                val questions = obj as Questions
                fragment.apply {

                    // The intro audio plays only while tracking is on and the first audio entry
                    // has an address.
                    if (AppUtils.playAudio && questions.questionExecution?.listQuestionAudio?.firstOrNull()?.audioUrl != null) {
                        // This reads the same first entry that the condition checked. URL throws
                        // MalformedURLException for a string it cannot parse, and nothing in
                        // invoke catches it.
                        val url = questions.questionExecution?.listQuestionAudio?.get(0)?.audioUrl

                        URL(url).let {
                            // The audio plays only when toFileName gives a name and that sound
                            // file already exists locally. Otherwise nothing plays.
                            it.toFileName()?.let { it1 ->

                                if (SoundPlayer.soundFileExists(it1)) {
                                    SoundPlayer.play(requireContext(), it1)
                                    Logger.e()
                                } else {
                                    Logger.e()
                                }

                            }

                        }

                    }



                    // The header text comes from the audio entry with index 1, not from the first
                    // entry used for playback. If no such entry exists, the text is set to null.
                    // Only the phone layout also makes its header view visible.
                    if (BaseTestActivity.isTablet) {
                        binding.llHeaderAudio?.audioText?.text =
                            questions.questionExecution?.listQuestionAudio?.find { it.index == 1 }?.text
                    } else {
                        binding.llHeader?.headerText?.visibility = View.VISIBLE
                        binding.llHeader?.headerText?.text =
                            questions.questionExecution?.listQuestionAudio?.find { it.index == 1 }?.text
                    }

                }

            }

            else -> {

                // Because of type erasure the cast can only confirm that the object is a Resource.
                // The TestSaveResponse type is first checked when data is read.
                @Suppress("UNCHECKED_CAST")
                val resource = obj as Resource<TestSaveResponse>
                fragment.apply {

                    when (resource.status) {
                        Status.SUCCESS -> {
                            // SUCCESS alone is not enough: the response code must also be 200. If
                            // data is null, the code is null as well, so the else branch reports a
                            // null code, dismisses exitDialog and shows no dialog.
                            if (resource.data?.responseCode == 200) {
                                exitDialog?.dismiss()
                                navigateToLanding()
                            } else {
                                val tempErrorCode = (resource.data?.responseCode)
                                val tempErrorMessage = (resource.data?.errorMessage)
                                val userEmail = Session.userEmail

                                // Failure reporting runs only when GlobalFlags.enabled is set.
                                // Because it uses GlobalScope, it is not tied to the fragment's
                                // lifecycle.
                                if (GlobalFlags.enabled) {
                                    GlobalScope.launch {
                                        SaveAppTrackCoroutine(
                                            userEmail,
                                            "/api/v7/Test/Save",
                                            (tempErrorCode),
                                            tempErrorMessage,
                                            ""
                                        ).execute()
                                    }
                                }

                                exitDialog?.dismiss()
                                // The retry dialog, with callback 3, appears only when the
                                // response has an errorMessage, and that message becomes the
                                // dialog text.
                                resource.data?.run {
                                    errorMessage?.let {
                                        alertDialog = AppUtils.showAlertDialog(
                                            requireActivity(),
                                            it,
                                            viewModel.labels.button_Retry,
                                            viewModel.labels.buttonCancel,
                                            false,
                                            null,
                                            NumberOrderTwoCallback(this@apply, 3),
                                            null
                                        )
                                    }

                                }

                            }
                        }
                        Status.ERROR -> {

                            // The common response code is a string. A null or empty code becomes
                            // 0, and any other code goes through toInt, so "-1010" gives -1010,
                            // while a non-numeric string such as "abc" throws
                            // NumberFormatException.
                            val tempErrorCode =
                                (if ((resource.commonResponse?.responseCode.isNullOrEmpty())) 0
                                else resource.commonResponse?.responseCode?.toInt())
                            val tempErrorMessage = (resource.commonResponse?.errorMessage)
                            val userEmail = Session.userEmail


                            if (GlobalFlags.enabled) {
                                // This branch logs under the save path, as the non-200 branch
                                // above does.
                                GlobalScope.launch {
                                    SaveAppTrackCoroutine(
                                        userEmail,
                                        "/api/v7/Test/Save",
                                        (tempErrorCode),
                                        tempErrorMessage,
                                        ""
                                    ).execute()
                                }
                            }

                            exitDialog?.dismiss()
                            resource.commonResponse?.run {
                                errorMessage?.let {

                                    // Both dialogs sit inside errorMessage?.let, so an error
                                    // without a message shows nothing. The code -1010 shows the
                                    // offline text with callback 4, and any other code shows the
                                    // server's message with callback 5.
                                    if (resource.hasErrorCode("-1010")) {
                                        alertDialog = AppUtils.showAlertDialog(
                                            requireActivity(),
                                            viewModel.labels.msgUserOffline,
                                            viewModel.labels.button_Retry,
                                            viewModel.labels.buttonCancel,
                                            false,
                                            null,
                                            NumberOrderTwoCallback(this@apply, 4),
                                            null
                                        )
                                    } else {
                                        alertDialog = AppUtils.showAlertDialog(
                                            requireActivity(),
                                            it,
                                            viewModel.labels.button_Retry,
                                            viewModel.labels.buttonCancel,
                                            false,
                                            null,
                                            NumberOrderTwoCallback(this@apply, 5),
                                            null
                                        )
                                    }

                                }
                            }

                            Logger.e()
                        }
                        // LOADING only logs, and any other status is ignored.
                        Status.LOADING -> {
                            Logger.e()
                        }
                        else -> {
                        }
                    }
                }

            }


        }
    }

}
