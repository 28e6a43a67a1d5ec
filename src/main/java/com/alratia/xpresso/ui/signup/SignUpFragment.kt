package com.alratia.xpresso.ui.signup

import com.alratia.xpresso.ui.activity.MainActivity
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.alratia.xpresso.databinding.SignUpFragmentBinding
import com.alratia.xpresso.global.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModelProvider as ViewModelResolver
import signup.SignUpViewModel
import base.BaseFragment
import app.ui.immersive.BaseTestActivity
import app.common.AppUtils
import app.common.autoCleared
import androidx.core.content.ContextCompat as ContextDrawables
import androidx.core.content.ContextCompat as ColorCompat
import app.dialog.DialogCallback
import app.ui.alltestresult.ResourceObserver
import app.extensions.bindClick

@Suppress("DEPRECATION")
class SignUpFragment : BaseFragment(), DialogCallback {
    lateinit var viewModel: SignUpViewModel
    private var signUpFragmentBinding by autoCleared<SignUpFragmentBinding>()
    @Suppress("unused")
    @JvmField var infoDialog: Dialog? = null
    private var progressDialog: Dialog? = null
    private var passwordRequirementsShown = false


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Pan mode shifts the window so the focused field stays above the soft keyboard rather
        // than resizing the layout. This setting stays on the activity window after this fragment
        // leaves.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        val view = inflater.inflate(R.layout.sign_up_fragment, container, false)
        signUpFragmentBinding = SignUpFragmentBinding.bind(view)
        // The listener returns the insets unchanged without applying them. That replaces the
        // view's default inset handling.
        signUpFragmentBinding.root.setOnApplyWindowInsetsListener { view, insets ->
            return@setOnApplyWindowInsetsListener insets
        }
        return signUpFragmentBinding.root
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model must be set before any viewModel.strings read below and before the first
        // observer callback.
        viewModel = ViewModelResolver(this).get(SignUpViewModel::class.java)
        signUpFragmentBinding.tvRequiredField.text = viewModel.strings.msg_required_field
        signUpFragmentBinding.llHeader.btnHeaderAction.visibility = View.INVISIBLE
        // The register title goes in the centre header on tablets and in portrait. Phones in
        // landscape use the right-hand header label instead.
        if (BaseTestActivity.isTablet){
            signUpFragmentBinding.llHeader.tvHeaderTitle.text = viewModel.strings.msg_register
        } else {
            if (activity?.resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT) {
                signUpFragmentBinding.llHeader.tvHeaderTitle.text = viewModel.strings.msg_register
            } else {
                signUpFragmentBinding.llHeader.tvHeaderRight.visibility = View.VISIBLE
                signUpFragmentBinding.llHeader.tvHeaderRight.text = viewModel.strings.msg_register
            }
        }
        signUpFragmentBinding.tvEmailAddress.text = viewModel.strings.msg_email_address_register
        signUpFragmentBinding.tvTitleFirstName.text = viewModel.strings.msg_first_name
        signUpFragmentBinding.tvTitleLastName.text = viewModel.strings.msg_last_name
        signUpFragmentBinding.btnRegister.text = viewModel.strings.msg_register
        signUpFragmentBinding.tvTitlePassword.text = viewModel.strings.msg_password_register
        signUpFragmentBinding.tvTitleConfirmPassword.text = viewModel.strings.msg_confirm_password_register
        signUpFragmentBinding.chbTerms.text = viewModel.strings.msg_read_and_accept_terms
        signUpFragmentBinding.chbNews.text = viewModel.strings.msg_keep_me_up_to_date_news
        signUpFragmentBinding.chbLearnMore.text = viewModel.strings.msg_learn_more
        // The observer is bound to the view's lifecycle, so a result reaches only a view whose
        // auto-cleared binding is still readable, and each recreated view has its own observer.
        viewModel.results.observe(viewLifecycleOwner, Observer {
            when(it.type){
                // Expects data to be a Boolean. Any other payload for LOADING makes the cast
                // throw.
                RegisterResultType.LOADING -> if (it.data as Boolean) setProgressVisible(true) else setProgressVisible(false)
                RegisterResultType.ACCOUNT_CREATED -> {
                    // The progress dialog stays up until the options load. Navigation happens only
                    // from inside this callback.
                    viewModel.getOptions {options->
                        setProgressVisible(false)
                        navigateWithBundle(Bundle().apply {
                            putString(KEY_FRAGMENT_TO_SHOW, "PersonalOptionsFragment")
                            putParcelable(KEY_BUNDLE_OPTIONS, options)
                        }, "MenuFragment")
                    }

                }
                // These branches assume the host activity is a MainActivity. Any other host makes
                // the cast throw.
                RegisterResultType.EMAIL_ALREADY_EXISTS -> (requireActivity() as MainActivity).apply {
                    setProgressVisible(false)
                    showMessageResult {viewModel.strings.msg_email_already_exists}
                }
                RegisterResultType.ACCOUNT_NOT_CREATED -> (requireActivity() as MainActivity).apply {
                    setProgressVisible(false)
                    showMessageResult {viewModel.strings.msg_error_creating_an_account}
                }
                RegisterResultType.NO_INTERNET -> (requireActivity() as MainActivity).apply {
                    setProgressVisible(false)
                    showMessageResult {viewModel.strings.msg_connection_error_try_again_later}
                }
                RegisterResultType.CHECKBOX_NOT_CHECKED -> (requireActivity() as MainActivity).apply {
                    setProgressVisible(false)
                    showMessageResult {viewModel.strings.msg_agree_to_terms_and_conditions}
                }
                RegisterResultType.ERROR_FIRST_NAME -> {
                    signUpFragmentBinding.llFirstName.background = activity?.getDrawable(R.drawable.bg_register_border_error_dark)
                    // The reset runs in the view's scope, so it ends with this view. It
                    // clears every field's highlight and the error text, not only this field's, so
                    // a second error shown within the delay is cleared when the first timer ends.
                    viewLifecycleOwner.lifecycleScope.launch {
                        delay(2100)
                        updateFieldBackgrounds()
                    }
                }
                RegisterResultType.ERROR_LEFT_NAME -> {
                    signUpFragmentBinding.llLastName.background = activity?.getDrawable(R.drawable.bg_register_border_error_dark)
                    viewLifecycleOwner.lifecycleScope.launch {
                        delay(2100)
                        updateFieldBackgrounds()
                    }
                }
                RegisterResultType.ERROR_EMAIL -> {
                    signUpFragmentBinding.llEmailAddress.background = activity?.getDrawable(R.drawable.bg_register_border_error_dark)
                    viewLifecycleOwner.lifecycleScope.launch {
                        delay(2100)
                        updateFieldBackgrounds()
                    }
                }
                RegisterResultType.ERROR_PASSWORD -> {
                    signUpFragmentBinding.llPassword.background = activity?.getDrawable(R.drawable.bg_register_border_error_dark)
                    viewLifecycleOwner.lifecycleScope.launch {
                        delay(2100)
                        updateFieldBackgrounds()
                    }
                }
                RegisterResultType.ERROR_PASSWORD_CONFIRM -> {
                    signUpFragmentBinding.llConfirmPassword.background = activity?.getDrawable(R.drawable.bg_register_border_error_dark)
                    viewLifecycleOwner.lifecycleScope.launch {
                        delay(2100)
                        updateFieldBackgrounds()
                    }
                }
                RegisterResultType.VALIDATE_EMAIL -> {
                    showErrorMessage(viewModel.strings.msg_invalid_field)
                    signUpFragmentBinding.llEmailAddress.background = requireContext().getDrawable(R.drawable.bg_register_border_error_dark)
                    // Field validation errors keep the message and border for 6000 ms, while the
                    // field errors above reset after 2100 ms. The clearing coroutine uses the view's
                    // scope, so it does not run once the view is gone.
                    viewLifecycleOwner.lifecycleScope.launch {
                        delay(6000)
                        signUpFragmentBinding.tvErrorMessage.visibility = View.GONE
                        updateFieldBackgrounds()
                    }
                }
                RegisterResultType.VALIDATE_FIRST_NAME -> {
                    showErrorMessage(viewModel.strings.msg_invalid_field)
                    signUpFragmentBinding.llFirstName.background = requireContext().getDrawable(R.drawable.bg_register_border_error_dark)
                    viewLifecycleOwner.lifecycleScope.launch {
                        delay(6000)
                        signUpFragmentBinding.tvErrorMessage.visibility = View.GONE
                        updateFieldBackgrounds()
                    }
                }
                RegisterResultType.VALIDATE_LAST_NAME -> {
                    showErrorMessage(viewModel.strings.msg_invalid_field)
                    signUpFragmentBinding.llLastName.background = requireContext().getDrawable(R.drawable.bg_register_border_error_dark)
                    viewLifecycleOwner.lifecycleScope.launch {
                        delay(6000)
                        signUpFragmentBinding.tvErrorMessage.visibility = View.GONE
                        updateFieldBackgrounds()
                    }
                }
                RegisterResultType.VALIDATE_PASSWORD -> {
                    showErrorMessage(viewModel.strings.msg_invalid_field)
                    signUpFragmentBinding.llPassword.background = requireContext().getDrawable(R.drawable.bg_register_border_error_dark)
                    viewLifecycleOwner.lifecycleScope.launch {
                        delay(6000)
                        signUpFragmentBinding.tvErrorMessage.visibility = View.GONE
                        updateFieldBackgrounds()
                    }
                }
                RegisterResultType.VALIDATE_PASSWORD_CONFIRM -> {
                    showErrorMessage(viewModel.strings.msg_invalid_field)
                    signUpFragmentBinding.llConfirmPassword.background = requireContext().getDrawable(R.drawable.bg_register_border_error_dark)
                    viewLifecycleOwner.lifecycleScope.launch {
                        delay(6000)
                        signUpFragmentBinding.tvErrorMessage.visibility = View.GONE
                        updateFieldBackgrounds()
                    }
                }
                // This case does not dismiss the progress dialog, unlike the other message cases.
                RegisterResultType.VALIDATE_REQUEST -> {
                    (requireActivity() as MainActivity).showMessageResult {viewModel.strings.msg_required_field}
                }
                RegisterResultType.PASSWORD_DID_NOT_MATCH -> {
                    // Passes the fragment explicitly because the helper lives in the companion
                    // object and has no instance of its own. The panel is forced visible so the
                    // requirements explain the mismatch.
                    updatePasswordRequirements(this, show = true)
                    signUpFragmentBinding.llPassword.background = requireContext().getDrawable(R.drawable.bg_register_border_error_dark)
                    signUpFragmentBinding.llConfirmPassword.background = requireContext().getDrawable(R.drawable.bg_register_border_error_dark)
                    viewLifecycleOwner.lifecycleScope.launch {
                        delay(6000)
                        signUpFragmentBinding.tvErrorMessage.visibility = View.GONE
                        updateFieldBackgrounds()
                    }
                 }
            }
        })
        viewModel.signUpResult.observe(viewLifecycleOwner, ResourceObserver(this, 4))
        // Sends the raw field text. Validation and the terms-checkbox rule are left to the view
        // model, which reports back through results.
        signUpFragmentBinding.btnRegister.bindClick {
            viewModel.registerNewUser(
                password = signUpFragmentBinding.edtPassword.text.toString(),
                passwordConfirm = signUpFragmentBinding.edtConfirmPassword.text.toString(),
                firstName = signUpFragmentBinding.edtFirstName.text.toString(),
                lastName = signUpFragmentBinding.edtLastName.text.toString(),
                email = signUpFragmentBinding.edtEmailAddress.text.toString(),
                checkboxTermsAndConditions = signUpFragmentBinding.chbTerms.isChecked,
                isLearnMore = signUpFragmentBinding.chbLearnMore.isChecked,
                isNews = signUpFragmentBinding.chbNews.isChecked
            )
        }
        // Both the container and the outer layout close the keyboard using the container as the
        // anchor view.
        signUpFragmentBinding.mainContainer.bindClick {
            (requireActivity() as MainActivity).hideKeyboard(signUpFragmentBinding.mainContainer)
        }
        signUpFragmentBinding.mainLayout.bindClick {
            (requireActivity() as MainActivity).hideKeyboard(signUpFragmentBinding.mainContainer)
        }

