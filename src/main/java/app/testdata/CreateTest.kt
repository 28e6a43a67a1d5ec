/*
 * Appends a new attempt with no questions, stamped with the current UTC time, to the stored parent
 * test. It then logs the parent as JSON and saves it back. When no parent is found, nothing is
 * saved.
 */
package app.testdata

import app.auth.TestRepository
import app.common.AppUtils
import logging.Logger
import com.alratia.xpresso.data.entity.TestEntity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

suspend fun createTest(testRepository: TestRepository) {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
    dateFormat.timeZone = TimeZone.getTimeZone("UTC")
    val startTime = dateFormat.format(Date(System.currentTimeMillis()))

    // The attempt id is AppUtils.tryIndex, which addQuestion later uses to find this attempt.
    val testId: Int = AppUtils.tryIndex
    val test = TestEntity(
        testDate = startTime,
        testId = testId,
        questions = null
    )

    val parentTestEntity = testRepository.getParentTest(AppUtils.parentTestId)
    parentTestEntity?.testEntity?.add(test)

    Logger.e(AppUtils.gson.toJson(parentTestEntity))
    parentTestEntity?.let { testRepository.updateParentTest(it) }
}
