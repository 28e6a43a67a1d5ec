package app.flow.state

import android.app.Dialog
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.common.AppUtils
import com.alratia.xpresso.MocaApplication
import com.alratia.xpresso.data.local.MocaDatabase
import com.alratia.xpresso.ui.testhistory.TestHistoryFragment
import com.alratia.xpresso.ui.testhistory2.TestHistory2Fragment
import com.alratia.xpresso.util.decrypt
import kotlinx.coroutines.launch

/**
 * Buttons of the "e-mail my results" dialog (dialog_test_email). Kind 3 is its submit: the address
 * typed in edtEmail is sent with the signed-in user's initials (POST SelfTestSendmail), the dialog
 * closes and a loading dialog stays until the screen's result observer answers; the server checks
 * the address. With nothing typed, submit does nothing. Any other kind only closes the dialog.
 */
class EmailSubmitListener(
    private val fragment: Fragment,
    private val kind: Int,
    private val edtEmail: AppCompatEditText,
    private val dialog: Dialog,
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Only kind 3 sends; every other kind acts as a close button.
        if (kind != 3) {
            dialog.dismiss()
            return
        }
        // Trimmed, so an address of spaces alone counts as empty and leaves the dialog open.
        val email = edtEmail.text?.toString()?.trim().orEmpty()
        if (email.isEmpty()) return
        // The form closes before the loading dialog opens, so the two never stack.
        dialog.dismiss()
        val loading = AppUtils.showLoadingDialog(fragment.requireActivity())
        when (val screen = fragment) {
            is TestHistoryFragment -> {
                // Stored on the screen so that its result observer can close it.
                screen.secondaryDialog = loading
                screen.viewModel.viewModelScope.launch {
                    screen.viewModel.sendTestEmail(email, currentAdminInitials())
                }
            }
            is TestHistory2Fragment -> {
                // The same as above for the second history screen, whose field has another name.
                screen.loadingDialog = loading
                screen.viewModel.viewModelScope.launch {
                    screen.viewModel.sendTestEmail(email, currentAdminInitials())
                }
            }
        }
    }

    /** The first letters of the signed-in user's first and last names (stored encrypted). */
    private suspend fun currentAdminInitials(): String {
        // With no signed-in admin the initials are empty, and the request is still sent.
        val admin = MocaDatabase(MocaApplication.appContext()).mocaDao.getCurrentAdmin() ?: return ""
        // A name that is blank after decryption adds no letter, e.g. "ann" and "" give "A".
        return listOf(admin.firstName, admin.lastName)
            .mapNotNull { it.decrypt().trim().firstOrNull()?.uppercaseChar() }
            .joinToString("")
    }
}
