/*
 * Serves as one callable for several number-order fragment events, and the constructor's kind
 * picks the branch. Kinds 0 and 1 take a clicked View. Kind 2 takes a Questions to play and
 * display. Any other kind takes a Resource from the test save. Every dialog it opens is stored in
 * the fragment's confirmDialog and gets a NumberOrderCallback with its own number, so the answer
 * can be routed back by that number.
 */
package app.numberorder

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import app.common.AppUtils
import app.common.ResourceDownloader
import app.common.SaveAppTrackCoroutine
import app.common.SoundPlayer
import app.helpers.ErrorCodeUtils
import logging.Logger
import app.network.Session
import app.ui.immersive.BaseTestActivity
import com.alratia.xpresso.data.model.Resource
import com.alratia.xpresso.data.model.Status
import com.alratia.xpresso.data.model.questionset.Questions
import com.alratia.xpresso.data.model.testsaveresponse.TestSaveResponse
import com.alratia.xpresso.ui.numberorder.NumberOrderFragment
import java.net.URL

class NumberOrderListener(
    private val fragment: NumberOrderFragment,
    private val kind: Int
) : (Any?) -> Unit {

    // kind selects which fragment event this instance handles
    override fun invoke(p1: Any?) {
        when (kind) {
            // The argument is cast without a check, so passing a type that does not match kind
            // throws ClassCastException.
            0, 1 -> onClick(p1 as View)
            2 -> showQuestion(p1 as Questions)
            else -> showResource(p1 as Resource<*>)
        }
    }

    /**
     * Kind 0 validates the slots. Every other kind that reaches here (only 1, because of invoke)
     * checks connectivity before offering to exit.
     */
    private fun onClick(view: View) = with(fragment) {
        when (kind) {
            0 -> {
                // A slot value of 0 counts as unfilled, so a single 0 anywhere shows the fill-all
                // warning with callback 0 instead of the done dialog.
                if (slotValues.containsValue(0)) {
                    confirmDialog = AppUtils.showAlertDialog(
                        requireActivity(),
                        viewModel.strings.msg_fill_all_box,
                        viewModel.strings.buttonOk,
                        viewModel.strings.buttonNo,
                        false,
                        5000L,
                        NumberOrderCallback(fragment, 0),
                        null
                    )
                } else {
                    showDoneDialog()
                }
                Logger.e()

                // The three row bonuses run after either branch, whether or not every slot is
                // filled.
                topRowBonus()
                middleRowBonus()
                bottomRowBonus()
                Logger.e()
            }
            else -> {
                // The device counts as online only if the active network reports Wi-Fi, cellular
                // or VPN transport. A null manager, no active network or null capabilities all end
                // as false through the == true test; for example, an Ethernet-only network reads
                // as offline.
                val manager =
                    requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                val capabilities = manager?.getNetworkCapabilities(manager.activeNetwork)
                val online =
                    capabilities?.run {
                        hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                    } == true

                // When online, the exit confirmation uses callback 1. When offline, the offline
                // message with Retry and Cancel uses callback 2.
                if (online) {
                    confirmDialog = AppUtils.showAlertDialog(
                        requireActivity(),
                        viewModel.strings.msg_are_you_sure_exit,
                        viewModel.strings.buttonYes,
                        viewModel.strings.buttonNo,
                        true,
                        null,
                        NumberOrderCallback(fragment, 1),
                        null
                    )
                } else {
                    confirmDialog = AppUtils.showAlertDialog(
                        requireActivity(),
                        viewModel.strings.msgUserOffline,
                        viewModel.strings.button_Retry,
                        viewModel.strings.buttonCancel,
                        false,
                        null,
                        NumberOrderCallback(fragment, 2),
                        null
                    )
                }
            }
        }
    }

    private fun showQuestion(questions: Questions) {
        // Audio plays only while tracking, and only if the first audio entry has an address whose
        // file is already stored.
        if (AppUtils.playAudio && questions.questionExecution?.listQuestionAudio?.firstOrNull()?.audioUrl != null) {
            // The URL constructor throws MalformedURLException if the stored address is not a
            // valid URL. A null file name skips playback silently.
            ResourceDownloader.getFileNameFromUrl(
                URL(questions.questionExecution?.listQuestionAudio?.get(0)?.audioUrl)
            )?.also { fileName ->
                if (SoundPlayer.soundFileExists(fileName)
                ) {
                    SoundPlayer.play(fragment.requireContext(), fileName)
                    Logger.e()
                } else {
                    Logger.e()
                }
            }
        }

        // The prompt text comes from the first audio entry whose index is 1, which is not
        // necessarily the entry at position 0 used for sound. If there is none, the text is set to
        // null.
        when (BaseTestActivity.isTablet) {
            true -> {
                fragment.binding.tabletPrompt?.promptText?.text =
                    questions.questionExecution?.listQuestionAudio
                        ?.firstOrNull { it.index == 1 }?.text
            }
            else -> {
                // Only the phone layout forces the question text visible before filling it.
                fragment.binding.phonePrompt?.questionText?.apply {
                    visibility = View.VISIBLE
                }
                fragment.binding.phonePrompt?.questionText?.text =
                    questions.questionExecution?.listQuestionAudio
                        ?.firstOrNull { it.index == 1 }?.text
            }
        }
    }

    private fun showResource(resource: Resource<*>) = with(fragment) {
        when (resource.status) {
            Status.SUCCESS -> {
                // Success counts only with response code 200. Any other code, or null data, is
                // treated as a server-side failure.
                if ((resource.data as TestSaveResponse?)?.responseCode == 200) {
                    pendingDialog?.dismiss()

                    exitToLanding()
                } else {
                    ((resource.data as TestSaveResponse?)?.responseCode to
                            (resource.data as TestSaveResponse?)?.errorMessage).also {
                        // The failing code and message are recorded for the save endpoint before
                        // the user sees anything.
                        SaveAppTrackCoroutine.save(
                            Session.userEmail,
                            "/api/v7/Test/Save",
                            it.first,
                            it.second,
                            ""
                        )
                        // The retry dialog with callback 3 appears only if errorMessage is
                        // non-null. A null message dismisses the pending dialog and shows nothing.
                        pendingDialog?.dismiss()
                        (resource.data as TestSaveResponse?)?.errorMessage?.also { error ->
                            confirmDialog = AppUtils.showAlertDialog(
                                requireActivity(), error,
                                viewModel.strings.button_Retry,
                                viewModel.strings.buttonCancel,
                                false, null,
                                NumberOrderCallback(fragment, 3),
                                null
                            )
                        }
                    }
                }
            }
            // The code arrives as a string. Null or empty becomes 0, and other text is parsed with
            // toInt, so "500" gives 500 and a non-numeric string throws NumberFormatException.
            Status.ERROR ->
                ((resource.commonResponse?.responseCode?.takeIf { it.isNotEmpty() }?.toInt()
                    ?: 0) to resource.commonResponse?.errorMessage).also {
                    SaveAppTrackCoroutine.save(
                        Session.userEmail,
                        "/api/v7/Test/Save",
                        it.first,
                        it.second,
                        ""
                    )
                    pendingDialog?.dismiss()
                    // No dialog is shown without an error message. Error code -1010 shows the
                    // offline text with callback 4, and any other code shows the server message
                    // with callback 5.
                    resource.commonResponse?.errorMessage?.also { error ->
                        if (ErrorCodeUtils.hasErrorCode(resource, "-1010")) {
                            confirmDialog = AppUtils.showAlertDialog(
                                requireActivity(), viewModel.strings.msgUserOffline,
                                viewModel.strings.button_Retry,
                                viewModel.strings.buttonCancel,
                                false, null,
                                NumberOrderCallback(fragment, 4),
                                null
                            )
                        } else {
                            confirmDialog = AppUtils.showAlertDialog(
                                requireActivity(), error,
                                viewModel.strings.button_Retry,
                                viewModel.strings.buttonCancel,
                                false, null,
                                NumberOrderCallback(fragment, 5),
                                null
                            )
                        }
                    }
                    Logger.e()
                }
            // Loading only logs, and any pending dialog stays open.
            Status.LOADING -> {
                Logger.e()
            }
        }
    }
}
