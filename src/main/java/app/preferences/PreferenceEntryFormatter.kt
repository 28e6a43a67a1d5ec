/*
 * Formats one preferences entry as an indented "name = value" line, using the key's name.
 */
package app.preferences

import androidx.datastore.preferences.core.Preferences

object PreferenceEntryFormatter : (Map.Entry<Preferences.Key<*>, Any>) -> String {
    override fun invoke(entry: Map.Entry<Preferences.Key<*>, Any>): String =
        "  ${entry.key.name} = ${entry.value}"
}
