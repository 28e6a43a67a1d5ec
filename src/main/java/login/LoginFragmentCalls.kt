package login

import androidx.navigation.fragment.findNavController
import com.alratia.xpresso.data.model.loginresponse.LoginResponse
import com.alratia.xpresso.ui.login.LoginFragment

// The login helpers call the fragment's companion functions as members of the fragment.

fun LoginFragment.setupBiometricPrompt() = LoginFragment.setupBiometricPrompt(this)

/**
 * Each forwarder passes the fragment as the companion function's first argument.
 */
fun LoginFragment.updateCredentialsView(isRememberMeChecked: Boolean, showInputFields: Boolean) =
    LoginFragment.updateCredentialsView(this, isRememberMeChecked, showInputFields)

fun LoginFragment.showLoginError(errorMessage: String?) = LoginFragment.showLoginError(this, errorMessage)

/** A reply without a body leaves the dialog as it is. */
fun LoginFragment.handleLoginResponse(response: LoginResponse?) {
    response?.let { LoginFragment.handleLoginResponse(this, it) }
}

/** The header's close button: leaves the login dialog for the screen under it. */
fun navigateBack(fragment: LoginFragment) {
    // popBackStack returns false when nothing is left to pop; the result is ignored.
    fragment.findNavController().popBackStack()
}
