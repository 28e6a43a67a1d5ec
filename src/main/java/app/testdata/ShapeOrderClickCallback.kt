/*
 * Handles clicks and data results for a ShapeOrderFragment, with kind choosing the behaviour.
 * Kinds 0 and 1 send clicks to onViewClick. There, kind 0 checks the board before finishing, and
 * kind 1 confirms exit after a network check. Kind 2 fills the header question text from a
 * question set and may play its audio. Any other kind treats the receiver as the result of saving
 * the test. Each dialog opened here is stored in fragment.pendingDialog, and
 * ShapeOrderDialogCallback handles its buttons, using a separate code for each case.
 */
package app.testdata

import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import app.ui.immersive.BaseTestActivity
import callback.ClickCallback
import com.alratia.xpresso.data.model.Resource
import com.alratia.xpresso.data.model.questionset.Questions
import com.alratia.xpresso.data.model.testsaveresponse.TestSaveResponse
import com.alratia.xpresso.ui.shapeorder.ShapeOrderFragment
import app.common.AppUtils
import app.common.GlobalFlags
import app.common.SaveAppTrackCoroutine
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import logging.LoggerHolder
import app.network.Session
import kotlinx.coroutines.GlobalScope
import app.helpers.ErrorCodeUtils

/**
 * The fragment is the shared state that every kind reads and writes: its binding, view model
 * labels, timeout dialog, finished flag and pendingDialog.
 */
class ShapeOrderClickCallback(@JvmField val fragment: ShapeOrderFragment, @JvmField val kind: Int) : Lambda<Any?>(1), ClickCallback {
    override fun invoke(receiver: Any?): Any? {
        when (kind) {
            0 -> {
                // Kinds 0 and 1 both land in onViewClick, which reads kind again to pick the click
                // behaviour.
                onViewClick(receiver as View)
            }

            1 -> {
                onViewClick(receiver as View)
            }

            2 -> {
                // Null when no question set is stored: the header keeps no task text.
                val questions = receiver as Questions? ?: return Unit
                // Tablets write into tabletHeader, phones into phoneHeader, and only the phone
                // branches also make the text visible. Each branch takes the text of the first
                // listQuestionAudio entry whose index is 1, so the header gets null when no entry
                // matches.
                if (BaseTestActivity.isTablet) {
                    if (AppUtils.round == 1 || AppUtils.round == 2) {
                        fragment.shapeOrderFragmentBinding.tabletHeader?.questionText?.text =
                            questions.questionExecution?.listQuestionAudio?.firstOrNull {
                                it.index == 1
                            }?.text
                    } else {
                        fragment.shapeOrderFragmentBinding.tabletHeader?.questionText?.text =
                            questions.questionExecution?.listQuestionAudio?.firstOrNull {
                                it.index == 1
                            }?.text
                    }
                } else if (AppUtils.round == 1 || AppUtils.round == 2) {
                    fragment.shapeOrderFragmentBinding.phoneHeader?.questionText?.setVisibility(View.VISIBLE)
                    fragment.shapeOrderFragmentBinding.phoneHeader?.questionText?.text =
                        questions.questionExecution?.listQuestionAudio?.firstOrNull {
                            it.index == 1
                        }?.text
                } else {
                    fragment.shapeOrderFragmentBinding.phoneHeader?.questionText?.setVisibility(View.VISIBLE)
                    fragment.shapeOrderFragmentBinding.phoneHeader?.questionText?.text =
                        questions.questionExecution?.listQuestionAudio?.firstOrNull {
                            it.index == 1
                        }?.text
                }
                // The question audio plays only while AppUtils.playAudio is true, and only after
                // the header text has been set.
                if (AppUtils.playAudio) fragment.playQuestionAudio(questions, false)
            }

            else -> {
                // Every kind above 2 lands here, so the receiver must be a Resource or the cast
                // throws ClassCastException.
                val resource = receiver as Resource<*>
                // Branches on the position of the status constant in its enum. Position 0 reads
                // the save response body, 1 reads commonResponse, and 2 only logs. Any other
                // position does nothing.
                when (resource.status.ordinal) {
                    0x0 -> {
                        // Success needs both a body and responseCode 200. Only then does the
                        // timeout dialog close and the test exit.
                        val data = resource.data as TestSaveResponse?
                        if (data != null && data.responseCode == 200) {
                            fragment.timeoutDialog?.dismiss()
                            fragment.exitTest()
                        } else {
                            // A null body gives a null code and message, which are still passed on
                            // to tracking.
                            val responseCode = (resource.data as TestSaveResponse?)?.responseCode
                            val errorMessage = (resource.data as TestSaveResponse?)?.errorMessage
                            val userEmail = Session.userEmail
                            // Tracking runs only when GlobalFlags.enabled is set. It is launched
                            // on GlobalScope, so it does not wait on this handler or on the
                            // fragment's lifecycle.
                            if (GlobalFlags.enabled) {
                                GlobalScope.launch(block = SaveAppTrackCoroutine(userEmail, "/api/v7/Test/Save", responseCode, errorMessage, "", null))
                            }
                            fragment.timeoutDialog?.dismiss()
                            val message = (resource.data as TestSaveResponse?)?.errorMessage
                            // Without an error message, the timeout dialog is still dismissed but
                            // no retry dialog opens.
                            if (message != null) {
                                val dialog: Dialog? = AppUtils.showAlertDialog(
                                    fragment.requireActivity(),
                                    message,
                                    fragment.viewModel.labels.button_Retry,
                                    fragment.viewModel.labels.buttonCancel,
                                    false,
                                    null as Long?,
                                    ShapeOrderDialogCallback(fragment, 3),
                                    null as String?
                                )
                                fragment.pendingDialog = dialog
                            }
                        }
                    }

                    2 -> {
                        LoggerHolder.logger.e()
                    }

                    1 -> {
                        // commonResponse carries the code as text. Null or empty text becomes 0;
                        // otherwise the text is parsed, so "500" becomes 500. Non-numeric text
                        // would make toInt throw NumberFormatException.
                        val responseCodeText = resource.commonResponse?.responseCode
                        val responseCode: Int?
                        if (responseCodeText == null || responseCodeText.isEmpty()) {
                            responseCode = 0x0
                        } else {
                            responseCode = resource.commonResponse?.responseCode?.toInt()
                        }
                        val errorMessage = resource.commonResponse?.errorMessage
                        val userEmail = Session.userEmail
                        if (GlobalFlags.enabled) {
                            GlobalScope.launch(block = SaveAppTrackCoroutine(userEmail, "/api/v7/Test/Save", responseCode, errorMessage, "", null))
                        }
                        fragment.timeoutDialog?.dismiss()
                        val message = resource.commonResponse?.errorMessage
                        if (message != null) {
                            // Responses that ErrorCodeUtils.hasErrorCode matches against "-1010"
                            // show the offline message label with callback code 4. All others show
                            // the server message with code 5.
                            if (ErrorCodeUtils.hasErrorCode(resource, "-1010")) {
                                val dialog: Dialog? = AppUtils.showAlertDialog(
                                    fragment.requireActivity(),
                                    fragment.viewModel.labels.msgUserOffline,
                                    fragment.viewModel.labels.button_Retry,
                                    fragment.viewModel.labels.buttonCancel,
                                    false,
                                    null as Long?,
                                    ShapeOrderDialogCallback(fragment, 4),
                                    null as String?
                                )
                                fragment.pendingDialog = dialog
                            } else {
                                val dialog5: Dialog? = AppUtils.showAlertDialog(
                                    fragment.requireActivity(),
                                    message,
                                    fragment.viewModel.labels.button_Retry,
                                    fragment.viewModel.labels.buttonCancel,
                                    false,
                                    null as Long?,
                                    ShapeOrderDialogCallback(fragment, 5),
                                    null as String?
                                )
                                fragment.pendingDialog = dialog5
                            }
                        }
                        // Logging runs after the dialog step, whether or not a dialog was shown.
                        LoggerHolder.logger.e()
                    }
                    else -> {

                    }
                }
            }
        }
        // Every kind returns Unit, so callers get no value back from this callback.
        return Unit
    }

