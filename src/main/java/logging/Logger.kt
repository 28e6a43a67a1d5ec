package logging

import android.util.Log
import timber.log.Timber

/**
 * The app's logger over Timber. Most calls lost their arguments when the app was built, so a call
 * without arguments logs nothing. A String first argument followed by others is a format with its
 * arguments; otherwise the arguments are logged joined by spaces.
 */
object Logger {
    /** The same logger, for callers that reach it through a holder. */
    val logger: Logger get() = this
    val instance: Logger get() = this

    @JvmStatic fun e(vararg args: Any?) = write(Log.ERROR, args)
    @JvmStatic fun d(vararg args: Any?) = write(Log.DEBUG, args)
    @JvmStatic fun i(vararg args: Any?) = write(Log.INFO, args)
    @JvmStatic fun v(vararg args: Any?) = write(Log.VERBOSE, args)

    private fun write(priority: Int, args: Array<out Any?>) {
        // A call without arguments logs nothing, not even an empty line.
        if (args.isEmpty()) return
        val first = args[0]
        // A String followed by more arguments is a format; e.g. ("%d ms", 5) logs "5 ms".
        if (first is String && args.size > 1) {
            Timber.log(priority, first, *args.copyOfRange(1, args.size))
        } else {
            // Null arguments print as "null"; e.g. (1, null) logs "1 null".
            Timber.log(priority, args.joinToString(" "))
        }
    }
}
