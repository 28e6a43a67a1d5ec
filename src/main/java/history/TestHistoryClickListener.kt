/*
 * Turns one click on the per-try history screen into the action chosen by the kind it was built
 * with. Any kind other than 0, 1 or 2 takes the last branch, which opens the test history list at
 * (0, 0). The e-mail and disclaimer choices each build a dialog that cannot be cancelled and take
 * all of its text from the view model's labels. The restart and list choices only navigate.
 */
package history

import android.app.Dialog
import android.view.View
import android.view.Window
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.navigation.fragment.findNavController
import app.common.AppUtils
import app.extensions.bindClick
import app.flow.state.EmailSubmitListener
import app.testhistory2.ActionTestHistory2FragmentToTestHistoryFragment
import com.alratia.xpresso.global.R
import com.alratia.xpresso.ui.testhistory2.TestHistory2Fragment

/**
 * Buttons of the per-try history screen: 0 e-mails the results, 1 restarts the test from the
 * introduction, 2 shows the history disclaimer, 3 goes back to the test history list.
 */
class TestHistoryClickListener(private val fragment: TestHistory2Fragment, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        // Read on each click, so the dialog text follows the labels the view model holds at that
        // moment.
        val labels = fragment.viewModel.languageResponse
        when (kind) {
            0 -> {
                // Closed only through its own buttons, as on the test history screen.
                val dialog = Dialog(fragment.requireContext(), R.style.mocaAlert)
                // A window feature must be requested before setContentView adds the content, so
                // these two calls must stay in this order.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.dialog_test_email)
                dialog.setCancelable(false)
                dialog.findViewById<AppCompatTextView>(R.id.txtMessage).text = labels.msg_enter_initials
                val btnCancel = dialog.findViewById<AppCompatButton>(R.id.btnCancel)
                val btnNext = dialog.findViewById<AppCompatButton>(R.id.btnNext)
                btnCancel.text = labels.buttonCancel
                btnNext.text = labels.msg_submit
                val edtEmail = dialog.findViewById<AppCompatEditText>(R.id.edtEmail)
                // Both buttons get an EmailSubmitListener over the same field and dialog; they
                // differ only in its kind, 3 for Next and 1 for Cancel.
                btnNext.bindClick(EmailSubmitListener(fragment, 3, edtEmail, dialog))
                btnCancel.bindClick(EmailSubmitListener(fragment, 1, edtEmail, dialog))
                dialog.show()
            }
            1 -> {
                // Set before navigating, so code that reads AppUtils.tryIndex after the
                // introduction sees 0, not the value held while this screen was open.
                AppUtils.tryIndex = 0
                fragment.findNavController().navigate(R.id.introductionFragment)
            }
            2 -> {
                val dialog = Dialog(fragment.requireContext(), R.style.mocaAlert)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.alert_disclaimer_test_history)
                dialog.setCancelable(false)
                dialog.findViewById<AppCompatTextView>(R.id.txtDisclaimer).text = labels.msg_disclaimer
                dialog.findViewById<AppCompatTextView>(R.id.txtMessage).text = labels.msg_test_history_detail
                val btnOk = dialog.findViewById<AppCompatButton>(R.id.btnOk)
                btnOk.text = labels.buttonOk
                // The dialog cannot be cancelled, so this button's dismiss is its only way to
                // close.
                btnOk.bindClick { dialog.dismiss() }
                dialog.show()
            }
            else -> fragment.findNavController().navigate(ActionTestHistory2FragmentToTestHistoryFragment(0, 0))
        }
    }
}
