/*
 * Handles clicks on the forgot-password screen, with the behaviour picked by the type given at
 * construction. Type 0 validates the email field, showing error styling and a label for empty or
 * malformed input. For valid input it clears the error, shows loading and launches
 * sendPasswordResetMail in the view model scope, storing the result in forgotPasswordResult. Type
 * 1 calls enterImmersiveMode on the fragment, and any other type dismisses the fragment's dialog.
 */
package app.forgotpassword

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import com.alratia.xpresso.global.R
import com.alratia.xpresso.ui.forgotpassword.ForgotPasswordFragment
import kotlinx.coroutines.launch

class ForgotPasswordClickListener(
    private val fragment: ForgotPasswordFragment,
    private val type: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        onClick(view)
    }

    fun onClick(view: View) {
        when (type) {
            0 -> {
                // Resets the border and divider to the neutral look first, so an error shown on an
                // earlier click is cleared before the checks below reapply it.
                fragment.binding.viewEmailDivider.setBackgroundColor(
                    ContextCompat.getColor(fragment.requireContext(), R.color.register_edt_title_gray)
                )
                fragment.binding.layoutEmail.setBackground(
                    ContextCompat.getDrawable(fragment.requireContext(), R.drawable.bg_register_border_dark)
                )
                // Emptiness is tested on the untrimmed text, so whitespace-only input skips this
                // branch and is judged by isValidEmail after trimming.
                if (fragment.binding.edtEmail.text.toString().isEmpty()) {
                    fragment.binding.layoutEmail.setBackground(
                        ContextCompat.getDrawable(fragment.requireContext(), R.drawable.bg_register_border_error)
                    )
                    fragment.binding.viewEmailDivider.setBackgroundColor(
                        ContextCompat.getColor(fragment.requireContext(), R.color.error_color_alpha)
                    )
                    fragment.binding.tvEmailError.visibility = View.VISIBLE
                    fragment.binding.tvEmailError.text = fragment.viewModel.labels.msg_enter_email_address
                } else if (!app.common.AppUtils.isValidEmail(
                        fragment.binding.edtEmail.text.toString().trim()
                    )
                ) {
                    fragment.binding.layoutEmail.setBackground(
                        ContextCompat.getDrawable(fragment.requireContext(), R.drawable.bg_register_border_error)
                    )
                    fragment.binding.viewEmailDivider.setBackgroundColor(
                        ContextCompat.getColor(fragment.requireContext(), R.color.error_color_alpha)
                    )
                    fragment.binding.tvEmailError.visibility = View.VISIBLE
                    fragment.binding.tvEmailError.text = fragment.viewModel.labels.msg_enter_email_valid_address
                } else {
                    fragment.binding.viewEmailDivider.setBackgroundColor(
                        ContextCompat.getColor(fragment.requireContext(), R.color.register_edt_title_gray)
                    )
                    fragment.binding.layoutEmail.setBackground(
                        ContextCompat.getDrawable(fragment.requireContext(), R.drawable.bg_register_border_dark)
                    )
                    fragment.binding.tvEmailError.visibility = View.GONE
                    // Loading is switched on before the request starts; nothing in this method
                    // switches it off.
                    fragment.setLoading(true)
                    val viewModel = fragment.viewModel
                    // The trimmed email is read once before launching, so the request uses the
                    // text as it was at click time.
                    val email = fragment.binding.edtEmail.text.toString().trim()
                    viewModel.viewModelScope.launch {
                        viewModel.forgotPasswordResult.value = viewModel.repository.sendPasswordResetMail(email)
                    }
                }
            }
            // Type 1 passes the fragment itself as the argument to its own enterImmersiveMode.
            1 -> fragment.enterImmersiveMode(fragment)
            else -> fragment.dialog?.dismiss()
        }
    }
}
