/*
 * Decides at login whether to offer biometric sign-in. It checks the fingerprint hardware feature,
 * the stored touchId preference and the admin's remember flag, then either starts the fragment's
 * prompt or shows the plain credentials view.
 */
package login

import androidx.biometric.BiometricManager
import androidx.fragment.app.FragmentActivity
import com.alratia.xpresso.data.entity.CurrentAdminEntity
import com.alratia.xpresso.ui.login.LoginFragment

class BiometricCheckAction(private val admin: CurrentAdminEntity, private val fragment: LoginFragment) : (FragmentActivity) -> Unit {

    override fun invoke(activity: FragmentActivity) {
        // The !! throws if packageManager is null. A false result goes straight to the
        // non-biometric view.
        val hasDeviceTouchId = activity.packageManager?.hasSystemFeature("android.hardware.fingerprint")!!
        if (hasDeviceTouchId) {
            // Has Device Touch Id
            val preferences = activity.getSharedPreferences("pref_moca", 0)
            if (preferences.getBoolean("touchId", false) && admin.isRemember) {
                val biometricManager = BiometricManager.from(activity)
                // Only BIOMETRIC_SUCCESS counts. If strong biometrics are unavailable, no fragment
                // method is called at all.
                val isAbleToAuthenticate: Boolean = biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS
                if (isAbleToAuthenticate) {
                    fragment.setupBiometricPrompt()
                    fragment.biometricPrompt.authenticate(fragment.promptInfo)
                    fragment.updateCredentialsView(true, true)
                }
            } else {
                fragment.updateCredentialsView(false, true)
            }
        } else {
            // No Device Touch Id
            fragment.updateCredentialsView(false, true)
        }
    }
}
