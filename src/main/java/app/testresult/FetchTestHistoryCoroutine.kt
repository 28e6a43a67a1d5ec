/*
 * Fetches test history for a request through the view model's repository and publishes the result
 * to the view model's live data. The first pass stores viewModel.liveData in a field and starts
 * fetchTestHistory. The value is written either in that same pass, when nothing suspends, or in
 * the resumed pass. The lambda then completes with Unit.
 */
package app.testresult

import androidx.lifecycle.MutableLiveData
import app.coroutines.SuspendLambda
import com.alratia.xpresso.data.model.testhistoryrequest.TestHistoryRequest
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

class FetchTestHistoryCoroutine(
    val viewModel: TestResultViewModel,
    val request: TestHistoryRequest,
    completion: Continuation<Any?>
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    // kept across the suspension so the fetched value goes to the same live data
    lateinit var apiResponseLive: MutableLiveData<Any?>

    /**
     * 0 before the fetch and 1 once it has been started. A resume with any other value throws.
     */
    @JvmField
    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return FetchTestHistoryCoroutine(viewModel, request, completion as Continuation<Any?>)
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? {
        return (create(scope, completion) as FetchTestHistoryCoroutine).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutine_suspended = COROUTINE_SUSPENDED
        val value: Any?
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // A failed fetch is rethrown here, before the assignment below, so the live data keeps
            // its previous value.
            value = result.getOrThrow()
        } else {
            result.getOrThrow()
            // Must come before the fetch, because the resumed branch never reads viewModel and
            // relies on this field alone.
            apiResponseLive = viewModel.liveData
            val repository = viewModel.repository
            label = 1
            val any = repository.fetchTestHistory(request, this)
            if (any == coroutine_suspended) {
                return coroutine_suspended
            }
            value = any
        }
        // Both branches reach this assignment with the fetched value. MutableLiveData requires
        // setValue to run on the main thread and throws otherwise.
        apiResponseLive.value = value
        return Unit
    }
}
