package app.preferences

/**
 * Copies the entries into a new unfrozen MutablePreferences, leaving the receiver unchanged.
 */
internal suspend inline fun Preferences.transformPreferences(
    transform: suspend MutablePreferences.() -> Unit
): MutablePreferences =
    MutablePreferences(asMap().toMutableMap(), false).apply { transform() }
