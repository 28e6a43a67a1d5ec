/*
 * Recovers a settings store whose file cannot be read. It finds the current process name, logs a
 * warning that carries the exception, and returns empty preferences for the store to use in place
 * of the damaged data.
 */
package app.sessions

import android.app.Application
import android.os.Build
import android.os.Process
import android.util.Log
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import com.google.android.gms.common.util.ProcessUtils

// Logs the corrupted settings store and replaces it with empty preferences.
internal object SessionsSettingsCorruptionHandler : (CorruptionException) -> Preferences {

    override fun invoke(ex: CorruptionException): Preferences {
        // API 33 and later ask Process directly. Earlier versions try Application, then the Play
        // services helper, and fall back to an empty string.
        val processName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Process.myProcessName()
        } else {
            Application.getProcessName() ?: ProcessUtils.getMyProcessName().orEmpty()
        }

        Log.w("SessionsSettings", "CorruptionException in settings DataStore in $processName.", ex)

        return emptyPreferences()
    }
}
