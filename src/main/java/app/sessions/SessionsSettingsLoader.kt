package app.sessions

import kotlinx.coroutines.flow.first

// Reads the current stored settings once and hands a frozen copy to the holder.
internal class SessionsSettingsLoader(private val store: SettingsStoreHolder) {
    /**
     * Only the first emitted value is read; later store changes reach the holder only when load
     * runs again.
     */
    suspend fun load() {
        val preferences =
            store.dataStore.data.first()
                .toPreferences()

        store.update(preferences)
    }
}
