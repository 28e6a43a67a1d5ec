package app.ui

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import app.common.GlobalFlags
import java.util.concurrent.ConcurrentHashMap
import timber.log.Timber

/**
 * App-wide helpers: the connectivity check made before every API call, the keys that describe the
 * session for error reports, and lazy values for Java callers.
 */
object FeatureFlags {
    /** Keys describing the session (login device, test language, ...), kept for error reports. */
    @JvmStatic
    val reportKeys: MutableMap<String, String> = ConcurrentHashMap()

    /** True when the device has a connected active network. */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        // A missing connectivity service counts as offline instead of throwing.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        // activeNetworkInfo is null when no network is active, and the comparison with true treats
        // that as offline.
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }

    /**
     * A null activity counts as offline, so callers need no null check of their own.
     */
    @JvmStatic
    fun isOnline(activity: Activity?): Boolean = activity != null && isNetworkAvailable(activity)

    @JvmStatic
    fun putString(key: String, value: String?) {
        // A null value is stored as the text "null". The ConcurrentHashMap does not accept null
        // values, so the key still gets an entry.
        reportKeys[key] = value.toString()
        // Every key set for reports is also written to the log.
        Timber.i("%s = %s", key, value)
    }

    /** Records an app event (app opened, test terminated, ...) with the session's report keys. */
    @JvmStatic
    fun logEvent(name: String, value: String?) = putString(name, value)

    /** Failed API calls are recorded and uploaded only while tracking is on and a network is up. */
    @JvmStatic
    fun isAppTrackingEnabled(context: Context): Boolean = GlobalFlags.enabled && isNetworkAvailable(context)

    /**
     * Forwards to kotlin.lazy with the thread-safety mode passed explicitly, so Java callers can
     * pick it.
     */
    @JvmStatic
    fun <T> lazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> = kotlin.lazy(mode, initializer)

    /** The view's centre, in its parent's coordinates. */
    @JvmStatic
    fun getCenterX(view: View): Float = view.x + view.width / 2f

    /**
     * The view's y plus half its height, in float. For example, y 100 and height 50 give 125.
     */
    @JvmStatic
    fun getCenterY(view: View): Float = view.y + view.height / 2f

    /** Tints a button's background, e.g. to show it enabled or greyed out. */
    @JvmStatic
    fun setBackgroundTint(view: View, color: Int) = view.setBackgroundTint(color)
}
