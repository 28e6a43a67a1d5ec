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
import kotlinx.coroutines.launch

/**
 * Buttons of the "e-mail my results" dialog (dialog_test_email). Kind 3 is its submit: the initials
 * typed in edtEmail are sent with the current admin's e-mail address (POST SelfTestSendmail), the
 * dialog closes and a loading dialog stays until the screen's result observer answers. With no
 * initials typed, submit does nothing. Any other kind only closes the dialog.
 */
class EmailSubmitListener(
    private val fragment: Fragment,
    private val kind: Int,
    private val edtEmail: AppCompatEditText,
    private val dialog: Dialog,
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (kind != 3) {
            dialog.dismiss()
            return
        }
        val initials = edtEmail.text?.toString()?.trim().orEmpty()
        if (initials.isEmpty()) return
        dialog.dismiss()
        val loading = AppUtils.showLoadingDialog(fragment.requireActivity())
        when (val screen = fragment) {
            is TestHistoryFragment -> {
                screen.secondaryDialog = loading
                screen.viewModel.viewModelScope.launch {
                    screen.viewModel.sendTestEmail(currentAdminEmail(), initials)
                }
            }
            is TestHistory2Fragment -> {
                screen.loadingDialog = loading
                screen.viewModel.viewModelScope.launch {
                    screen.viewModel.sendTestEmail(currentAdminEmail(), initials)
                }
            }
        }
    }

    private suspend fun currentAdminEmail(): String =
        MocaDatabase(MocaApplication.appContext()).mocaDao.getCurrentAdmin()?.email.orEmpty()
}
