package app.testing

import app.testing.ShapeOrderRecallViewModel as AppUpdateManager
import com.alratia.xpresso.data.entity.TestHistoryEntity
import logging.Logger as LoggerHolder

/**
 * Coroutine handler for storing test history.
 *
 * Clears old history and inserts new test history entry.
 *
 * @property appUpdateManager ViewModel instance for history operations
 * @property history TestHistoryEntity containing test result details
 * @see TestHistoryEntity for data structure
 */

internal class TestHistoryCoroutine(
    private val appUpdateManager: AppUpdateManager,
    private val history: TestHistoryEntity
) {

    suspend operator fun invoke() {
        // Clearing first means only the newly inserted entry remains in history.
        appUpdateManager. testRepository.clearHistoryTests()
        // A null history is passed through unchanged after the clear.
        appUpdateManager. testRepository.insertHistoryTest(history)
        LoggerHolder.instance.e()

    }
}
