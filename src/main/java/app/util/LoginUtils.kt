package app.util

import androidx.fragment.app.FragmentActivity
import app.network.Session

/** Login state of the app's session. */
object LoginUtils {
    /** True while the session holds the token of a login (set at login, cleared at sign-out). */
    @JvmStatic
    fun isLoggedIn(activity: FragmentActivity): Boolean = Session.accessToken.isNotEmpty()
}
