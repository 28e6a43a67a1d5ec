/*
 * Builds the save request for a test id and submits it only when the repository returns one.
 */
package aboutyou.actions

import aboutyou.AboutYouViewModel
import app.common.AppUtils
import logging.Logger

suspend fun AboutYouViewModel.buildAndSaveTest(testId: Int) {
  val request = repository.buildTestSaveRequest(testId)
  AppUtils.gson.toJson(request)
  Logger.e()
  if (request != null) {
    saveTestRequest(request)
  }
}
