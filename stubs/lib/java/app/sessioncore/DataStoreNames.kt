// Stands in for firebase-sessions (not served here): the names of its DataStore files.
package app.sessioncore

object DataStoreNames {
    const val SETTINGS = "firebase_session_settings"
}