        // Toggles the panel using the stored flag. The flag is kept in step by every
        // updatePasswordRequirements call.
        signUpFragmentBinding.imgPasswordInfo.bindClick {
            updatePasswordRequirements(this, !passwordRequirementsShown)
        }

        signUpFragmentBinding.edtPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val password = s?.toString().orEmpty()
                // The hint panel hides only when the text is at least 8 characters long and holds
                // at least one uppercase letter, one lowercase letter and one digit. "Abcdefg1"
                // and "Abcdefgh1" hide it, while "Abcdef1" (7 characters) shows it again. Any edit
                // re-runs this check, so the info button's toggle holds only until the next keystroke.
                if (password.length >= 8 && password.any{ char->char.isUpperCase()} && password.any{ char->char.isLowerCase()} && password.any{char->char.isDigit()}){
                    updatePasswordRequirements(this@SignUpFragment, false)
                } else {
                    updatePasswordRequirements(this@SignUpFragment, true)
                }
            }
        })

        signUpFragmentBinding.llHeader.imgCloseHeader.bindClick {
            requireActivity().onBackPressed()
        }
    }

    /**
     * Restores the normal border on all five fields and hides the error text. The title label
     * backgrounds are reset only on tablets or in landscape; phones in portrait keep their title
     * backgrounds.
     */
    fun updateFieldBackgrounds(){
        signUpFragmentBinding.tvErrorMessage.visibility = View.GONE
        signUpFragmentBinding.llEmailAddress.background = ContextDrawables.getDrawable(requireContext(), R.drawable.bg_register_border_dark)
        signUpFragmentBinding.llFirstName.background = ContextDrawables.getDrawable(requireContext(), R.drawable.bg_register_border_dark)
        signUpFragmentBinding.llLastName.background = ContextDrawables.getDrawable(requireContext(), R.drawable.bg_register_border_dark)
        signUpFragmentBinding.llPassword.background = ContextDrawables.getDrawable(requireContext(), R.drawable.bg_register_border_dark)
        signUpFragmentBinding.llConfirmPassword.background = ContextDrawables.getDrawable(requireContext(), R.drawable.bg_register_border_dark)
        if (BaseTestActivity.isTablet){
            signUpFragmentBinding.tvEmailAddress.setBackgroundColor(ColorCompat.getColor(requireContext(), R.color.register_edt_title_gray))
            signUpFragmentBinding.tvTitleFirstName.setBackgroundColor(ColorCompat.getColor(requireContext(), R.color.register_edt_title_gray))
            signUpFragmentBinding.tvTitleLastName.setBackgroundColor(ColorCompat.getColor(requireContext(), R.color.register_edt_title_gray))
            signUpFragmentBinding.tvTitlePassword.setBackgroundColor(ColorCompat.getColor(requireContext(), R.color.register_edt_title_gray))
            signUpFragmentBinding.tvTitleConfirmPassword.setBackgroundColor(ColorCompat.getColor(requireContext(), R.color.register_edt_title_gray))
        } else {
            if (resources.configuration.orientation ==  Configuration.ORIENTATION_LANDSCAPE){
                signUpFragmentBinding.tvEmailAddress.setBackgroundColor(ColorCompat.getColor(requireContext(), R.color.register_edt_title_gray))
                signUpFragmentBinding.tvTitleFirstName.setBackgroundColor(ColorCompat.getColor(requireContext(), R.color.register_edt_title_gray))
                signUpFragmentBinding.tvTitleLastName.setBackgroundColor(ColorCompat.getColor(requireContext(), R.color.register_edt_title_gray))
                signUpFragmentBinding.tvTitlePassword.setBackgroundColor(ColorCompat.getColor(requireContext(), R.color.register_edt_title_gray))
                signUpFragmentBinding.tvTitleConfirmPassword.setBackgroundColor(ColorCompat.getColor(requireContext(), R.color.register_edt_title_gray))
            }
        }
    }

    /**
     * Only shows the text. Hiding it is left to updateFieldBackgrounds or the delayed reset
     * coroutines.
     */
    fun showErrorMessage(message: String) {
        signUpFragmentBinding.tvErrorMessage.text = message
        signUpFragmentBinding.tvErrorMessage.visibility = View.VISIBLE
    }

    override fun onResult(isNetworkAvailable: Boolean, isInternetEnabled: Boolean) {
    }

    // Members ResourceObserver case 4 uses.
    fun showMessage(message: String?) = requireActivity().showMessageResult { message }

    fun showProgress(show: Boolean) = setProgressVisible(show)

    fun setProgressVisible(show: Boolean) {
        if (show)
            // Each call with true stores a new dialog and overwrites the previous reference. If
            // two true calls arrive before a false, the first dialog can no longer be dismissed
            // from here.
            progressDialog = AppUtils.showLoadingDialog(requireActivity())
        else {
            // Does nothing if no dialog was ever shown.
            progressDialog?.dismiss()
        }
    }

    companion object{
        /**
         * Keeps passwordRequirementsShown matching the panel's visibility. Hiding uses INVISIBLE,
         * so the panel still takes up its space in the layout. The label texts are only refreshed
         * when the panel is shown.
         */
        private fun updatePasswordRequirements(fragment: SignUpFragment, show: Boolean){
            if (show) {
                fragment.passwordRequirementsShown = true
                fragment.signUpFragmentBinding.llPasswordInfo.passwordInfoTitle?.text = fragment.viewModel.strings.msg_password_requirements
                fragment.signUpFragmentBinding.llPasswordInfo.layout?.visibility = View.VISIBLE
                fragment.signUpFragmentBinding.llPasswordInfo.conditionTextOne?.text = fragment.viewModel.strings.msg_8_characters
                fragment.signUpFragmentBinding.llPasswordInfo.conditionTextTwo?.text = fragment.viewModel.strings.msg_uppercase
                fragment.signUpFragmentBinding.llPasswordInfo.conditionTextThree?.text = fragment.viewModel.strings.msg_lowercase
                fragment.signUpFragmentBinding.llPasswordInfo.conditionTextFour?.text = fragment.viewModel.strings.msg_1_number
            } else {
                fragment.passwordRequirementsShown = false
                fragment.signUpFragmentBinding.llPasswordInfo.layout?.visibility = View.INVISIBLE
            }
        }
    }
}
