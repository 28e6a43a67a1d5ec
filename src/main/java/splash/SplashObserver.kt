package splash

import androidx.navigation.fragment.findNavController
import app.common.AppUtils
import app.dialog.DialogCallback
import com.alratia.xpresso.data.model.CommonResponse
import com.alratia.xpresso.global.R
import com.alratia.xpresso.ui.splash.SplashFragment

/**
 * Observers of the splash screen's content sync (SplashViewModel). 1 and 2, the language and the
 * question set versions have come: the sync is running, so the loading panel replaces the logo.
 * 3, error: a part of the sync failed; the server's message is shown until answered (or for five
 * seconds) while the sync goes on with what it has. 4, done: the app goes on to the landing
 * screen.
 */
class SplashObserver(private val fragment: SplashFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Observers can still fire after the fragment is detached, and requireActivity would then
        // throw.
        if (!fragment.isAdded) return
        when (kind) {
            // A null version answer does not show the panel.
            1, 2 -> if (value != null) fragment.showLoading(true)
            3 -> {
                val message = (value as CommonResponse?)?.errorMessage
                // A null or empty message shows no dialog.
                if (message.isNullOrEmpty()) return
                // lateinit lets the callback dismiss the dialog that showAlertDialog returns.
                lateinit var dialog: android.app.Dialog
                dialog = AppUtils.showAlertDialog(
                    fragment.requireActivity(), message, "Ok", "No", false, 5000L,
                    object : DialogCallback {
                        override fun onResult(positive: Boolean, twoButtons: Boolean) {
                            dialog.dismiss()
                        }
                    },
                    null
                )
            }
            else -> if (value == true) goOn()
        }
    }

    /** Leaves the splash screen for the landing screen, unless it has been left already. */
    private fun goOn() {
        if (!fragment.isAdded) return
        val navController = fragment.findNavController()
        // Navigating only from the splash destination keeps a second done signal from navigating
        // twice or throwing for an action the current destination lacks.
        if (navController.currentDestination?.id == R.id.splashFragment) {
            navController.navigate(R.id.action_splashFragment_to_landingScreenFragment)
        }
    }
}
