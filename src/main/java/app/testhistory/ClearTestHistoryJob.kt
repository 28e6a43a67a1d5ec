package app.testhistory

import history.TestHistoryScreenViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope


// Clears the locally stored test history
suspend fun TestHistoryScreenViewModel.clearTestHistory() {
    // Only the local store is cleared; nothing is fetched here.
    repository.clearHistoryTests()
}

/** Coroutine body that runs clearTestHistory. */
class ClearTestHistoryJob(private val viewModel: TestHistoryScreenViewModel, completion: Continuation<Any?>?) :
    suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used. The body only clears the local history through the extension above.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.clearTestHistory()
    }
}
