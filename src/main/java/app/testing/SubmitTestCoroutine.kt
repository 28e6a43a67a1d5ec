package app.testing

import app.testing.ShapeOrderRecallViewModel as AppUpdateManager
import app.common.AppUtils
import logging.Logger as LoggerHolder

/**
 * Coroutine handler for submitting completed test results.
 *
 * Builds the request for the test and, when one is returned, submits it.
 *
 * @property appUpdateManager ViewModel instance for test operations
 * @property testId Test identifier to submit
 * @see SaveTestCoroutine for intermediate saves
 */

internal class SubmitTestCoroutine(
    private val appUpdateManager: AppUpdateManager,
    private val testId: Int
) {

    /**
     * Uses the same request builder as SaveTestCoroutine, so saving and submitting send the same
     * payload.
     */
    suspend operator fun invoke() {
        val testRaw = appUpdateManager.testRepository.buildTestSaveRequest(testId)
        AppUtils.gson.toJson(testRaw)
        LoggerHolder.instance.e()
        // Nothing is submitted when no request is returned.
        testRaw?.let { testSaveRequest ->
            appUpdateManager.submitTest(testSaveRequest)
        }
    }
}
