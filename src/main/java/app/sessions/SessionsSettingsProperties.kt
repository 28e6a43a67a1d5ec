/*
 * Declares a lazily created preferences DataStore on Context, named by DataStoreNames.SETTINGS,
 * whose corruption is routed through the handler.
 */
package app.sessions

import android.content.Context
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.preferencesDataStore
import app.sessioncore.DataStoreNames

internal val Context.settingsStore by preferencesDataStore(
    name = DataStoreNames.SETTINGS,
    corruptionHandler = ReplaceFileCorruptionHandler(SessionsSettingsCorruptionHandler)
)
