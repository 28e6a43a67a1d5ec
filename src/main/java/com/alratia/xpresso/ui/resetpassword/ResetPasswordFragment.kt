/*
 * Runs a full-screen, non-cancelable password reset dialog. The user types a new password twice,
 * the fragment checks the pair locally, and only then hands it to ResetPasswordViewModel along
 * with the secret key from its arguments. The view model's resultLiveData drives the rest through
 * ResourceObserver: loading shows or hides a progress dialog, success leaves the screen and shows
 * a snack bar, and failure opens an error dialog. Error dialogs get this fragment as their
 * DialogCallback, so closing one comes back to onResult, which dismisses the stored errorDialog.
 * showPasswordRequirements toggles an info panel and the requirementsVisible flag, and
 * resetFieldStyles undoes the red mismatch styling once the password is edited.
 */
package com.alratia.xpresso.ui.resetpassword

import app.ui.alltestresult.ResourceObserver
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import app.common.autoCleared
import app.ui.binding.FragmentResetPasswordBinding
import com.alratia.xpresso.global.R
import app.common.AppUtils
import androidx.core.content.ContextCompat
import app.dialog.DialogCallback
import androidx.lifecycle.ViewModelProvider
import app.extensions.bindClick
import forgotpassword.DialogKeyListener
import logging.Logger
import androidx.navigation.fragment.NavHostFragment
import app.resetpassword.ResetPasswordViewModel

class ResetPasswordFragment : DialogFragment(), DialogCallback {
    /**
     * Set in onCreateView and read by the click, text and result handlers below, so those handlers
     * must only run while the view exists.
     */
    var resetPasswordBinding: FragmentResetPasswordBinding by autoCleared(this)
    lateinit var viewModel: ResetPasswordViewModel
    /**
     * Records whether the requirements panel is open. Only showPasswordRequirements changes it,
     * and the info icon passes its negation to get a toggle.
     */
    var requirementsVisible = false

