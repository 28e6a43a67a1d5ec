/*
 * Records one answered question in the stored parent test and saves it again. execute loads the
 * parent test by AppUtils.parentTestId and copies the abort flag onto it. It then looks for the
 * current test inside it and adds a QuestionEntity built from the constructor values to that
 * test's question list. Finally it writes the whole parent test back through the same repository.
 */
package app.numberorder

import app.common.AppUtils
import com.alratia.xpresso.data.entity.QuestionEntity
import com.alratia.xpresso.data.entity.ShapeExecutionEntity
import java.util.ArrayList
import java.util.HashMap
import logging.Logger

class AddQuestionCoroutine(
    val viewModel: NumberOrderViewModel,
    val abort: Boolean,
    val testScore: String,
    val testTime: String,
    val outSideClickTime: Long?,
    val outSideTotalClick: Long?,
    val testData: HashMap<String, Int>,
    val shapeExecution: ArrayList<ShapeExecutionEntity>?
) {

    suspend fun execute() {
        // A null parent test skips everything. The parentTest label lets the inner apply, where
        // this is the current test, still save the outer object.
        viewModel.testRepository.getParentTest(AppUtils.parentTestId)?.apply parentTest@{


            // The flag is set even when no current test matches, but then it is never stored,
            // because the update runs only inside the inner block.
            isAbort = this@AddQuestionCoroutine.abort
            // The current test is the one whose testId equals AppUtils.tryIndex.
            testEntity?.firstOrNull { it?.testId == AppUtils.tryIndex }?.apply {

                // Both branches build the same entity. A null list becomes a one-element list, and
                // an existing list is appended to, so calling this twice for one test leaves two
                // entries.
                if (questions == null) {
                    QuestionEntity(
                        2,
                        this@AddQuestionCoroutine.testScore,
                        this@AddQuestionCoroutine.testTime,
                        this@AddQuestionCoroutine.outSideClickTime,
                        this@AddQuestionCoroutine.outSideTotalClick,
                        this@AddQuestionCoroutine.testData,
                        this@AddQuestionCoroutine.shapeExecution
                    ).let {
                        questions = arrayListOf(it)
                    }

                } else {
                    QuestionEntity(
                        2,
                        this@AddQuestionCoroutine.testScore,
                        this@AddQuestionCoroutine.testTime,
                        this@AddQuestionCoroutine.outSideClickTime,
                        this@AddQuestionCoroutine.outSideTotalClick,
                        this@AddQuestionCoroutine.testData,
                        this@AddQuestionCoroutine.shapeExecution
                    ).let {

                        questions?.add(it)
                        questions?.size.let {
                            Logger.e()
                        }
                    }
                }

                // Saved only when the current test was found in the parent test
                viewModel.testRepository.updateParentTest(this@parentTest)
            }

        }
    }

}
