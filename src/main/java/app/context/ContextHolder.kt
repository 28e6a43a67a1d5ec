package app.context

import android.content.Context
import com.alratia.xpresso.MocaApplication

// Reads the application context; fails until the application has set it
class ContextHolder {
    /**
     * Delegated read; no value is cached here.
     */
    val context: Context by MocaApplication.contextDelegate
}
