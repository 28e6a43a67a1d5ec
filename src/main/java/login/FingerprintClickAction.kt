/*
 * Click handler that sets up the fragment's biometric prompt, then authenticates with its prompt
 * info.
 */
package login

import android.view.View
import com.alratia.xpresso.ui.login.LoginFragment

class FingerprintClickAction(private val fragment: LoginFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.setupBiometricPrompt()
        fragment.biometricPrompt.authenticate(fragment.promptInfo)
    }
}
