/*
 * Clears stored test history through the view model's repository, as a one-step suspend state
 * machine. The first pass starts clearHistoryTests. If that call suspends, the resumed pass only
 * checks for failure. Either way the lambda completes with Unit.
 */
package app.testresult

import app.coroutines.SuspendLambda
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

class ClearHistoryCoroutine(
    val viewModel: TestResultViewModel,
    continuation: Continuation<Any?>
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    /**
     * 0 before clearing starts and 1 after clearHistoryTests has been called. Any other value
     * means a resume arrived before invoke.
     */
    @JvmField
    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ClearHistoryCoroutine(viewModel, completion as Continuation<Any?>)
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? {
        // Always works on a new instance from create, leaving this instance's label untouched.
        return (create(scope, completion) as ClearHistoryCoroutine).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutine_suspended = COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // Resumed after clearHistoryTests suspended. Its value is ignored, and only a failure
            // is rethrown.
            result.getOrThrow()
        } else {
            result.getOrThrow()
            val repository = viewModel.repository
            // Moves to 1 before the call so that a resume skips straight to completion and does
            // not clear again.
            label = 1
            val any = repository.clearHistoryTests(this)
            if (any == coroutine_suspended) {
                return coroutine_suspended
            }
        }
        return Unit
    }
}
