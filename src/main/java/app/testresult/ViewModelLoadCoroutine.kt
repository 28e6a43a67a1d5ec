package app.testresult

import app.coroutines.SuspendLambda
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend body that clears the history tests through the view model's repository.
 */
class ViewModelLoadCoroutine(
    val holder: TestResultViewModel,
    continuation: Continuation<Any?>
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    @JvmField
    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ViewModelLoadCoroutine(holder, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as ViewModelLoadCoroutine).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutine_suspended = COROUTINE_SUSPENDED
        // Label 0 is the first run. Label 1 is the resume after clearHistoryTests suspended, and
        // its result is only checked for failure.
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            result.getOrThrow()
        } else {
            result.getOrThrow()
            val repository = holder.repository
            // Set before the call so that a resume after suspension takes the label 1 branch.
            label = 1
            val any = repository.clearHistoryTests(this)
            if (any == coroutine_suspended) {
                return coroutine_suspended
            }
        }
        return Unit
    }
}
