/*
 * Runs the log-in screen as a full-screen dialog that the user cannot cancel. onCreateView binds
 * the inflated layout into LoginFragmentBinding. onViewCreated then gets LoginViewModel, observes
 * its LiveData and sends clicks and results to LoginActionHandler. The companion helpers take the
 * fragment as an argument: handleLoginResponse stores the tokens and moves on,
 * updateCredentialsView fills the form, showLoginError marks both fields, and setupBiometricPrompt
 * builds the fingerprint prompt. Views and viewModel are lateinit, so these helpers work only
 * after onCreateView and onViewCreated have run. rememberMeActive and useRawPassword are shared
 * state that handleLoginResponse reads when it decides which password to pass on.
 */
package com.alratia.xpresso.ui.login

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputType
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.biometric.BiometricPrompt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import crypto.CryptoKeys
import androidx.fragment.app.DialogFragment
import com.alratia.xpresso.util.decrypt
import com.alratia.xpresso.util.hashPassword
import com.alratia.xpresso.MocaApplication
import com.alratia.xpresso.data.entity.AppTrackEntity
import com.alratia.xpresso.data.local.MocaDatabase
import com.alratia.xpresso.data.model.loginresponse.LoginResponse
import com.alratia.xpresso.global.R
import com.alratia.xpresso.ui.landingscreen.LandingScreenFragment
import app.ui.FeatureFlags
import com.alratia.xpresso.databinding.LoginFragmentBinding
import app.dialog.DialogCallback
import app.extensions.bindClick
import filter.FilterCallbacks
import app.filter.FilterItem
import kotlinx.coroutines.launch
import logging.Logger
import login.FingerprintAuthCallback as BiometricCallback
import login.FingerprintClickAction
import login.LoginActionHandler
import login.LoginViewModel
import app.network.Session
import app.common.AppTrackBatchHandler
import app.common.AppUtils
import com.alratia.xpresso.databinding.LlHeaderBinding as HeaderBinding

/**
 * Acts as its own DialogCallback, where any result closes loadingDialog, and as a FilterCallbacks
 * whose item clicks are only logged.
 */
class LoginFragment : DialogFragment(), DialogCallback, FilterCallbacks<FilterItem> {

    /**
     * Nothing in this class assigns it; onResult is the only place here that reads it.
     */
    @JvmField var loadingDialog: Dialog? = null
    /**
     * Both arguments are ignored, so a positive, negative, one-button or two-button result closes
     * a showing loadingDialog the same way.
     */
    override fun onResult(positive: Boolean, twoButtons: Boolean) {
        loadingDialog?.let {
            if (it.isShowing) loadingDialog?.dismiss()
        }
    }

    override fun onItemClick(view: View, item: FilterItem) {
        Logger.v()
    }

    /**
     * Builds a full-screen dialog with no title and a transparent background. With
     * setCancelable(false), setCanceledOnTouchOutside(false) and the swallowed back key, the user
     * cannot dismiss it; only code can.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = RelativeLayout(activity)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // DialogFragment later sets this dialog's content to the view from onCreateView, so the
        // empty RelativeLayout only fills the dialog until then.
        val mDialog = Dialog(requireActivity())
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Returning true for KEYCODE_BACK consumes the back press. Every other key returns false
        // and is handled normally.
        mDialog.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        (mDialog.setContentView(view))
        mDialog.setCancelable(false)
        mDialog.setCanceledOnTouchOutside(false)
        mDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // SOFT_INPUT_STATE_ALWAYS_VISIBLE asks for the keyboard to open when the window gets
        // focus, so the user can type the email straight away.
        mDialog.window
            ?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        mDialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return mDialog;
    }

    /**
     * Assigned at the start of onViewCreated. Any companion helper that reads it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: LoginViewModel
    lateinit var loginFragmentBinding: LoginFragmentBinding
    /** The same binding, as the Java helpers read it. */
    @JvmField var binding: LoginFragmentBinding? = null

