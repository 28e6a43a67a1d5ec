/*
 * Builds the save request for testId and, when the repository returns one, passes it to
 * viewModel.saveTest.
 */
package app.numberorder

import app.common.AppUtils
import logging.Logger

class SaveTestRequestCoroutine(val viewModel: NumberOrderViewModel, val testId: Int) {

    suspend fun execute() {
        viewModel.testRepository.buildTestSaveRequest(testId).also {
            AppUtils.gson.toJson(it)
            Logger.e()
            it?.let { request ->
                viewModel.saveTest(request)
            }
        }
    }
}
