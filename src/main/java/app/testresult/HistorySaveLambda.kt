/*
 * Inserts one test history entity through the view model's repository, using label to tell the
 * first pass from a resume after insertHistoryTest suspends. Either way, the insert's result is
 * taken into value before the lambda finishes with Unit.
 */
package app.testresult

import app.coroutines.SuspendLambda
import com.alratia.xpresso.data.entity.TestHistoryEntity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import logging.LoggerHolder

class HistorySaveLambda(
    val viewModel: TestResultViewModel,
    val entity: TestHistoryEntity,
    continuation: Continuation<Any?>
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    /**
     * 0 before the insert and 1 after insertHistoryTest has been called. Other values are
     * rejected.
     */
    @JvmField
    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The new instance gets the same entity reference and the given completion.
        return HistorySaveLambda(viewModel, entity, completion as Continuation<Any?>)
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? {
        return (create(scope, completion) as HistorySaveLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutine_suspended = COROUTINE_SUSPENDED
        val value: Any?
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // A failed insert is rethrown here, ending the lambda before the code below runs.
            value = result.getOrThrow()
        } else {
            result.getOrThrow()
            val repository = viewModel.repository
            // Set before the insert so that a resume does not store the entity twice.
            label = 1
            val any = repository.insertHistoryTest(entity, this)
            if (any == coroutine_suspended) {
                return coroutine_suspended
            }
            value = any
        }
        (value as Number).toLong()
        LoggerHolder.logger.e(arrayOf<Any?>())
        return Unit
    }
}
