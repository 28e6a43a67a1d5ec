/*
 * Attaches a first question record to the current attempt inside the stored parent test, then
 * saves the parent. The parent is loaded by AppUtils.parentTestId and its abort flag is set from
 * aborted. The attempt must already exist, as added by createTest.
 */
package app.testdata

import app.auth.TestRepository
import app.common.AppUtils
import com.alratia.xpresso.data.entity.QuestionEntity
import com.alratia.xpresso.data.entity.ShapeExecutionEntity
import com.alratia.xpresso.data.entity.TestEntity

suspend fun addQuestion(
    testRepository: TestRepository,
    aborted: Boolean,
    testScore: String,
    testTime: String,
    outSideClickTime: Long?,
    outSideTotalClick: Long?,
    testData: HashMap<String, Int>,
    shapeExecution: ArrayList<ShapeExecutionEntity>
) {

    val parentTestEntity = testRepository.getParentTest(AppUtils.parentTestId)
    parentTestEntity?.isAbort = aborted

    // The first test whose id matches the current one
    val testEntity: TestEntity? = parentTestEntity?.testEntity?.firstOrNull {
        // The current test is the one whose testId equals AppUtils.tryIndex, the same
        // value createTest stores as the id.
        it?.testId == AppUtils.tryIndex
    }

    if (testEntity != null) {
        // Only an attempt without questions gets one. Later calls keep the existing questions,
        // though the parent is still saved with the new abort flag.
        if (testEntity!!.questions == null) {
            val questionEntity = QuestionEntity(
                questionId = 1,
                testScore = testScore,
                testTime = testTime,
                outSideClickTime = outSideClickTime,
                outSideTotalClick = outSideTotalClick,
                testData = testData,
                shapeExecution = shapeExecution
            )

            val questionEntities = ArrayList<QuestionEntity>()
            questionEntities.add(questionEntity)
            testEntity!!.questions = questionEntities
        }

        // Nothing is written when no matching attempt is found.
        parentTestEntity?.let { testRepository.updateParentTest(it) }
    }
}
