package app.testing

import app.testing.ShapeOrderRecallViewModel as AppUpdateManager
import app.common.AppUtils
import logging.Logger as LoggerHolder

/**
 * Coroutine handler for saving test progress.
 *
 * Builds the save request for the test and, when one is returned, triggers the save operation.
 *
 * @property appUpdateManager ViewModel instance for test operations
 * @property testId Test identifier to save
 * @see SubmitTestCoroutine
 */

internal class SaveTestCoroutine(
    private val appUpdateManager: AppUpdateManager,
    private val testId: Int
) {

    /**
     * The request is built from stored data for testId each call, so a save reflects whatever the
     * repository holds at that moment.
     */
    suspend operator fun invoke() {
        val testRaw =appUpdateManager. testRepository.buildTestSaveRequest(testId)
        AppUtils.gson.toJson(testRaw)
        LoggerHolder.instance.e()
        // A null request means nothing is saved; no error is raised.
        testRaw?.let { testSaveRequest->
            appUpdateManager.saveTest(testSaveRequest)
        }
    }
}
