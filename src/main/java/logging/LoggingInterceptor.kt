/*
 * Each call logs at most two entries, one before chain.proceed and one after it. The headers are
 * added before either entry, so the log and the server both see them.
 */
package logging

import android.util.Log
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

/**
 * Adds the config's headers to every request and, when debug is set, logs each request and its
 * response under the config's tags, as much as the config's level asks for.
 */
class LoggingInterceptor : Interceptor {
    var config: ApiLogConfig = ApiLogConfig()
    /**
     * This field alone switches logging on, and it is false by default; with it off, the headers
     * are still added.
     */
    var debug: Boolean = false

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        // header() replaces any value with the same name, so a config header overrides the
        // request's own header.
        config.headers.build().forEach { (name, value) -> builder.header(name, value) }
        val request = builder.build()
        if (!debug || config.level <= 0) return chain.proceed(request)

        val requestLog = StringBuilder("--> ${request.method} ${request.url}")
        if (config.level >= 2) requestLog.append('\n').append(request.headers)
        if (config.level >= 3) request.body?.let { body ->
            val buffer = Buffer()
            body.writeTo(buffer)
            requestLog.append('\n').append(buffer.readUtf8())
        }
        Log.println(config.type, config.requestTag, requestLog.toString())

        val start = System.nanoTime()
        val response = chain.proceed(request)
        // Times only chain.proceed, which covers the rest of the chain and the network round trip.
        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start)
        val responseLog = StringBuilder("<-- ${response.code} ${response.message} ${request.url} (${tookMs}ms)")
        if (config.level >= 2) responseLog.append('\n').append(response.headers)
        // peekBody copies the body without consuming it, so the caller can still read the
        // response; Long.MAX_VALUE buffers the whole body.
        if (config.level >= 3) responseLog.append('\n').append(response.peekBody(Long.MAX_VALUE).string())
        Log.println(config.type, config.responseTag, responseLog.toString())
        return response
    }
}
