/*
 * Runs one call to the measurement manager's getMeasurementApiStatus as a resumable state machine.
 * The first pass reads futures.delegate and starts the call. If the call suspends, a later resume
 * hands its value back through the result parameter, and that value becomes the lambda's return
 * value.
 */
package androidx.privacysandbox.ads.adservices.java.measurement

import app.coroutines.SuspendLambda
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend body that asks the futures' measurement manager for the measurement API status and returns it.
 */
class GetMeasurementApiStatusLambda(val futures: MeasurementManagerFutures, continuation: Continuation<Any?>) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    /**
     * Resume point. It is 0 before the first pass and 1 once the delegate call has started. Any
     * other value makes invokeSuspend throw.
     */
    @JvmField
    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return GetMeasurementApiStatusLambda(futures, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        // The work runs on a fresh copy made by create, so each invocation starts with its own
        // label at 0.
        return (create(p1, p2) as GetMeasurementApiStatusLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutine_suspended = COROUTINE_SUSPENDED
        val value: Any?
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // On resume, the status from the delegate arrives here, and getOrThrow rethrows it if
            // the call failed.
            value = result.getOrThrow()
        } else {
            result.getOrThrow()
            val delegate = futures.delegate
            // Set before the call so that, if the call suspends and later resumes this object, the
            // next pass takes the resume branch instead of calling again.
            label = 1
            val any = delegate.getMeasurementApiStatus(this)
            if (any == coroutine_suspended) {
                return coroutine_suspended
            }
            value = any
        }
        return value
    }
}
