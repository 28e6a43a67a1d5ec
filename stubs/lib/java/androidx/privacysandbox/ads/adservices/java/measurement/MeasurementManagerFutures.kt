// Stands in for androidx.privacysandbox.ads:ads-adservices' Java-futures measurement manager and the
// measurement manager it calls, done over the platform's own
// android.adservices.measurement.MeasurementManager. The library's calls are suspend functions,
// which the *Lambda.kt copies of this package in src/main/java can't call with their own
// continuation as they do here; only what those lambdas call.
package androidx.privacysandbox.ads.adservices.java.measurement

import android.adservices.measurement.MeasurementManager
import android.net.Uri
import android.view.InputEvent
import androidx.core.os.asOutcomeReceiver
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.suspendCancellableCoroutine

/** Holds the measurement manager whose suspend calls the lambdas run. */
class MeasurementManagerFutures(val delegate: MeasurementDelegate)

/**
 * The measurement calls, each taking the caller's continuation and returning its result or
 * COROUTINE_SUSPENDED, as compiled suspend functions do.
 */
class MeasurementDelegate(private val manager: MeasurementManager) {
    /** The measurement API status (MeasurementManager.MEASUREMENT_API_STATE_*). */
    fun getMeasurementApiStatus(continuation: Continuation<Any?>): Any? {
        val block: suspend () -> Any? = {
            suspendCancellableCoroutine<Int> { manager.getMeasurementApiStatus(Runnable::run, it.asOutcomeReceiver<Int, Exception>()) }
        }
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }

    /** Registers a trigger at uri. */
    fun registerTrigger(uri: Uri, continuation: Continuation<Any?>): Any? {
        val block: suspend () -> Any? = {
            suspendCancellableCoroutine<Any> { manager.registerTrigger(uri, Runnable::run, it.asOutcomeReceiver<Any, Exception>()) }
        }
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }

    /** Registers a source at uri; event is the click that led there, or null for a view. */
    fun registerSource(uri: Uri, event: InputEvent?, continuation: Continuation<Any?>): Any? {
        val block: suspend () -> Any? = {
            suspendCancellableCoroutine<Any> { manager.registerSource(uri, event, Runnable::run, it.asOutcomeReceiver<Any, Exception>()) }
        }
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }
}