    /**
     * Holds the last loading dialog shown, so showProgress(false) can dismiss it.
     */
    var progressDialog: Dialog? = null
    /**
     * Read from the "secretkey" argument in onViewCreated. It stays null when there are no
     * arguments or no such key.
     */
    var secretKey: String? = null
    /**
     * When true, closing the error dialog in onResult also pops this screen off the back stack;
     * when false, the dialog just closes.
     */
    var navigateBackOnDismiss = false
    var errorDialog: Dialog? = null
    /**
     * Builds the dialog window itself with no title and no cancel by back press or outside touch.
     * The window gets a transparent background and is stretched to full width and height.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view: View =
            RelativeLayout(activity)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val dialog = Dialog(requireActivity())
        // No title bar takes up room above the content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setOnKeyListener(DialogKeyListener(2))
        dialog.setContentView(view)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return dialog
    }

    /**
     * Both flags are ignored: whichever button closed the dialog, the stored errorDialog is
     * dismissed, and the screen is left only when navigateBackOnDismiss is set.
     */
    override fun onResult(positive: Boolean, twoButtons: Boolean) {
        if (navigateBackOnDismiss) {
            errorDialog?.dismiss()
            NavHostFragment.findNavController(this).popBackStack()
        } else {
            errorDialog?.dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        resetPasswordBinding = FragmentResetPasswordBinding.inflate(inflater, container, false)
        return resetPasswordBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to this fragment, so it outlives a recreated view but not the
        // fragment's removal.
        viewModel = ViewModelProvider(this).get(ResetPasswordViewModel::class.java)
        secretKey = arguments?.getString("secretkey")

        Logger.e()
        resetPasswordBinding.llHeader.headerTitle.text = viewModel.labels.msg_reset_your_password
        resetPasswordBinding.tvTitlePassword.text = viewModel.labels.password
        resetPasswordBinding.tvTitleConfirmPassword.text = viewModel.labels.confirmPassword
        resetPasswordBinding.btnReset.text = viewModel.labels.btn_reset
        // Each tap opens or closes the requirements panel; while it is open the reset button is
        // hidden.
        resetPasswordBinding.imgPasswordInfo.bindClick {
            showPasswordRequirements(
                this,
                !requirementsVisible
            )
        }
        // Checks run in a fixed order. An empty field opens a dialog and stops; otherwise a
        // mismatch marks both fields red inline; only an equal, non-empty pair is sent. For
        // example, "Abcdef12" and "Abcdef13" take the mismatch branch, and nothing reaches the
        // view model.
        resetPasswordBinding.btnReset.bindClick {
            val password = resetPasswordBinding.edtPassword.text.toString()
            val confirmPass = resetPasswordBinding.edtConfirmPassword.text.toString()
            if (password.isEmpty() || confirmPass.isEmpty()) {
                showErrorDialog(viewModel.labels.valid_values, viewModel.labels.buttonOk)
            } else {
                if (password != confirmPass) {
                    resetPasswordBinding.tvErrorMessage.visibility = View.VISIBLE
                    resetPasswordBinding.tvErrorMessage.text =
                        viewModel.labels.msg_password_does_not_match
                    resetPasswordBinding.llPassword.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.bg_register_border_dark_red)
                    resetPasswordBinding.tvTitlePassword.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.red))
                    resetPasswordBinding.llConfirmPassword.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.bg_register_border_dark_red)
                    resetPasswordBinding.tvTitleConfirmPassword.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.red))
                } else {
                    // The password is read again from the field and equals password here. A null
                    // secretKey does not block the call.
                    viewModel.resetPassword(
                        secretKey ?: "",
                        resetPasswordBinding.edtPassword.text.toString()
                    )
                }
            }
        }

        // Only the first password field is watched, so typing in the confirm field leaves the red
        // styling in place. Emptying the field does not clear it either, because the reset runs
        // only on non-empty text.
        resetPasswordBinding.edtPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (!s.isNullOrEmpty()) {
                    resetFieldStyles()
                    resetPasswordBinding.tvErrorMessage.visibility = View.GONE
                    resetPasswordBinding.tvErrorMessage.text = ""
                }
            }
        })
        resetPasswordBinding.llHeader.imgCloseHeader.bindClick {
            NavHostFragment.findNavController(this).popBackStack()
        }


        // This is observed with the view as lifecycle owner, so the observer goes with this
        // fragment's view and each recreated view has its own.
        viewModel.resultLiveData.observe(viewLifecycleOwner, ResourceObserver {
            // The screen is popped first, and the snack bar is then attached to the view passed to
            // onViewCreated.
            success {
                NavHostFragment.findNavController(this@ResetPasswordFragment).popBackStack()
                AppUtils.showSnackBar(
                    view,
                    viewModel.labels.msg_success_common,
                    requireContext()
                )
            }
            failure {
                // The dialog takes the common error message as its title and the valid-values
                // label as its body.
                resetPasswordBinding.tvErrorMessage.visibility = View.VISIBLE
                showErrorDialog(
                    viewModel.labels.msg_error_common,
                    viewModel.labels.valid_values
                )
            }
            // it is the loading flag, so true shows the progress dialog and false dismisses it.
            loading {
                showProgress(it)
            }
        })
    }


    /**
     * Static, with the fragment passed in. It reads the fragment's binding and view model, so it
     * must run only while that fragment's view exists.
     */
    companion object {
        @JvmStatic
        fun showPasswordRequirements(
            resetPasswordFragment: ResetPasswordFragment,
            show: Boolean
        ) {
            // INVISIBLE rather than GONE keeps the reset button's space in the layout. The panel's
            // title and four conditions are refilled from the labels each time it opens.
            if (show) {
                resetPasswordFragment.resetPasswordBinding.btnReset.visibility =
                    View.INVISIBLE
                resetPasswordFragment.requirementsVisible = true
                resetPasswordFragment.resetPasswordBinding.llPasswordInfo.root.background =
                    ContextCompat.getDrawable(
                        resetPasswordFragment.requireContext(),
                        R.drawable.ic_background_password_top
                    )
                resetPasswordFragment.resetPasswordBinding.llPasswordInfo.layout.visibility = View.VISIBLE
                val binding = resetPasswordFragment.resetPasswordBinding.llPasswordInfo
                binding.passwordInfoTitle.text =
                    resetPasswordFragment.viewModel.labels.msg_password_requirements
                binding.conditionTextOne.text =
                    resetPasswordFragment.viewModel.labels.msg_8_characters
                binding.conditionTextTwo.text =
                    resetPasswordFragment.viewModel.labels.msg_uppercase
                binding.conditionTextThree.text =
                    resetPasswordFragment.viewModel.labels.msg_lowercase
                binding.conditionTextFour.text =
                    resetPasswordFragment.viewModel.labels.msg_1_number
            } else {
                resetPasswordFragment.requirementsVisible = false
                resetPasswordFragment.resetPasswordBinding.btnReset.visibility = View.VISIBLE
                resetPasswordFragment.resetPasswordBinding.llPasswordInfo.layout.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Mirrors the mismatch branch of the reset click: it restores the dark border drawables and
     * the gray title background on both fields and hides the error text. afterTextChanged hides
     * and empties the error text again after calling this.
     */
    fun resetFieldStyles() {
        resetPasswordBinding.tvErrorMessage.visibility = View.GONE
        resetPasswordBinding.llPassword.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_register_border_dark)
        resetPasswordBinding.tvTitlePassword.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.register_edt_title_gray
            )
        )
        resetPasswordBinding.llConfirmPassword.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_register_border_dark)
        resetPasswordBinding.tvTitleConfirmPassword.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.register_edt_title_gray
            )
        )

    }

    /**
     * Keeps the dialog reference so onResult can dismiss it. Passing this as the callback
     * routes its close back to onResult.
     */
    fun showErrorDialog(title: String?, description: String?) {
        Logger.e()
        errorDialog = AppUtils.showAlertDialog(
            requireActivity(),
            title,
            description,
            "",
            false,
            null,
            this,
            null
        )
    }

    // Members ResourceObserver case 3 uses.
    @JvmField var passwordChanged = false

    /**
     * Shows the same kind of dialog as showErrorDialog, without the log call. Storing it in
     * errorDialog lets onResult dismiss it too.
     */
    fun showMessage(message: String?, button: String?) {
        errorDialog = AppUtils.showAlertDialog(requireActivity(), message, button, "", false, null, this, null)
    }

    /**
     * Each true call stores a new loading dialog in progressDialog. A false call dismisses only
     * the one stored last, and does nothing if none was shown.
     */
    fun showProgress(show: Boolean) {
        if (show) {
            progressDialog = AppUtils.showLoadingDialog(requireActivity())
        } else {
            progressDialog?.dismiss()
        }

    }
}
