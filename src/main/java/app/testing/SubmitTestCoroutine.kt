package app.testing

import app.common.AppUtils
import logging.Logger

/**
 * Coroutine handler for submitting completed test results.
 *
 * Builds the request for the test and, when one is returned, submits it.
 *
 * @property viewModel ViewModel instance for test operations
 * @property testId Test identifier to submit
 * @see SaveTestCoroutine for intermediate saves
 */

internal class SubmitTestCoroutine(
    private val viewModel: ShapeOrderRecallViewModel,
    private val testId: Int
) {

    /**
     * Uses the same request builder as SaveTestCoroutine, so saving and submitting send the same
     * payload.
     */
    suspend operator fun invoke() {
        val testRaw = viewModel.testRepository.buildTestSaveRequest(testId)
        AppUtils.gson.toJson(testRaw)
        Logger.instance.e()
        // Nothing is submitted when no request is returned.
        testRaw?.let { testSaveRequest ->
            viewModel.submitTest(testSaveRequest)
        }
    }
}
