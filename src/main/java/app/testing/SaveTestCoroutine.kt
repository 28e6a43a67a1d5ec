package app.testing

import app.common.AppUtils
import logging.Logger

/**
 * Coroutine handler for saving test progress.
 *
 * Builds the save request for the test and, when one is returned, triggers the save operation.
 *
 * @property viewModel ViewModel instance for test operations
 * @property testId Test identifier to save
 * @see SubmitTestCoroutine
 */

internal class SaveTestCoroutine(
    private val viewModel: ShapeOrderRecallViewModel,
    private val testId: Int
) {

    /**
     * The request is built from stored data for testId each call, so a save reflects whatever the
     * repository holds at that moment.
     */
    suspend operator fun invoke() {
        val testRaw = viewModel.testRepository.buildTestSaveRequest(testId)
        AppUtils.gson.toJson(testRaw)
        Logger.instance.e()
        // A null request means nothing is saved; no error is raised.
        testRaw?.let { testSaveRequest->
            viewModel.saveTest(testSaveRequest)
        }
    }
}
