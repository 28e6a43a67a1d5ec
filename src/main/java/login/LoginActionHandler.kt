/*
 * Routes the login screen's events to behaviour chosen by a numeric action id that is fixed when
 * the handler is built. The events are view clicks, observed request results, filling in a
 * remembered admin, and resending the confirmation mail. The companion creates handlers with the
 * id each event needs. invoke then sends ids 0–5 to onClick, 6–7 to onResourceChanged, 8 to
 * autofill and any other id to the resend request. A sign-in runs from onClick id 2, which
 * validates and calls viewModel.login, to onResourceChanged id 6, which acts on the response code.
 * All UI state lives on the fragment and its binding; each handler holds only the fragment and its
 * id.
 */
package login

import android.app.Dialog
import com.alratia.xpresso.util.hashPassword
import com.alratia.xpresso.util.decrypt
import androidx.lifecycle.viewModelScope
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.biometric.BiometricManager
import androidx.core.content.ContextCompat
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.alratia.xpresso.MocaApplication
import com.alratia.xpresso.data.entity.CurrentAdminEntity
import com.alratia.xpresso.data.model.CommonResponse
import com.alratia.xpresso.data.model.Resource
import com.alratia.xpresso.data.model.Status
import com.alratia.xpresso.data.model.loginresponse.LoginResponse
import com.alratia.xpresso.data.model.reconfirmemailresponse.ReconfirmEmailResponse
import com.alratia.xpresso.global.R
import com.alratia.xpresso.ui.login.LoginFragment
import app.common.AppUtils
import app.common.GlobalFlags
import helpers.PasswordTextWatcher
import app.helpers.hasErrorCode
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger
import app.network.Session
import app.ui.UnderlineClickSpan

/**
 * Acts as a function value, so one instance can be passed wherever a (Any?) -> Unit callback is
 * expected; the meaning of the argument depends entirely on actionId.
 */