    /**
     * Inflates login_fragment and builds the binding by hand. Each child must exist, and the root
     * must be a ConstraintLayout or the cast throws ClassCastException.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view =
            inflater.inflate(R.layout.login_fragment, container, false)

        // Required child view; a missing one is reported by its resource name
        fun <T : View> bindView(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The child views are looked up in argument order, so the first missing id stops the build
        // with its resource name in the message.
        val binding = LoginFragmentBinding(
            authLayout = bindView(R.id.authLayout),
            btnLogin = bindView(R.id.btnLogin),
            cbRememberMe = bindView(R.id.cbRememberMe),
            confLayout = bindView(R.id.confLayout),
            edtLoginEmail = bindView(R.id.edtLoginEmail),
            edtLoginPassword = bindView(R.id.edtLoginPassword),
            imgEmail = bindView(R.id.imgEmail),
            ivFinger = bindView(R.id.ivFinger),
            llEmailAddress = bindView(R.id.llEmailAddress),
            llHeader = HeaderBinding.bind(bindView(R.id.llHeader)),
            llPassword = bindView(R.id.llPassword),
            root = view as ConstraintLayout,
            tvAccountConfirmDes = bindView(R.id.tvAccountConfirmDes),
            tvAccountConfirmErrorMessage = bindView(R.id.tvAccountConfirmErrorMessage),
            tvAccountConfirmTitle = bindView(R.id.tvAccountConfirmTitle),
            tvEmailAddress = bindView(R.id.tvEmailAddress),
            tvErrorMessage = bindView(R.id.tvErrorMessage),
            tvForgotPassword = bindView(R.id.tvForgotPassword),
            tvPassword = bindView(R.id.tvPassword),
            tvRegister = bindView(R.id.tvRegister)
        )
        // viewDevider is only checked for presence and is not kept in the binding.
        bindView<View>(R.id.viewDevider)
        // Both fields refer to the same binding object, so a change made through either one shows
        // in both.
        loginFragmentBinding = binding
        this.binding = binding


        return loginFragmentBinding.root
    }

    /**
     * The state here lives in the companion, so it outlives any single LoginFragment and is shared
     * by all instances.
     */
    companion object {

        const val DEFAULT_STATE = 0

        /** The track log observed since the last log-in, and its one observer. */
        private var trackedLog: LiveData<List<AppTrackEntity>>? = null
        /**
         * A single Observer instance is kept so that removeObserver can later detach exactly the
         * one added by the previous log-in.
         */
        private val trackObserver = Observer(AppTrackBatchHandler::onNewTrackAdded)

        /**
         * Runs after a successful response. It records the device OS, rewires app tracking,
         * derives key prefixes from the access token, hands the password to the view model when
         * needed, fills Session and then leaves the screen according to orientation.
         */
        fun handleLoginResponse(
            fragment: LoginFragment,
            it: LoginResponse
        ) {
            FeatureFlags.putString("LoginDevice", AppUtils.getDeviceInfo().deviceOS)
            val contextHolder = MocaApplication.contextHolder
            // The observer is registered with observeForever, so it stays attached beyond this
            // fragment's lifecycle until the next log-in replaces it.
            if (FeatureFlags.isAppTrackingEnabled(contextHolder.context)) {
                // A new MocaDatabase is created on each log-in while tracking is enabled. When
                // tracking is disabled, trackedLog and its observer stay as they were.
                val mocaDB = MocaDatabase(contextHolder.context)
                val appTracksLog = mocaDB.mocaDao.getAppTracksLog()
                // Detaching from the previous LiveData first means only the newest log feeds
                // AppTrackBatchHandler, instead of the observer being attached to each log-in's
                // LiveData.
                trackedLog?.removeObserver(trackObserver)
                appTracksLog.observeForever(trackObserver)
                trackedLog = appTracksLog
            }
            // accessToken32 takes the first 32 characters of the access token and accessToken16
            // the first 16. When data or the token is null, both become empty strings.
            CryptoKeys.accessToken32 = it.data?.accessToken?.substring(0, 32) ?: ""
            CryptoKeys.accessToken16 = it.data?.accessToken?.substring(0, 16) ?: ""
            // When the fields were filled by updateCredentialsView's remember-me branch,
            // byLoginResponse is not called. It runs only for credentials typed in, or filled
            // while rememberMeActive is false.
            if (!fragment.rememberMeActive) {
                // When this flag is set the password text is passed on as typed; otherwise it goes
                // through hashPassword() first.
                if (fragment.useRawPassword) {
                    // The password and checkbox are read on the main thread before launch, so the
                    // coroutine uses the values present when the response arrived.
                    val password: String =
                        fragment.loginFragmentBinding.edtLoginPassword.text.toString()
                    val rememberMe = fragment.loginFragmentBinding.cbRememberMe.isChecked
                    fragment.viewModel.viewModelScope.launch {
                        fragment.viewModel.byLoginResponse(
                            it,
                            password,
                            rememberMe
                        )
                    }
                } else {
                    // This is the same call as the branch above, except that the typed text goes
                    // through hashPassword() first, because useRawPassword is false by default.
                    val hashedPassword: String =
                        fragment.loginFragmentBinding.edtLoginPassword.text.toString().hashPassword()
                    val rememberMe = fragment.loginFragmentBinding.cbRememberMe.isChecked
                    fragment.viewModel.viewModelScope.launch {
                        fragment.viewModel.byLoginResponse(
                            it,
                            hashedPassword,
                            rememberMe
                        )
                    }
                }
            }
            AppUtils.gson.toJson(it)
            Logger.v()

            // Session gets the token, the user email and, as bearer, the access token; each null
            // becomes an empty string.
            Session.setAccesstoken(it.data?.token ?: "")
            Session.setUserEmail(it.data?.user_email ?: "")
            Session.setBearertoken(it.data?.accessToken ?: "")

            AppUtils.userId = it.data?.user_id
            // In any orientation other than portrait, it navigates on to language selection while
            // the dialog stays in the nav graph.
            if (fragment.requireActivity().resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
                fragment.findNavController()
                    .navigate(ActionOnlyNavDirections(R.id.action_loginFragment_to_languageSelectFragment))
            } else {
                // In portrait the dialog is dismissed. If the first child of the nav host is a
                // LandingScreenFragment, that fragment shows its turn-device dialog; any other
                // fragment, or none, gets nothing.
                val activity = fragment.activity
                activity?.let {
                    fragment.dialog?.dismiss()
                    it.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
                        ?.childFragmentManager?.fragments?.get(0)
                        .apply {

                            if (this is LandingScreenFragment) {

                                this.showTurnDeviceDialog()

                            }
                        }
                }
            }
        }

        /**
         * Reads viewModel.aboutYou, so it must run after onViewCreated. BiometricCallback results
         * are delivered on the main thread through the main executor.
         */
        fun setupBiometricPrompt(fragment: LoginFragment) {
            val mainExecutor = ContextCompat.getMainExecutor(fragment.requireActivity())

            fragment.biometricPrompt = BiometricPrompt(
                fragment,
                mainExecutor,
                BiometricCallback(fragment)
            )

            // The title, description and cancel-button text all come from viewModel.aboutYou.
            fragment.promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(fragment.viewModel.aboutYou.title_moce)
                .setDescription(fragment.viewModel.aboutYou.msg_use_fingerprint)
                .setNegativeButtonText(fragment.viewModel.aboutYou.buttonCancel)
                .build()
        }

        /**
         * There are three cases. If remember-me is checked, it fills the decrypted stored email
         * and password, shows the fingerprint icon and sets rememberMeActive. If it is not checked
         * and showInputFields is false, it clears both fields and unchecks the box. If it is not
         * checked and showInputFields is true, it fills the stored values but leaves
         * rememberMeActive false, so handleLoginResponse will pass the password on.
         */
        fun updateCredentialsView(
            fragment: LoginFragment,
            isRememberMeChecked: Boolean, showInputFields: Boolean
        ) {
            Logger.v()
            with(fragment) {
                if (isRememberMeChecked) {
                    rememberMeActive = true
                    // A null current admin, email or password gives setText(null), which leaves
                    // the field empty.
                    loginFragmentBinding.edtLoginEmail.setText(viewModel.currentAdmin.value?.email?.decrypt())
                    loginFragmentBinding.edtLoginPassword.setText(viewModel.currentAdmin.value?.userPassword?.decrypt())
                    loginFragmentBinding.ivFinger.visibility = View.VISIBLE
                    loginFragmentBinding.btnLogin.text = viewModel.aboutYou.buttonLogin
                } else {
                    if (!showInputFields) {
                        loginFragmentBinding.edtLoginEmail.setText("")
                        loginFragmentBinding.edtLoginPassword.setText("")
                        loginFragmentBinding.cbRememberMe.isChecked = false
                    } else {
                        loginFragmentBinding.edtLoginEmail.setText(viewModel.currentAdmin.value?.email?.decrypt())
                        loginFragmentBinding.edtLoginPassword.setText(viewModel.currentAdmin.value?.userPassword?.decrypt())
                    }
                    // This applies to both unchecked cases. Clearing the flag is what lets
                    // handleLoginResponse send the password to the view model.
                    rememberMeActive = false
                    loginFragmentBinding.edtLoginEmail.visibility = View.VISIBLE
                    loginFragmentBinding.cbRememberMe.visibility = View.VISIBLE
                    loginFragmentBinding.btnLogin.text = viewModel.aboutYou.buttonLogin
                    // TEXT_VARIATION_PASSWORD combined with TYPE_CLASS_TEXT masks the characters
                    // typed.
                    loginFragmentBinding.edtLoginPassword.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                }
            }
        }

        /**
         * Both the email and the password fields get the error border and tinted label, whichever
         * one was wrong. A null message shows an empty but visible error line.
         */
        fun showLoginError(fragment: LoginFragment, errorMessage: String?) {
            with(fragment.loginFragmentBinding) {
                llEmailAddress.background =
                    ContextCompat.getDrawable(fragment.requireContext(), R.drawable.bg_register_border_error)
                tvEmailAddress.setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), R.color.error_color_alpha))
                llPassword.background =
                    ContextCompat.getDrawable(fragment.requireContext(), R.drawable.bg_register_border_error)
                tvPassword.setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), R.color.error_color_alpha))
                tvErrorMessage.text = errorMessage
                tvErrorMessage.visibility = View.VISIBLE
            }
        }
    }

    lateinit var biometricPrompt: BiometricPrompt
    lateinit var promptInfo: BiometricPrompt.PromptInfo
    /**
     * Written by updateCredentialsView and read by handleLoginResponse.
     */
    @JvmField var rememberMeActive = false
    /**
     * Each true call stores a newly shown dialog in progressDialog. A false call dismisses only
     * the dialog stored last and does nothing while progressDialog is null.
     */
    fun setLoadingVisible(visible: Boolean) {
        if (visible) {
            progressDialog = AppUtils.showLoadingDialog(requireActivity())
        } else {
            progressDialog?.dismiss()
        }
    }

    /** setLoadingVisible, as the fingerprint log-in (DeferredAction kind 20) calls it. */
    fun showLoading(visible: Boolean) = setLoadingVisible(visible)

    private var progressDialog: Dialog? = null
    @JvmField var confirmDialog: Dialog? = null
    /**
     * Read by handleLoginResponse. The default false means the password is hashed before it
     * reaches byLoginResponse.
     */
    @JvmField var useRawPassword: Boolean = false
    /**
     * viewModel has to be obtained first, because every observer, click handler and label below
     * reads it. ViewModelProvider(this) scopes it to this fragment.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        // When the launching intent carries the "$token" extra, it navigates to token validation.
        // Setup still continues for this view.
        val token = activity?.intent?.getStringExtra("\$token")
        token?.run {
            findNavController().navigate(ActionOnlyNavDirections(R.id.action_loginFragment_to_tokenValidateFragment))
        }
        Logger.v()
        // Observed with viewLifecycleOwner, so the observers stop with the view. Only non-null
        // content from getContentIfNotHandled reaches LoginActionHandler.
        viewModel.loginResult.observe(
            viewLifecycleOwner, { result ->
                result.getContentIfNotHandled()?.let {
                    LoginActionHandler.handleResult(
                        this,
                        it,
                    )
                }
            })

        viewModel.errorMessage.observe(
            viewLifecycleOwner
        ) {
            it.getContentIfNotHandled()?.let { message ->
                LoginActionHandler.handleError(
                    this,
                    message,
                )
            }
        }

        // The resent confirmation mail's result (LoginActionHandler id 7).
        viewModel.fetchLiveData.observe(viewLifecycleOwner) { LoginActionHandler(this, 7).invoke(it) }

        // Every change to the current admin, including the value it already holds when observing
        // starts, reruns LoginActionHandler.updateUI.
        viewModel.currentAdmin.observe(
            viewLifecycleOwner
        ) {
            LoginActionHandler.updateUI(
                this
            )
        }

        loginFragmentBinding.tvForgotPassword.bindClick(LoginActionHandler.onForgotPasswordClick(
            this,
        ))

        loginFragmentBinding.root.bindClick(LoginActionHandler.onOutsideClick(
            this,
        ))

        // The fingerprint icon uses its own click action instead of a LoginActionHandler factory.
        loginFragmentBinding.ivFinger.bindClick(FingerprintClickAction(this))

        loginFragmentBinding.btnLogin.bindClick(
            LoginActionHandler.onLoginClick(
                this,
            )
        )

        loginFragmentBinding.llHeader.imgCloseHeader.bindClick(LoginActionHandler.onBackClick(
            this,
        ))

        loginFragmentBinding.tvForgotPassword.bindClick(LoginActionHandler.onForgotPasswordClick(
            this,
        ))

        loginFragmentBinding.tvRegister.bindClick(LoginActionHandler.onRegisterClick(
            this,
        ))


        viewModel.aboutYou.buttonLogin
        Logger.v()
        // Every label comes from viewModel.aboutYou rather than from layout resources, and the
        // error line starts hidden until showLoginError shows it.
        loginFragmentBinding.llHeader.title.text = viewModel.aboutYou.buttonLogin
        loginFragmentBinding.tvErrorMessage.visibility = View.GONE
        loginFragmentBinding.tvEmailAddress.text = viewModel.aboutYou.msg_email_address
        loginFragmentBinding.tvRegister.text = viewModel.aboutYou.msg_register
        loginFragmentBinding.tvPassword.text = viewModel.aboutYou.password
        loginFragmentBinding.btnLogin.text = viewModel.aboutYou.buttonLogin
        loginFragmentBinding.tvForgotPassword.text = viewModel.aboutYou.msgForgotPassword
        loginFragmentBinding.cbRememberMe.text = viewModel.aboutYou.msg_remember_me
        // The underline flag is ORed in, so the paint flags already set are kept.
        loginFragmentBinding.tvForgotPassword.paintFlags = loginFragmentBinding.tvForgotPassword.paintFlags.or(Paint.UNDERLINE_TEXT_FLAG)
        loginFragmentBinding.tvRegister.paintFlags = loginFragmentBinding.tvForgotPassword.paintFlags.or(Paint.UNDERLINE_TEXT_FLAG)
        // The "touchId" flag in "pref_moca" decides the fingerprint icon's starting visibility. A
        // missing flag counts as false and hides it, though updateCredentialsView can show it
        // again later.
        val sharedPreferences: SharedPreferences =
            MocaApplication.contextHolder.context
                .getSharedPreferences("pref_moca", Context.MODE_PRIVATE)
        if (sharedPreferences.getBoolean("touchId", false)) {
            loginFragmentBinding.ivFinger.visibility = View.VISIBLE
        } else {
            loginFragmentBinding.ivFinger.visibility = View.GONE
        }
    }
}
