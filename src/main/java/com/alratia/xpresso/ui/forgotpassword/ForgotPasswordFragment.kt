/*
 * A full-screen dialog fragment that collects an email address and asks the view model to send a
 * password reset link. onCreateDialog builds the window, onCreateView inflates the binding, and
 * onViewCreated gets the view model, sets the labels and wires the send, close and background
 * clicks. startForgetPassword checks the address, calls sendForgetPassword and turns the returned
 * status into a loading dialog or an alert. When the alert is answered, onResult closes it and
 * goes to login only if navigateToLoginOnDismiss was set by a positive result.
 * navigateToLoginOnDismiss, alertDialog and loadingDialog carry state between these steps.
 */
package com.alratia.xpresso.ui.forgotpassword

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.common.AppUtils
import androidx.fragment.app.DialogFragment
import app.dialog.DialogCallback
import app.common.autoCleared
import app.ui.binding.ActionPanelBinding as ForgotPasswordFragmentBinding
import com.alratia.xpresso.global.R
import app.forgotpassword.ForgotPasswordViewModel
import logging.Logger
import app.extensions.bindClick
import android.widget.Toast
import app.forgotpassword.ForgotPasswordClickListener
import app.ui.alltestresult.ResourceObserver

/**
 * It implements DialogCallback, so alerts created with this as callback report back through
 * onResult.
 */
class ForgotPasswordFragment : DialogFragment(),DialogCallback  {


    /**
     * It is assigned in onCreateView, and every other method reads it, so they must run after
     * that.
     */
    var forgotPasswordFragmentBinding: ForgotPasswordFragmentBinding by autoCleared(this)
    /**
     * onResult reads this to choose between only closing the alert and also navigating to login;
     * it is written only in startForgetPassword's SUCCESS branch.
     */
    var navigateToLoginOnDismiss = false


    /**
     * It is assigned in onViewCreated, and bindViews and startForgetPassword read it, so they need
     * onViewCreated to have run first.
     */
    lateinit var viewModel: ForgotPasswordViewModel
    /**
     * This is the last dialog returned by showLoadingDialog; setLoading(false) dismisses it but
     * leaves the reference set.
     */
    var loadingDialog: Dialog? = null

    /**
     * It comes from the "secretkey" argument in onViewCreated and is null when there are no
     * arguments or no such key.
     */
    var secretKey : String? = null
    /**
     * It holds whichever alert showMessageDialog or showMessage opened last; dismissAlertDialog
     * can close only that one.
     */
    var alertDialog: Dialog? = null


    /**
     * positive and twoButtons are not read, so either button closes the alert, and only
     * navigateToLoginOnDismiss decides whether login follows.
     */
    override fun onResult(positive: Boolean, twoButtons: Boolean) {
        if(navigateToLoginOnDismiss){
            dismissAlertDialog()
            findNavController().navigate(ActionOnlyNavDirections(R.id.action_forgotPasswordFragment_to_loginFragment2))
        }else{
            dismissAlertDialog()
        }
    }

