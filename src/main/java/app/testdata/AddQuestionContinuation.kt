package app.testdata

import app.auth.TestRepository
import app.common.AppUtils
import com.alratia.xpresso.data.entity.QuestionEntity
import com.alratia.xpresso.data.entity.ShapeExecutionEntity
import com.alratia.xpresso.data.entity.TestEntity

/**
 * Adds a first question to the current test only when that test has no questions yet; a test that
 * already has questions is left unchanged, but the parent is still saved.
 */
suspend fun addQuestion(
    questionRepo: TestRepository,
    isAborted: Boolean,
    question: String,
    questionNotes: String,
    categoryId: Long?,
    subcategoryId: Long?,
    attributes: HashMap<String, Int>,
    options: ArrayList<ShapeExecutionEntity>
) {

    val parentTestEntity = questionRepo.getParentTest(AppUtils.parentTestId)
    parentTestEntity?.isAbort = isAborted

    // The first test whose id matches the current one
    val testEntity: TestEntity? = parentTestEntity?.testEntity?.firstOrNull {
        // The current test is the one whose testId equals AppUtils.tryIndex, the same
        // value createTest stores as the id.
        it?.testId == AppUtils.tryIndex
    }

    if (testEntity != null) {
        if (testEntity!!.questions == null) {
            val questionEntity = QuestionEntity(
                questionId = 1,
                testScore = question,
                testTime = questionNotes,
                outSideClickTime = categoryId,
                outSideTotalClick = subcategoryId,
                testData = attributes,
                shapeExecution = options
            )

            val questionEntities = ArrayList<QuestionEntity>()
            questionEntities.add(questionEntity)
            testEntity!!.questions = questionEntities
        }

        // Persists the abort flag even when no question was added.
        parentTestEntity?.let { questionRepo.updateParentTest(it) }
    }
}
