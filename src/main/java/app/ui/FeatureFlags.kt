package app.ui

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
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
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic
    fun isOnline(activity: Activity?): Boolean = activity != null && isNetworkAvailable(activity)

    @JvmStatic
    fun putString(key: String, value: String?) {
        reportKeys[key] = value.toString()
        Timber.i("%s = %s", key, value)
    }

    @JvmStatic
    fun put(key: String, value: String?) = putString(key, value)

    @JvmStatic
    fun <T> createLazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> = lazy(mode, initializer)
}
