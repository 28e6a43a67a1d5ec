package app.testing

import com.alratia.xpresso.data.entity.TestHistoryEntity
import logging.Logger

/**
 * Coroutine handler for storing test history.
 *
 * Clears old history and inserts new test history entry.
 *
 * @property viewModel ViewModel instance for history operations
 * @property history TestHistoryEntity containing test result details
 * @see TestHistoryEntity for data structure
 */

internal class TestHistoryCoroutine(
    private val viewModel: ShapeOrderRecallViewModel,
    private val history: TestHistoryEntity
) {

    suspend operator fun invoke() {
        // Clearing first means only the newly inserted entry remains in history.
        viewModel.testRepository.clearHistoryTests()
        // A null history is passed through unchanged after the clear.
        viewModel.testRepository.insertHistoryTest(history)
        Logger.instance.e()

    }
}
