package app.crashlytics;

import android.util.Log;

/**
 * Logging helpers tagged FirebaseCrashlytics.
 */
public final class CrashlyticsLogger {
    public static final CrashlyticsLogger INSTANCE = new CrashlyticsLogger();

    public final boolean isLoggable(int level) {
        // Levels below 4 (verbose, debug) obey the tag's log level; info and above are always
        // allowed.
        if (4 > level) {
            return Log.isLoggable("FirebaseCrashlytics", level);
        }
        return true;
    }

    public final void logDebug(String message) {
        if (isLoggable(3)) {
            Log.d("FirebaseCrashlytics", message, null);
        }
    }

    public final void logVerbose(String message) {
        if (isLoggable(2)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
    }

    public final void logWarning(String message, Exception exc) {
        if (isLoggable(5)) {
            Log.w("FirebaseCrashlytics", message, exc);
        }
    }
}
