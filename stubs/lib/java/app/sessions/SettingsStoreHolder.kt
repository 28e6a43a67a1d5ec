// Stands in for firebase-sessions' settings cache (firebase-sessions is not served here): the settings
// DataStore and the preferences last read from it.
package app.sessions

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

internal class SettingsStoreHolder(val dataStore: DataStore<Preferences>) {
    @Volatile
    var current: Preferences = emptyPreferences()
        private set

    fun update(preferences: Preferences) {
        current = preferences
    }
}
