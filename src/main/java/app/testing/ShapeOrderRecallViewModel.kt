package app.testing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.LanguageSetVersionRepository
import app.auth.TestRepository
import com.alratia.xpresso.MocaApplication
import com.alratia.xpresso.data.entity.CurrentAdminEntity
import com.alratia.xpresso.data.entity.ShapeExecutionEntity
import com.alratia.xpresso.data.local.MocaDatabase
import com.alratia.xpresso.data.model.Resource
import com.alratia.xpresso.data.model.localizelangugeresponse.LanguageResponse
import com.alratia.xpresso.data.model.questionset.Questions
import com.alratia.xpresso.data.model.testsaverequest.TestSaveRequest
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shape-recall task (questions 3, 6 and 9): the question, the record of the round, the current
 * admin and the saving of the test (POST Test/Save), through the coroutine bodies of this package.
 */
class ShapeOrderRecallViewModel : ViewModel() {

    val testRepository = TestRepository()

    val labels: LanguageResponse = LanguageSetVersionRepository.getCachedLanguageResponse() ?: LanguageResponse()
    /**
     * This returns the same object as labels under a second name.
     */
    val dialogStrings: LanguageResponse get() = labels

    val questionLiveData = MutableLiveData<Questions?>()
    val question: LiveData<Questions?> get() = questionLiveData
    /**
     * This stays null until the read in init completes, and the read itself may yield null.
     */
    val currentAdmin = MutableLiveData<CurrentAdminEntity?>()

    /** The Resource of the save at the end of the test. */
    val responseLiveData = MutableLiveData<Resource<out Any?>>()

    /** The Resource of the save of an abandoned test. */
    val errorLiveData = MutableLiveData<Resource<out Any?>>()

    init {
        // This runs once on construction, so the admin is read once per view model and never
        // refreshed.
        viewModelScope.launch {
            currentAdmin.value = MocaDatabase(MocaApplication.appContext()).mocaDao.getCurrentAdmin()
        }
    }

    fun selectTest(questionId: Int) {
        // Each call launches a new load. When loads overlap, the one that finishes last sets the
        // question.
        viewModelScope.launch { LoadQuestionCoroutine(this@ShapeOrderRecallViewModel, questionId)() }
    }

    /** Records the round in the current test; aborted marks the test as abandoned. */
    fun submitShapeOrder(
        testData: HashMap<String, Int>,
        testScore: String,
        testTime: String,
        outSideClickTime: Long?,
        outSideTotalClick: Long?,
        shapeExecution: ArrayList<ShapeExecutionEntity>,
        aborted: Boolean
    ) {
        viewModelScope.launch {
            AddQuestionCoroutine(
                this@ShapeOrderRecallViewModel, aborted, testScore, testTime, outSideClickTime, outSideTotalClick, testData, shapeExecution
            )()
        }
    }

    /**
     * This forwards to submitShapeOrder with the same arguments in the same order.
     */
    fun submitResult(
        testData: HashMap<String, Int>,
        testScore: String,
        testTime: String,
        outSideClickTime: Long?,
        outSideTotalClick: Long?,
        shapeExecution: ArrayList<ShapeExecutionEntity>,
        aborted: Boolean
    ) = submitShapeOrder(testData, testScore, testTime, outSideClickTime, outSideTotalClick, shapeExecution, aborted)

    /** Sends the finished parent test with the given id. */
    fun submitTest(testId: Int) {
        viewModelScope.launch { SubmitTestCoroutine(this@ShapeOrderRecallViewModel, testId)() }
    }

    /**
     * This overload takes a built request and publishes its result to responseLiveData.
     */
    suspend fun submitTest(request: TestSaveRequest) {
        responseLiveData.value = testRepository.saveTest(request)
    }

    /**
     * This makes the same repository call as submitTest(request). Only the target LiveData
     * differs, which is how observers tell the abandoned save apart.
     */
    suspend fun saveTest(request: TestSaveRequest) {
        errorLiveData.value = testRepository.saveTest(request)
    }
}

/** Coroutine body that sends the abandoned parent test with the given id. */
class SaveRecallTestContinuation(
    private val viewModel: ShapeOrderRecallViewModel,
    private val testId: Int,
    completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        SaveTestCoroutine(viewModel, testId)()
    }
}
