package app.testdata

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.LanguageSetVersionRepository
import app.auth.TestRepository
import com.alratia.xpresso.data.entity.ShapeExecutionEntity
import com.alratia.xpresso.data.model.Resource
import com.alratia.xpresso.data.model.localizelangugeresponse.LanguageResponse
import com.alratia.xpresso.data.model.questionset.Questions
import com.alratia.xpresso.data.model.testsaverequest.TestSaveRequest
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shape-order task: its question, the record of each round in the current parent test and the
 * saving of the test (POST Test/Save), through the coroutine bodies of this package.
 */
class ShapeOrderViewModel : ViewModel() {

    val testRepository = TestRepository()

    /**
     * Read once at construction; labels and dialogStrings return this same object.
     */
    @JvmField
    val strings: LanguageResponse = LanguageSetVersionRepository.getCachedLanguageResponse() ?: LanguageResponse()
    val labels: LanguageResponse get() = strings
    val dialogStrings: LanguageResponse get() = strings

    val questions = MutableLiveData<Questions?>()

    /** The Resource of the save call. */
    val responseLiveData = MutableLiveData<Resource<out Any?>>()

    fun loadQuestions(questionId: Int) {
        // Posts null when no question has this id.
        viewModelScope.launch { findQuestion(questions, questionId) }
    }

    /** Records the round in the current test; timesUp marks an aborted test. */
    fun addQuestion(
        timesUp: Boolean,
        testScore: String,
        testTime: String,
        outSideClickTime: Long?,
        outSideTotalClick: Long?,
        testData: Map<String, Any>,
        shapeExecution: List<ShapeExecutionEntity>
    ) {
        viewModelScope.launch {
            addQuestion(
                testRepository, timesUp, testScore, testTime, outSideClickTime, outSideTotalClick,
                HashMap(testData.mapValues { it.value as Int }), ArrayList(shapeExecution)
            )
        }
    }

    /**
     * Sets LiveData directly, so it must run on the main thread.
     */
    suspend fun submitTest(request: TestSaveRequest) {
        // Only posts the resource; no event is raised here, whatever the answer.
        responseLiveData.value = testRepository.saveTest(request)
    }
}

/** Coroutine body that starts a new test in the current parent test. */
class CreateTestContinuation(private val viewModel: ShapeOrderViewModel, completion: Continuation<Any?>?) :
    suspend (CoroutineScope) -> Unit {
    /**
     * createTest uses AppUtils.tryIndex as the new test's id, which addQuestion later matches.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        createTest(viewModel.testRepository)
    }
}

/** Coroutine body that sends the parent test with the given id. */
class SaveTestContinuation(private val viewModel: ShapeOrderViewModel, private val testId: Int, completion: Continuation<Any?>?) :
    suspend (CoroutineScope) -> Unit {
    /**
     * A request that cannot be built is dropped inside saveTestRequest.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        saveTestRequest(viewModel, testId)
    }
}
