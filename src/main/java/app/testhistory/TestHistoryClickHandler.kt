/*
 * Routes clicks on the test history screen to one action chosen by kind: an email dialog, a
 * disclaimer dialog, emailing the history, or navigation. invoke casts its argument to View and
 * passes it to onClick for kinds 0 to 5, while any larger kind removes the adapter's last item
 * instead. Most navigation branches reset AppUtils.tryIndex to 0 first, and the email branch
 * leaves a loading dialog in fragment.secondaryDialog for TestHistoryResponseHandler to dismiss.
 */
package app.testhistory

import android.app.Dialog
import android.view.View
import android.view.Window
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.common.AppUtils
import app.extensions.bindClick
import app.flow.state.EmailSubmitListener
import app.util.LoginUtils
import com.alratia.xpresso.global.R
import com.alratia.xpresso.ui.testhistory.TestHistoryFragment
import kotlinx.coroutines.launch

/**
 * kind is fixed per instance, so each handler always performs the same action.
 */
internal class TestHistoryClickHandler(private val fragment: TestHistoryFragment, private val kind: Int) :
    Function1<Any?, Unit> {
    /**
     * Kinds 0 to 5 require a View argument, or the cast throws ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> onClick(p1 as View)
            1 -> onClick(p1 as View)
            2 -> onClick(p1 as View)
            3 -> onClick(p1 as View)
            4 -> onClick(p1 as View)
            5 -> onClick(p1 as View)
            else -> {
                // Drops the last list entry and tells the adapter's observer about the removed position
                val adapter = fragment.adapter
                // A null adapter or null items list skips the change, while an empty list makes
                // removeAt(-1) throw.
                adapter?.let { listAdapter ->
                    listAdapter.items?.let { it.removeAt(it.size - 1) }
                    // With 5 items, index 4 is removed, the size drops to 4, and onItemRemoved(4)
                    // names the removed position.
                    listAdapter.items?.let { items ->
                        listAdapter.itemObserver.onItemRemoved(items.size)
                    }
                }
            }
        }
    }

    private fun onClick(it: View) {
        when (kind) {
            0 -> {
                // The dialog is non-cancelable, so back presses and outside touches don't close
                // it; Cancel dismisses it, and Next hands the field and dialog to
                // EmailSubmitListener.
                val dialog = Dialog(fragment.requireContext(), R.style.mocaAlert)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.dialog_test_email)
                dialog.setCancelable(false)

                val txtMessage: AppCompatTextView = dialog.findViewById(R.id.txtMessage)
                val btnCancel: AppCompatButton = dialog.findViewById(R.id.btnCancel)
                val btnNext: AppCompatButton = dialog.findViewById(R.id.btnNext)
                val edtEmail: AppCompatEditText = dialog.findViewById(R.id.edtEmail)

                txtMessage.text = fragment.viewModel.labels.msg_enter_initials
                btnCancel.text = fragment.viewModel.labels.buttonCancel
                btnNext.text = fragment.viewModel.labels.msg_submit

                btnNext.bindClick(EmailSubmitListener(fragment, 3, edtEmail, dialog))
                btnCancel.bindClick(DialogDismissListener(dialog, 1))
                dialog.show()
            }
            1 -> {
                AppUtils.tryIndex = 0
                fragment.findNavController().navigate(R.id.action_testHistoryFragment_to_introductionFragment)
            }
            2 -> {
                // The disclaimer dialog is also non-cancelable and is closed only by its OK
                // button.
                val dialog = Dialog(fragment.requireContext(), R.style.mocaAlert)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.alert_disclaimer_test_history)
                dialog.setCancelable(false)
                val txtMessage: AppCompatTextView = dialog.findViewById(R.id.txtMessage)
                val txtDisclaimer: AppCompatTextView = dialog.findViewById(R.id.txtDisclaimer)
                val btnOk: AppCompatButton = dialog.findViewById(R.id.btnOk)
                txtDisclaimer.text = fragment.viewModel.labels.msg_disclaimer
                txtMessage.text = fragment.viewModel.labels.msg_test_history_detail
                btnOk.text = fragment.viewModel.labels.buttonOk
                btnOk.bindClick(DialogDismissListener(dialog, 0))
                dialog.show()
            }
            3 -> {
                // Nothing happens without a current admin email; otherwise the loading dialog is
                // shown before the login check.
                fragment.currentAdmin?.email?.let { email ->
                    fragment.secondaryDialog = AppUtils.showLoadingDialog(fragment.requireActivity())
                    if (LoginUtils.isLoggedIn(fragment.requireActivity())) {
                        // viewModelScope cancels the send if the view model is cleared.
                        fragment.viewModel.viewModelScope.launch {
                            fragment.viewModel.sendTestHistoryEmail(email)
                        }
                    } else {
                        AppUtils.tryIndex = 0
                        fragment.findNavController().navigate(R.id.action_testHistoryFragment_to_loginFragment)
                    }
                }
            }
            4 -> {
                // Unlike the other navigation branches, this one leaves tryIndex unchanged.
                fragment.findNavController().navigate(R.id.action_testHistoryFragment_to_testHistory2Fragment)
            }
            else -> {
                // This branch is reached only for kind 5, since invoke sends larger kinds to the
                // removal branch.
                AppUtils.tryIndex = 0
                fragment.findNavController().navigate(R.id.action_testHistoryFragment_to_patientTestHistoryFragment)
            }
        }
    }
}