internal class LoginActionHandler(
    private val fragment: LoginFragment,
    private val actionId: Int
) : (Any?) -> Unit {
    /** LoginFragment binds its observers and views through these; each picks its handler id. */
    companion object {
        /**
         * Id 6 sends the resource to the sign-in result branch of onResourceChanged rather than
         * the resend-confirmation branch.
         */
        fun handleResult(fragment: LoginFragment, resource: Resource<*>) = LoginActionHandler(fragment, 6).invoke(resource)

        /**
         * Goes straight to the fragment without creating a handler, so no action id is involved.
         */
        fun handleError(fragment: LoginFragment, message: String) = fragment.showLoginError(message)

        /**
         * Reads currentAdmin.value at call time; if it is still null, the id 8 branch fills in
         * nothing.
         */
        fun updateUI(fragment: LoginFragment) = LoginActionHandler(fragment, 8).invoke(fragment.viewModel.currentAdmin.value)

        /**
         * The click factories below do not invoke anything; they return the handler, which must
         * later be invoked with the clicked View.
         */
        fun onForgotPasswordClick(fragment: LoginFragment) = LoginActionHandler(fragment, 0)

        fun onBackClick(fragment: LoginFragment) = LoginActionHandler(fragment, 1)

        fun onLoginClick(fragment: LoginFragment) = LoginActionHandler(fragment, 2)

        fun onOutsideClick(fragment: LoginFragment) = LoginActionHandler(fragment, 3)

        fun onRegisterClick(fragment: LoginFragment) = LoginActionHandler(fragment, 5)
    }

    /**
     * The casts are unchecked: ids 0–5 need a View and ids 6–7 need a Resource, or a
     * ClassCastException is thrown. Id 8 is the only branch that accepts null.
     */
    override fun invoke(param: Any?) {
        when (actionId) {
            // 點擊事件
            0, 1, 2, 3, 4, 5 -> onClick(param as View)
            // 觀察 Resource 變化
            6, 7 -> onResourceChanged(param as Resource<*>)
            8 -> {
                // 自動充填帳號密碼
                param as CurrentAdminEntity?
                param?.let {
                    // Because let is inline, this return leaves invoke itself, so an admin who is
                    // not remembered leaves both fields untouched.
                    if (!it.isRemember) return
                    fragment.apply {
                        // Setting this makes the id 2 submit send the password field as it stands
                        // instead of hashing it, because the field now holds the decrypted stored
                        // value.
                        useRawPassword = true
                        loginFragmentBinding.cbRememberMe.isChecked = true
                        loginFragmentBinding.edtLoginEmail.setText(it.email.decrypt())
                        loginFragmentBinding.edtLoginPassword.setText(it.userPassword.decrypt())
                        // The watcher is added after the prefill, so the two setText calls above
                        // do not reach it; only later edits do.
                        loginFragmentBinding.edtLoginPassword.addTextChangedListener(
                            PasswordTextWatcher(
                                this,
                                3
                            )
                        )
                        // requireActivity throws when the fragment is detached, so the biometric
                        // check runs only while the fragment is attached to a live activity.
                        if (this.isAdded && this.activity != null && context != null) {
                            BiometricCheckAction(it, this).invoke(requireActivity())
                        }
                    }
                }
            }
            // 重新寄送確認信
            else -> {
                fragment.apply {
                    // Within this class, the loading indicator shown here is hidden again only
                    // when onResourceChanged handles the resend result.
                    setLoadingVisible(true)
                    loginFragmentBinding.tvConfirmError.visibility = View.GONE

                    // Unlike the sign-in path, the email is sent untrimmed.
                    val email = loginFragmentBinding.edtLoginEmail.text.toString()

                    // viewModelScope cancels the request if the view model is cleared; the call
                    // returns at once and the outcome arrives as a Resource.
                    viewModel.viewModelScope.launch {
                        viewModel.reconfirmEmail(email)
                    }
                    Logger.e()
                }
            }
        }
    }

    /**
     * Id 6 handles sign-in results; every other id is treated as the result of the
     * resend-confirmation request.
     */
    fun onResourceChanged(resource: Resource<*>) {
        when (actionId) {
            6 -> {
                Logger.e()
                fragment.apply {
                    when (resource.status) {
                        // Loading is hidden first; a message is shown only when both
                        // commonResponse and its errorMessage exist, otherwise the error passes
                        // silently apart from logging.
                        Status.ERROR -> {
                            setLoadingVisible(false)
                            val commonResponse: CommonResponse? = resource.commonResponse
                            if (commonResponse != null) {
                                val errorMessage = commonResponse.errorMessage
                                if (errorMessage != null) {
                                    // A response carrying error code -1010 shows the localized
                                    // offline message in place of the server text.
                                    if (resource.hasErrorCode("-1010")) {
                                        showLoginError(viewModel.messages.msgUserOffline)
                                    } else {
                                        showLoginError(errorMessage)
                                    }

                                    // This runs after the message is already shown, so a
                                    // non-numeric response code throws only after the user has
                                    // seen the error.
                                    val responseCode = Integer.parseInt(commonResponse.responseCode)
                                    val trackedMessage = commonResponse.errorMessage
                                    val baseUrl = Session.userEmail
                                    // Tracking happens only when the global flag is on.
                                    // GlobalScope is not tied to the fragment, so the call can
                                    // finish after the screen is gone. The first argument is
                                    // Session.userEmail as read at this moment.
                                    if (GlobalFlags.enabled) {
                                        GlobalScope.launch {
                                            AppUtils.saveAppTrack(
                                                baseUrl,
                                                "api/v7/Account/SignIn",
                                                responseCode,
                                                trackedMessage,
                                                "Action Login"
                                            )
                                        }
                                    }
                                }
                            }
                            Logger.e()
                        }
                        // Only logs here; the indicator was already turned on when the request was
                        // started.
                        Status.LOADING -> {
                            Logger.e()
                        }
                        Status.SUCCESS -> {
                            // Null data gives a null code, which falls to the else branch; that
                            // branch then shows nothing, and loading is still hidden at the end.
                            when ((resource.data as LoginResponse?)?.responseCode) {
                                200 -> {
                                    // 第一次進入登陸 會進行判斷是否支援指紋識別登入
                                    if (MocaApplication.appContext.getSharedPreferences(
                                            "pref_moca",
                                            Context.MODE_PRIVATE
                                        ).getInt("fresh_user", 0) == 0
                                    ) {
                                        when {
                                            // The !! throws a NullPointerException if the hardware
                                            // check returns null.
                                            AppUtils.hasBiometricHardware(requireActivity())!! -> {
                                                // Any status other than BIOMETRIC_SUCCESS for strong
                                                // biometrics, such as nothing enrolled, skips the
                                                // offer and finishes sign-in.
                                                when (BiometricManager.from(requireActivity())
                                                    .canAuthenticate(
                                                        BiometricManager.Authenticators.BIOMETRIC_STRONG
                                                    )) {
                                                    BiometricManager.BIOMETRIC_SUCCESS -> {
                                                        Logger.e()
                                                        val loginResponse = resource.data as LoginResponse?
                                                        val touchIdDialog = Ref.ObjectRef<Dialog>()
                                                        activity?.let {
                                                            touchIdDialog.element =
                                                                AppUtils.showAlertDialog(
                                                                    it,
                                                                    viewModel.messages.msg_enable_touch_id,
                                                                    viewModel.messages.button_yes_sure,
                                                                    viewModel.messages.button_may_be_letter,
                                                                    true,
                                                                    null,
                                                                    LoginCallback(
                                                                        fragment,
                                                                        loginResponse,
                                                                        touchIdDialog
                                                                    ),
                                                                    viewModel.messages.msg_use_touch_id
                                                                )
                                                        }
                                                    }
                                                    // 不支援
                                                    else -> {
                                                        Logger.e()
                                                        handleLoginResponse(resource.data as LoginResponse?)
                                                    }
                                                }
                                            }
                                            // 設備不支援
                                            else -> {
                                                handleLoginResponse(resource.data as LoginResponse?)
                                            }
                                        }
                                    } else {
                                        handleLoginResponse(resource.data as LoginResponse?)
                                    }
                                }
                                300 -> {
                                    Logger.e()
                                    // Code 300 asks whether to continue when the account is
                                    // already signed in; the answer is handled by
                                    // LoginActionListener with id 1.
                                    confirmDialog = requireActivity().let {
                                        AppUtils.showAlertDialog(
                                            it,
                                            viewModel.messages.msg_already_login.toString(),
                                            viewModel.messages.buttonYes,
                                            viewModel.messages.buttonNo,
                                            true,
                                            null,
                                            LoginActionListener(fragment, 1),
                                            null
                                        )
                                    }
                                }
                                // The sign-in form is replaced by the confirmation panel, and any
                                // earlier confirmation error is hidden.
                                401 -> {
                                    loginFragmentBinding.tvConfirmError.visibility = View.GONE
                                    loginFragmentBinding.layoutLoginForm.visibility = View.GONE
                                    loginFragmentBinding.layoutAccountConfirm.visibility = View.VISIBLE
                                    loginFragmentBinding.tvAccountConfirmTitle.text = viewModel.messages.msg_account_confirmed
                                    loginFragmentBinding.layoutAccountConfirmButton.tvButtonTitle.text = viewModel.messages.buttonLogin
                                    loginFragmentBinding.tvAccountConfirmDes.also {
                                        val clickview = loginFragmentBinding.tvAccountConfirmDes
                                        val first = viewModel.messages.msg_account_confirmed_dec
                                        val send = viewModel.messages.msg_here

                                        // The span covers only the appended link text, from
                                        // first.length to the end. For example, a 17-character
                                        // description followed by a 4-character link gives a span
                                        // from 17 to 21. Tapping it invokes a handler with id 9,
                                        // which invoke routes to the resend request.
                                        val ss = SpannableStringBuilder()
                                        ss.append(first)
                                        ss.append(send)
                                        ss.setSpan(
                                            UnderlineClickSpan(LoginActionHandler(fragment, 9), clickview),
                                            first.length,
                                            ss.length,
                                            0)
                                        // Without LinkMovementMethod, the text view does not pass
                                        // taps to spans, so the link would not respond.
                                        it.movementMethod = LinkMovementMethod.getInstance()
                                        it.setText(ss, TextView.BufferType.SPANNABLE);
                                        loginFragmentBinding.tvAccountConfirmDes.invalidate()
                                    }
                                }
                                else -> {
                                    // Any other code is tracked under the same flag as errors, and
                                    // its errorMessage is shown when present.
                                    val loginResponse = resource.data as LoginResponse?
                                    val responseCode = loginResponse?.responseCode
                                    val errorMessage = loginResponse?.errorMessage
                                    val baseUrl = Session.userEmail
                                    if (GlobalFlags.enabled) {
                                        GlobalScope.launch {
                                            AppUtils.saveAppTrack(
                                                baseUrl,
                                                "api/v7/Account/SignIn",
                                                responseCode,
                                                errorMessage,
                                                "Action Login"
                                            )
                                        }
                                    }
                                    (resource.data as LoginResponse?)?.errorMessage?.let {
                                        showLoginError(it)
                                    }
                                }
                            }
                            // Runs after every SUCCESS branch, including the 200 paths that open a
                            // dialog or call handleLoginResponse.
                            setLoadingVisible(false)
                        }
                        else -> {
                        }
                    }
                }
            }
            else -> {
                fragment.apply {
                    when (resource.status) {
                        Status.LOADING -> {
                            Logger.e()
                        }
                        Status.ERROR -> {
                            // errorMessage may be null, which leaves the error view visible but
                            // empty.
                            loginFragmentBinding.tvConfirmError.visibility = View.VISIBLE
                            loginFragmentBinding.tvConfirmError.text =
                                resource.commonResponse?.errorMessage
                            setLoadingVisible(false)
                        }
                        Status.SUCCESS -> {
                            // toInt throws for a non-numeric code; any other code, or no body, ends
                            // loading and shows the body's message under the panel.
                            when ((resource.data as ReconfirmEmailResponse?)?.responseCode?.toInt()) {
                                // The icon changes only while an activity is attached. Setting
                                // plain text on the description replaces the spannable text, which
                                // removes the clickable link.
                                200 -> {
                                    setLoadingVisible(false)
                                    activity?.let {
                                        loginFragmentBinding.ivAccountConfirm.setImageDrawable(
                                            ContextCompat.getDrawable(
                                                it,
                                                R.drawable.ic_check_box_24
                                            )
                                        )
                                    }
                                    loginFragmentBinding.tvAccountConfirmTitle.text =
                                        viewModel.messages.msg_new_confirmation_link_send
                                    loginFragmentBinding.tvAccountConfirmDes.text =
                                        viewModel.messages.msg_account_link_dec
                                }
                                else -> {
                                    setLoadingVisible(false)
                                    loginFragmentBinding.tvConfirmError.visibility = View.VISIBLE
                                    loginFragmentBinding.tvConfirmError.text =
                                        (resource.data as ReconfirmEmailResponse?)?.errorMessage
                                }
                            }
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }

    fun onClick(view: View) {
        when (actionId) {
            // 前往忘記密碼頁
            0 -> {
                // Unlike ids 4 and 5, nothing is popped first, so the current screen stays beneath
                // the forgot-password screen.
                this.fragment.findNavController()
                    .navigate(ActionOnlyNavDirections(R.id.action_landingScreenFragment_to_forgotPasswordFragment))
            }
            1 -> {
                fragment.apply {
                    navigateBack(this)
                }
            }

            // 送出帳號
            2 -> {
                fragment.apply {
                    // In this case the click does no validation and sends no request.
                    if (rememberMeActive) {
                        // 如果記住帳號功能已啟用，則呼叫方法關閉記住帳號功能
                        updateCredentialsView(false, false)
                    } else {
                        /* 主體背景 色 */
                        loginFragmentBinding.viewPasswordTitle.setBackgroundColor(
                            ContextCompat.getColor(requireContext(), R.color.register_edt_title_gray))
                        loginFragmentBinding.viewEmailTitle.setBackgroundColor(
                            ContextCompat.getColor(requireContext(), R.color.register_edt_title_gray))
                        /* edittext background */
                        loginFragmentBinding.layoutPassword.background =
                            ContextCompat.getDrawable(requireContext(), R.drawable.bg_register_border_dark)
                        loginFragmentBinding.layoutEmail.background =
                            ContextCompat.getDrawable(requireContext(), R.drawable.bg_register_border_dark)
                        // The checks run in this order, and the first one that fails stops the
                        // rest: empty email, then invalid email, then empty password.
                        when {
                            loginFragmentBinding.edtLoginEmail.text.toString().isEmpty() -> {

                                /* 主體背景 色 */
                                loginFragmentBinding.layoutEmail.background =
                                    ContextCompat.getDrawable(requireContext(), R.drawable.bg_register_border_error)
                                loginFragmentBinding.viewEmailTitle.setBackgroundColor(
                                    ContextCompat.getColor(requireContext(), R.color.error_color_alpha))
                                loginFragmentBinding.tvLoginError.visibility = View.VISIBLE
                                loginFragmentBinding.tvLoginError.text = viewModel.messages.msg_enter_email_address


                            }
                            // Emptiness is tested on the raw text but validity on the trimmed
                            // text, so an email of only spaces gets past the first check and is
                            // judged here.
                            !AppUtils.isValidEmail(loginFragmentBinding.edtLoginEmail.text.toString().trim()) -> {

                                loginFragmentBinding.tvLoginError.visibility = View.VISIBLE
                                loginFragmentBinding.tvLoginError.text = viewModel.messages.msg_enter_email_valid_address
                                loginFragmentBinding.layoutEmail.background = ContextCompat.getDrawable(requireContext(),
                                    R.drawable.bg_register_border_error
                                )
                                loginFragmentBinding.viewEmailTitle.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.error_color_alpha))

                            }
                            // The password is not trimmed, so a single space counts as filled in.
                            loginFragmentBinding.edtLoginPassword.text.toString().isEmpty() -> {

                                loginFragmentBinding.tvLoginError.visibility = View.VISIBLE
                                loginFragmentBinding.layoutPassword.background = ContextCompat.getDrawable(requireContext(),
                                    R.drawable.bg_register_border_error
                                )
                                loginFragmentBinding.tvLoginError.text = viewModel.messages.msg_field_required
                                /* 主體背景 色 */
                                loginFragmentBinding.viewPasswordTitle.setBackgroundColor(
                                    ContextCompat.getColor(requireContext(), R.color.error_color_alpha))

                            }
                            else -> {
                                /* 主體背景 色 */
                                loginFragmentBinding.viewPasswordTitle.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.register_edt_title_gray))
                                loginFragmentBinding.viewEmailTitle.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.register_edt_title_gray))

                                loginFragmentBinding.tvLoginError.visibility = View.GONE
                                loginFragmentBinding.layoutPassword.background =
                                    ContextCompat.getDrawable(requireContext(), R.drawable.bg_register_border_dark)
                                loginFragmentBinding.layoutEmail.background =
                                    ContextCompat.getDrawable(requireContext(), R.drawable.bg_register_border_dark)
                                // Focus is cleared from both fields before the request goes out.
                                loginFragmentBinding.edtLoginEmail.clearFocus()
                                loginFragmentBinding.edtLoginPassword.clearFocus()
                                setLoadingVisible(true)
                                // The email is trimmed either way. The password is sent as typed
                                // only after autofill has set useRawPassword; otherwise it goes
                                // through hashPassword().
                                if (useRawPassword) {
                                    val email: String =
                                        loginFragmentBinding.edtLoginEmail.text.toString().trim()
                                    viewModel.login(email, loginFragmentBinding.edtLoginPassword.text.toString())
                                } else {
                                    val email: String =
                                        loginFragmentBinding.edtLoginEmail.text.toString().trim()
                                    viewModel.login(email, loginFragmentBinding.edtLoginPassword.text.toString().hashPassword())
                                }
                            }
                        }
                    }
                }
            }
            // 關閉對話框
            3 -> {
                // If the fragment has no dialog, nothing happens.
                fragment.dialog?.dismiss()
            }
            4 -> {
                // The pop runs before navigate, so the new screen replaces the current top entry
                // instead of stacking on it.
                fragment.findNavController().popBackStack()
                this.fragment.findNavController()
                    .navigate(ActionOnlyNavDirections(R.id.action_landingScreenFragment_to_forgotPasswordFragment))
            }
            // 前往註冊頁
            else -> {
                // invoke routes only ids 0–5 here, so this branch serves id 5; it pops the current
                // entry and then opens sign-up.
                this.fragment.findNavController().popBackStack()
                this.fragment.findNavController()
                    .navigate(ActionOnlyNavDirections(R.id.action_landingScreenFragment_to_signUpFragment))
            }
        }
    }
}
