/*
 * Runs a suspend block on preferences, then marks the returned MutablePreferences frozen.
 */
package app.preferences

internal suspend fun Preferences.editCommit(
    block: suspend (Preferences) -> Preferences
): Preferences = block(this).apply {
    (this as MutablePreferences).frozen.set(true)
}
