package app.testhistory

import history.TestHistoryScreenViewModel as TestHistoryViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope


// Clears the locally stored test history
suspend fun TestHistoryViewModel.clearTestHistory() {
    // Only the local store is cleared; nothing is fetched here.
    repository.clearHistoryTests()
}

/** Coroutine body that runs clearTestHistory. */
class ClearTestHistoryJob(private val viewModel: TestHistoryViewModel, completion: Continuation<Any?>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.clearTestHistory()
    }
}
