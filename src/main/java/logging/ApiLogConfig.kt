package logging

import okhttp3.Headers

/**
 * Settings of LoggingInterceptor: the android.util.Log priority of its lines (type), how much it
 * logs (level: 0 nothing, 1 the request and status lines, 2 also headers, 3 and up also bodies),
 * the headers added to every request, whether it logs at all (debug) and the two log tags.
 */
class ApiLogConfig {
    /**
     * The default 4 is Log.INFO; any android.util.Log priority may be set.
     */
    var type: Int = 4
    /**
     * The default 1 logs only the request and status lines.
     */
    var level: Int = 1
    var headers: Headers.Builder = Headers.Builder()
    var debug: Boolean = false
    var requestTag: String = "Request"
    var responseTag: String = "Response"
}
