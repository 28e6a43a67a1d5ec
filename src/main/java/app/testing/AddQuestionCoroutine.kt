package app.testing

import app.common.AppUtils
import com.alratia.xpresso.data.entity.QuestionEntity
import com.alratia.xpresso.data.entity.ShapeExecutionEntity
import logging.Logger

/**
 * Coroutine handler for adding a question to a test.
 *
 * Appends a new question to the matching test of the parent test and stores it again.
 * Updates the question list and increments the pending request count.
 *
 * @property viewModel ViewModel instance for test operations
 * @property abort Abort flag set on the parent test
 * @property testScore Score of this round
 * @property testTime Time taken for this round
 * @property outSideClickTime Total duration of the taps
 * @property outSideTotalClick Number of taps
 * @property testData The answer placed in each slot
 * @property shapeExecution Clicks and drags recorded per shape
 */
internal class AddQuestionCoroutine(
    private val viewModel: ShapeOrderRecallViewModel,
    private val abort: Boolean,
    private val testScore: String,
    private val testTime: String,
    private val outSideClickTime: Long?,
    private val outSideTotalClick: Long?,
    private val testData:HashMap<String,Int>,
    private val shapeExecution:ArrayList<ShapeExecutionEntity>
    ) {

    suspend operator fun invoke() {
        // The parent test is looked up by AppUtils.parentTestId, and the abort flag is set on it
        // before the matching test is searched for.
        val parentTest = viewModel.testRepository.getParentTest(AppUtils.parentTestId)
       parentTest?.isAbort=abort
        // The target test is chosen by comparing testId with AppUtils.tryIndex, so the
        // counter also selects which test receives the question.
        val test = parentTest?.testEntity?.firstOrNull { it?.testId == AppUtils.tryIndex }
        // With no parent or no matching test, nothing is stored and the counter stays unchanged.
        if (test != null && parentTest!=null) {
            val question = QuestionEntity(3, testScore, testTime, outSideClickTime, outSideTotalClick,testData,shapeExecution)
            // A null question list is replaced by a new one-element list; otherwise the question
            // is appended.
            if (test.questions == null) {
                test.questions = arrayListOf(question)
            } else {
                test.questions?.add(question)
                test.questions?.size
                Logger.instance.e()
            }
            viewModel.testRepository.updateParentTest(parentTest)
            // Incremented only after storing, so the next call targets the test whose id is one
            // higher, e.g. 4 after 3.
            AppUtils.tryIndex++
        }


    }

}
