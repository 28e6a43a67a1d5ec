package base

import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController

/** Common base of the app's screens. */
abstract class BaseFragment : Fragment() {

    /**
     * Runs a navigation action of the current destination; when the destination has no such
     * action (this screen has already been left, e.g. after a double tap) nothing happens.
     */
    fun safeNavigate(actionId: Int) {
        val navController = findNavController()
        // Checking the current destination first avoids the IllegalArgumentException that navigate
        // throws for an action it has no route for, such as a second tap after the screen changed.
        if (navController.currentDestination?.getAction(actionId) != null) {
            navController.navigate(actionId, null, animOptions)
        }
    }

    companion object {
        /** Fade in and out for screen changes. */
        val animOptions: NavOptions = NavOptions.Builder()
            .setEnterAnim(android.R.anim.fade_in)
            .setExitAnim(android.R.anim.fade_out)
            .setPopEnterAnim(android.R.anim.fade_in)
            .setPopExitAnim(android.R.anim.fade_out)
            .build()
    }
}
