/*
 * Wraps the suspending registerSource call of futures.delegate in a two-state machine and passes
 * it the stored uri and input event. Control either finishes in one pass, when the delegate
 * returns at once, or returns the suspended marker and completes on a second pass. In both cases
 * the lambda ends with Unit.
 */
package androidx.privacysandbox.ads.adservices.java.measurement

import android.net.Uri
import android.view.InputEvent
import app.coroutines.SuspendLambda
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend body that registers a source: passes a URI and its input event to the futures' measurement manager.
 */
class RegisterSourceLambda(val futures: MeasurementManagerFutures, val uri: Uri, val event: InputEvent, continuation: Continuation<Any?>) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    /**
     * Tracks progress: 0 means registration has not started and 1 means it is under way. Other
     * values are rejected.
     */
    @JvmField
    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Copies the captured uri and event into the new instance, which uses completion as its
        // continuation.
        return RegisterSourceLambda(futures, uri, event, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as RegisterSourceLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutine_suspended = COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // Any result from registerSource is discarded. Only a failure is surfaced, through
            // getOrThrow.
            result.getOrThrow()
        } else {
            result.getOrThrow()
            val delegate = futures.delegate
            label = 1
            // The suspended marker passes control back to the caller, and the delegate later
            // resumes this object with label already at 1.
            if (delegate.registerSource(uri, event, this) == coroutine_suspended) {
                return coroutine_suspended
            }
        }
        return Unit
    }
}
