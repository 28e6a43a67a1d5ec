package app.testing

import app.testing.ShapeOrderRecallViewModel as AppUpdateManager
import app.common.AppUtils
import com.alratia.xpresso.data.entity.QuestionEntity
import com.alratia.xpresso.data.entity.ShapeExecutionEntity
import logging.Logger as LoggerHolder

/**
 * Coroutine handler for adding a question to a test.
 *
 * Appends a new question to the matching test of the parent test and stores it again.
 * Updates the question list and increments the pending request count.
 *
 * @property appUpdateManager ViewModel instance for test operations
 * @property abort Abort flag set on the parent test
 * @property questionText The question text
 * @property questionImage The question image
 * @property timeLimit Time limit for this question
 * @property score Score for this question
 * @property options Map of answer options
 * @property answers Given answers
 */
internal class AddQuestionCoroutine(
    private val appUpdateManager: AppUpdateManager,
    private val abort: Boolean,
    private val questionText: String,
    private val questionImage: String,
    private val timeLimit: Long?,
    private val score: Long?,
    private val options:HashMap<String,Int>,
    private val answers:ArrayList<ShapeExecutionEntity>
    ) {

    suspend operator fun invoke() {
        // The parent test is looked up by AppUtils.parentTestId, and the abort flag is set on it
        // before the matching test is searched for.
        val raw = appUpdateManager.testRepository.getParentTest(AppUtils.parentTestId)
       raw?.isAbort=abort
        // The target test is chosen by comparing testId with AppUtils.tryIndex, so the
        // counter also selects which test receives the question.
        val test = raw?.testEntity?.firstOrNull { it?.testId == AppUtils.tryIndex }
        // With no parent or no matching test, nothing is stored and the counter stays unchanged.
        if (test != null && raw!=null) {
            val question = QuestionEntity(3, questionText, questionImage, timeLimit, score,options,answers)
            // A null question list is replaced by a new one-element list; otherwise the question
            // is appended.
            if (test.questions == null) {
                test.questions = arrayListOf(question)
            } else {
                test.questions?.add(question)
                test.questions?.size
                LoggerHolder.instance.e()
            }
            appUpdateManager. testRepository.updateParentTest(raw)
            // Incremented only after storing, so the next call targets the test whose id is one
            // higher, e.g. 4 after 3.
            AppUtils.tryIndex++
        }


    }

}
