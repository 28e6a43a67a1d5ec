@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.preferences

typealias Preferences = androidx.datastore.preferences.core.Preferences
typealias MutablePreferences = androidx.datastore.preferences.core.MutablePreferences

/** The frozen flag of MutablePreferences: once set, the preferences refuse further changes. */
internal class FrozenFlag(private val preferences: MutablePreferences) {
    fun set(frozen: Boolean) {
        // The library's flag can only be raised, never cleared.
        check(frozen) { "MutablePreferences can't be unfrozen" }
        // freeze is internal to the DataStore library; the file's INVISIBLE_MEMBER suppression
        // lets it be called here.
        preferences.freeze()
    }
}

/**
 * Each access builds a new wrapper that holds no state of its own.
 */
internal val MutablePreferences.frozen: FrozenFlag get() = FrozenFlag(this)