    fun onViewClick(view: View) {
        // Callback code given to the exit confirmation dialog, so its buttons are handled as case
        // 1.
        val exitCallbackType = 1
        when (kind) {
            0 -> {
                // While any slot in shapeImageMap still maps to 0, the msg_fill_all_box prompt
                // opens instead of finishing. It passes 5000L in the slot where every other dialog
                // here passes null.
                if (fragment.shapeImageMap.containsValue(0)) {
                    val dialog: Dialog? = AppUtils.showAlertDialog(
                        fragment.requireActivity(),
                        fragment.viewModel.labels.msg_fill_all_box,
                        fragment.viewModel.labels.buttonOk,
                        fragment.viewModel.labels.buttonNo,
                        false,
                        5000L,
                        ShapeOrderDialogCallback(fragment, 0),
                        null as String?
                    )
                    fragment.pendingDialog = dialog
                } else if (fragment.finished) {
                    fragment.navigateNextTest()
                } else {
                    fragment.showDoneAlert()
                }
            }

            else -> {
                // The exit prompt opens only when the active network reports Wi-Fi, cellular or
                // VPN transport. With no active network, getActiveNetwork returns null and
                // getNetworkCapabilities then yields null, which falls through to the offline
                // dialog.
                val connectivityManager = fragment.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                if (connectivityManager != null) {
                    val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork())
                    if (networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN))) {
                        val dialog = AppUtils.showAlertDialog(
                            fragment.requireActivity(),
                            fragment.viewModel.labels.msg_are_you_sure_exit,
                            fragment.viewModel.labels.buttonYes,
                            fragment.viewModel.labels.buttonNo,
                            true,
                            null as Long?,
                            ShapeOrderDialogCallback(fragment, exitCallbackType),
                            null as String?
                        )
                        fragment.pendingDialog = dialog
                        // Returning here keeps the offline dialog below from opening over the exit
                        // confirmation.
                        return
                    }
                }
                // no connectivity service or no usable network
                val dialog: Dialog? = AppUtils.showAlertDialog(
                    fragment.requireActivity(),
                    fragment.viewModel.labels.msgUserOffline,
                    fragment.viewModel.labels.button_Retry,
                    fragment.viewModel.labels.buttonCancel,
                    false,
                    null as Long?,
                    ShapeOrderDialogCallback(fragment, 2),
                    null as String?
                )
                // The offline dialog's retry and cancel buttons go to ShapeOrderDialogCallback
                // with code 2, separate from the code 4 used for the same message after a failed
                // save.
                fragment.pendingDialog = dialog
            }
        }
    }
}
