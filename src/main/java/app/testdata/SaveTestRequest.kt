/*
 * Builds the save request for a test id, logs it as JSON, and submits it only if one was built.
 */
package app.testdata

import app.common.AppUtils
import logging.Logger
import com.alratia.xpresso.data.model.testsaverequest.TestSaveRequest

suspend fun saveTestRequest(viewModel: ShapeOrderViewModel, testId: Int) {
    val testRequest: TestSaveRequest? = viewModel.testRepository.buildTestSaveRequest(testId)
    Logger.e(AppUtils.gson.toJson(testRequest))
    testRequest?.let { viewModel.submitTest(it) }
}
