package com.alratia.xpresso

import android.app.Application
import android.content.Context
import app.context.ContextHolder
import kotlin.properties.ReadOnlyProperty

/**
 * The application: keeps the running instance so that repositories, the database and the network
 * layer can reach the application context without being handed one.
 */
class MocaApplication : Application() {

    /**
     * Set in the constructor, before onCreate, so code run during application startup can already
     * reach the instance.
     */
    init {
        instance = this
    }

    fun appContext(): Context = applicationContext

    companion object {
        /**
         * Reading this before the application object exists throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: MocaApplication
            private set

        fun instance(): MocaApplication = instance

        val appContext: Context
            get() = instance.applicationContext

        fun appContext(): Context = appContext

        fun applicationContext(): Context = appContext

        val context: Context
            get() = appContext

        /** Reads the application context at each access, for `by` delegation. */
        val contextDelegate: ReadOnlyProperty<Any?, Context> = ReadOnlyProperty { _, _ -> appContext }

        /**
         * Created once, on first access, and shared by all callers after that.
         */
        val contextHolder: ContextHolder by lazy { ContextHolder() }
    }
}