    /**
     * No title, a transparent background and a MATCH_PARENT layout make the dialog cover the
     * screen, while setCancelable(false) and setCanceledOnTouchOutside(false) leave closing to the
     * code.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val container = RelativeLayout(activity)
        // MATCH_PARENT both ways, so the root container fills the dialog.
        container.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Swallows every key press, so the back key cannot close the dialog
        dialog.setOnKeyListener { _, _, _ -> true }
        dialog.setContentView(container)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // window is nullable, hence the checks before setting the background and the size.
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        if (dialog.window != null) {
            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        return dialog
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        forgotPasswordFragmentBinding = ForgotPasswordFragmentBinding.inflate(inflater, container, false)
        return forgotPasswordFragmentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to this fragment, not to its view.
        viewModel = ViewModelProvider(this).get(ForgotPasswordViewModel::class.java)

        secretKey = arguments?.getString("secretkey")
        arguments?.getString("email")

        if(!secretKey.isNullOrEmpty()){
            bindViews()
        }else{
            bindViews()
        }


        Logger.d()
        forgotPasswordFragmentBinding.btnSend?.let { bindClick(it,{
            startForgetPassword()
        }) }
        // The send button checks the address with its own messages (ForgotPasswordClickListener),
        // and the answer is shown by ResourceObserver case 1.
        bindClick(forgotPasswordFragmentBinding.btnSend, ForgotPasswordClickListener(this, 0))
        viewModel.forgotPasswordResult.observe(viewLifecycleOwner, ResourceObserver(this, 1))

        // Consumes taps on the background
        forgotPasswordFragmentBinding.root?.let { bindClick(it,{
        }) }
    }

    /**
     * Invalid input only shows the error label. A valid address is acted on by the status of the
     * resource that sendForgetPassword returns at once: LOADING opens the loading dialog, SUCCESS
     * closes it and shows the result message, ERROR or FAILURE closes it and shows the throwable's
     * message, and any other status does nothing.
     */
    private fun startForgetPassword(){
        val email = forgotPasswordFragmentBinding.edtForgotPasswordEmail.getText()?.trim().toString()


        val isValid = AppUtils.isValidEmail(email)
        if (isValid){
            forgotPasswordFragmentBinding.tvErrorMessage.visibility = View.GONE
            val resource = viewModel.sendForgetPassword(email)
            val resetResult = resource.result
            val status = resource.status
            when (status) {
                LoadingState.LOADING -> setLoading(true)
                LoadingState.SUCCESS -> {
                    setLoading(false)
                    // Set before the dialog is shown, so its action routes to login only when the
                    // result flag is true; after a false one the user stays to try again.
                    navigateToLoginOnDismiss = resetResult.first == true
                    resetResult.let{
                        // A true flag always opens a dialog, with second converted to a string; a
                        // false or null flag opens one only when second is non-null.
                        if(it.first == true){
                            val msg = resetResult.second.toString()
                            showMessageDialog("Alert", msg)
                        }else{
                            resetResult.second?.let { message -> showMessageDialog("Alert" , message) }
                        }
                    }
                }
                LoadingState.ERROR, LoadingState.FAILURE -> {
                    setLoading(false)
                    // An ERROR or FAILURE with no throwable or no message closes the loading
                    // dialog and shows nothing else.
                    val errorMessage = resource.throwable?.localizedMessage
                    errorMessage?.let { showMessageDialog("Alert", it) }
                }
                else -> {}
            }
        }else{
            // The error label is made visible here and hidden again by a later valid attempt.
            forgotPasswordFragmentBinding.tvErrorMessage.visibility = View.VISIBLE
        }

    }

    /**
     * It closes the alert only if one exists and is still showing, so it is harmless after the
     * alert has already gone.
     */
    fun dismissAlertDialog() {
        if (alertDialog != null && alertDialog!!.isShowing) {
            alertDialog!!.dismiss()
        }
    }


    /**
     * It puts the view model's labels on screen, shows a toast when a SUCCESS result is an
     * AuthStatus with uiValue false, and sends the header close icon to the login screen.
     */
    fun bindViews(){
        forgotPasswordFragmentBinding.tvEmailAddress.text = viewModel.labels.msg_email_address
        forgotPasswordFragmentBinding.btnSend?.text = viewModel.labels.buttonSendLink
        forgotPasswordFragmentBinding.llHeader.tvHeaderTitle?.text = viewModel.labels.msgForgotPassword
        // Observing with the view as owner ends this observer with this fragment's view.
        viewModel.resultLiveData.observe(viewLifecycleOwner) {
            if (it.status == LoadingState.SUCCESS) {
                // Results that are not an AuthStatus cast to null and produce no toast.
                val status = it.result as? AuthStatus
                if (status?.uiValue == false) {
                    showToast(status.message)
                }
            }
        }
        bindClick(forgotPasswordFragmentBinding.llHeader.imgCloseHeader,{
            findNavController().navigate(R.id.action_forgotPasswordFragment_to_loginFragment2)
        })
    }


    fun showMessageDialog(title: String?, message: String?) {
        Logger.d()
        // The returned dialog is kept so dismissAlertDialog can close it from onResult.
        alertDialog = AppUtils.showAlertDialog(
            requireActivity(),
            title,
            message,
            "",
            false,
            null,
            this,
            null
        )
    }

    // Members the screen's helpers use (ForgotPasswordClickListener, ResourceObserver case 1).
    val binding get() = forgotPasswordFragmentBinding

    @JvmField var linkSent = false

    /**
     * Unlike showMessageDialog, it passes message and button where title and message go, and it
     * replaces the stored alertDialog the same way.
     */
    fun showMessage(message: String?, button: String?) {
        alertDialog = AppUtils.showAlertDialog(requireActivity(), message, button, "", false, null, this, null)
    }

    fun showProgress(show: Boolean) = setLoading(show)

    fun showToast(message: String) = Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()

    /** Full-screen (immersive) system bars for this dialog's window. */
    fun enterImmersiveMode(fragment: ForgotPasswordFragment) {
        // It changes the given fragment's window, not necessarily this one's, and does nothing
        // when that fragment has no dialog, window or decor view.
        fragment.dialog?.window?.decorView?.systemUiVisibility = 3846
    }

    /**
     * Each true call opens a new loading dialog and overwrites the reference, so a false call
     * dismisses only the latest one; false with none open does nothing.
     */
    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            loadingDialog = AppUtils.showLoadingDialog(requireActivity())
        } else if (loadingDialog != null) {
            loadingDialog!!.dismiss()
        }
    }
}
