/*
 * Copies the preferences into a new, unfrozen MutablePreferences, applies the transform to that
 * copy and returns it, leaving the receiver unchanged. The suppression allows the library's
 * internal constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.preferences

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

internal suspend inline fun Preferences.transformPreferences(
    transform: suspend MutablePreferences.() -> Unit
): MutablePreferences =
    MutablePreferences(asMap().toMutableMap(), false).apply { transform() }
