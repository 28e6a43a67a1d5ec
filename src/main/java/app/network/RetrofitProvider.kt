/*
 * Builds the network stack on demand: a JSON parser, a logging interceptor, a disk cache, an
 * OkHttp client with three interceptors and 60-second timeouts, and a Retrofit instance that
 * yields an ApiService implementation. The class is a zero-argument function object reached
 * through INSTANCE, and each invoke builds all of this anew.
 */
package app.network

import com.google.gson.internal.Excluder
import java.io.File
import java.util.concurrent.TimeUnit
import json.JsonParser
import com.google.gson.FieldNamingPolicy
import kotlin.jvm.internal.Lambda
import logging.ApiLogConfig
import logging.LoggingInterceptor
import okhttp3.Cache
import okhttp3.Headers
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class RetrofitProvider(arity: Int) : Lambda<Any?>(arity), () -> Any? {
    override fun invoke(): Any? {
        val defaultConfig = Excluder.DEFAULT
        val defaultRules = FieldNamingPolicy.IDENTITY
        val instanceCreators = HashMap<Any, Any>()
        val instantiators = ArrayList<Any>()
        val listOfInstantiators = ArrayList<Any>()
        // Both source lists start empty, so the combined factory list passed to JsonParser ends up
        // empty.
        val flattenedFactories = ArrayList<Any>(instantiators.size + listOfInstantiators.size + 3)
        flattenedFactories.addAll(instantiators)
        java.util.Collections.reverse(flattenedFactories)
        val copy = ArrayList<Any>(listOfInstantiators)
        java.util.Collections.reverse(copy)
        flattenedFactories.addAll(copy)
        val json = JsonParser(defaultConfig, defaultRules, instanceCreators, true, true, 1, flattenedFactories)
        val builder = Retrofit.Builder();
        val retrofitBuilder = builder
            .baseUrl(apiBaseUrl)
        val builderConfig = ApiLogConfig()
        builderConfig.type = 4
        builderConfig.level = 2
        val headerBuilder = Headers.Builder()
        builderConfig.headers = headerBuilder
        builderConfig.debug = false
        builderConfig.level = 4
        builderConfig.type = 4
        builderConfig.requestTag = "Request"
        builderConfig.responseTag = "Response"
        headerBuilder.set("version", "1.4")
        val loggingInterceptor = LoggingInterceptor()
        loggingInterceptor.config = builderConfig
        loggingInterceptor.debug = builderConfig.debug
        val appContext = com.alratia.xpresso.MocaApplication.instance.appContext()
        val cacheDir = File(appContext.cacheDir, "cache")
        // 50 MiB, or 52,428,800 bytes, in a subfolder of the app's cache directory.
        val cacheSize = (50 * 1024 * 1024).toLong()
        val cache = Cache(cacheDir, cacheSize)
        // Falls back to the alternate interceptor mode when the primary one cannot be created.
        val headerInterceptor = try {
            HeaderInterceptor(0)
        } catch (e: Exception) {
            HeaderInterceptor(1)
        }
        val authInterceptor = headerInterceptor
        // Interceptors run in the order added: headers are applied first, so the logger sees them,
        // and the error interceptor sits nearest the network.
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(authInterceptor)
            .addInterceptor(loggingInterceptor)
            .addInterceptor(ErrorResponseInterceptor())
            .cache(cache)
            .connectTimeout(60L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS)
            .writeTimeout(60L, TimeUnit.SECONDS)
            .build()
        val retrofit = retrofitBuilder
            .client(okHttpClient)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(json))
            .build()
        return retrofit.create(ApiService::class.java)
    }

    companion object {
        @JvmField
        val INSTANCE = RetrofitProvider(0)
    }
}
