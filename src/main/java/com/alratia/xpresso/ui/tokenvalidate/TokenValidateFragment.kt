/*
 * Validates a test token passed in through the hosting activity's intent and, once it is accepted,
 * moves on to self-registration. On creation it may switch the app language from an intent extra
 * and shows a loading animation. After a two-second delay it asks the view model to verify the
 * token, but only if the device is online. Failure and offline cases raise an alert whose
 * callback, onResult, retries validation. A second observer hands other token outcomes to
 * ResourceObserver, which relies on showProgress.
 */
package com.alratia.xpresso.ui.tokenvalidate

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import app.dialog.DialogCallback
import com.bumptech.glide.Glide
import app.ui.binding.FragmentTokenValidateBinding
import com.alratia.xpresso.global.R
import app.common.AppUtils
import com.alratia.xpresso.data.model.Resource
import app.common.autoCleared
import kotlinx.coroutines.launch
import app.ui.FeatureFlags
import app.tokenvalidate.TokenValidateViewModel
import app.ui.alltestresult.ResourceObserver

class TokenValidateFragment : BaseFragment(), DialogCallback {
    var tokenValidateBinding by autoCleared<FragmentTokenValidateBinding>()
    lateinit var viewModel: TokenValidateViewModel
    /**
     * Last alert shown, kept so that onResult can dismiss it before retrying.
     */
    var dialog: Dialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        tokenValidateBinding =
            FragmentTokenValidateBinding.inflate(inflater, container, false)
        return tokenValidateBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(TokenValidateViewModel::class.java)
        // When this extra is present, it overrides both the token language and the app language in
        // AppUtils; without it, the current language stays.
        val languageCode = activity?.intent?.getStringExtra("\$langcode")
        if (languageCode != null) {
            val selectedLanguage = activity?.intent?.getStringExtra("\$langcode") ?: "en"
            AppUtils.tokenLanguage = selectedLanguage
            AppUtils.languageCode = selectedLanguage
            // loadLanguage runs in a coroutine, so the message text set just below may still come
            // from the earlier language; it is set again once the language has loaded.
            viewModel.viewModelScope.launch {
                viewModel.loadLanguage()
                tokenValidateBinding.tvMessage.setText(viewModel.labels.msg_validating_test)
            }
        }
        // Hidden but still taking layout space until setAnimationVisible(true) below shows it; the
        // drawable is loaded into it in the meantime.
        tokenValidateBinding.imgAnimation.visibility = View.INVISIBLE
        tokenValidateBinding.tvMessage.setText(viewModel.labels.msg_validating_test)
        Glide.with(this)
            .load(R.drawable.camelnew)
            .into(tokenValidateBinding.imgAnimation)

        //Observe the result LiveData for token result
        viewModel.result.observe(viewLifecycleOwner) {
            // Loading needs no action here.
            when (it) {
                is Resource.Loading -> {
                }
                is Resource.Failure -> {
                    // This fragment is passed as the dialog callback, so either button leads to
                    // onResult and a new validation attempt.
                    dialog = AppUtils.showAlertDialog(
                        requireActivity(),
                        viewModel.labels.msgInvalidTestToken,
                        viewModel.labels.buttonOk,
                        viewModel.labels.buttonNo,
                        false,
                        null,
                        this,
                        null
                    )

                }
                is Resource.Success -> {
                    // The keyboard is hidden before navigating so that it does not stay open over
                    // the registration screen.
                    AppUtils.hideKeyboard(requireView(), context)
                    findNavController().navigate(R.id.action_TokenValidateFragment_to_SelfRegistrationFragment)
                }
            }
        }
        // Valid, taken and expired tokens (ResourceObserver's token case).
        viewModel.validation.observe(viewLifecycleOwner, ResourceObserver(this, 5))
        setAnimationVisible(true)
        // Validate the token after a short delay
        Handler(Looper.getMainLooper()).postDelayed(Runnable {
            validateToken()
        }, 2000L)
    }

    /**
     * Does nothing when the fragment has no activity or the intent has no token extra; otherwise
     * it either starts verification or shows the offline alert.
     */
    fun validateToken() {
        activity?.let { activity ->
            activity.intent.let { intent ->
                intent.getStringExtra("\$token")?.let { token ->
                    if (FeatureFlags.isOnline(activity)) {
                        activity.intent.let { intent ->
                            intent.getStringExtra("\$token")?.let { token ->
                                viewModel.viewModelScope.launch {
                                    // Launched in viewModelScope, so the call is tied to the view
                                    // model's lifetime rather than to the view's.
                                    viewModel.verifyToken("", token)
                                }
                            }
                        }
                    } else
                        dialog = AppUtils.showAlertDialog(
                            requireActivity(), viewModel.labels.msgUserOffline,
                            viewModel.labels.buttonOk, viewModel.labels.buttonNo,
                            false, null, this, null
                        )
                }
            }
        }
    }

    /**
     * Every button of both alerts leads here: the open dialog is closed and validation runs again,
     * so an offline device keeps getting the alert until it is back online.
     */
    override fun onResult(positive: Boolean, twoButtons: Boolean) {
        if (dialog?.isShowing ?: false) {
            dialog?.dismiss()
        }
        validateToken()
    }

    // Members ResourceObserver's token case uses.
    fun showProgress(show: Boolean) = setAnimationVisible(show)

    /**
     * Hiding uses GONE, unlike the INVISIBLE start state, so a hidden animation also gives up its
     * layout space.
     */
    fun setAnimationVisible(visible: Boolean) {
        if (visible) tokenValidateBinding.imgAnimation.visibility = View.VISIBLE
        else tokenValidateBinding.imgAnimation.visibility = View.GONE
    }
}
