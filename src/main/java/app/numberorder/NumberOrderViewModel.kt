package app.numberorder

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.LanguageSetVersionRepository
import app.auth.TestRepository
import com.alratia.xpresso.data.entity.ShapeExecutionEntity
import com.alratia.xpresso.data.model.CommonResponse
import com.alratia.xpresso.data.model.Resource
import com.alratia.xpresso.data.model.Status
import com.alratia.xpresso.data.model.localizelangugeresponse.LanguageResponse
import com.alratia.xpresso.data.model.questionset.Questions
import com.alratia.xpresso.data.model.testsaverequest.TestSaveRequest
import com.alratia.xpresso.data.model.testsaveresponse.TestSaveResponse
import kotlinx.coroutines.launch

/**
 * Number-order tasks (questions 2, 5 and 8): the question, the record of the round in the current
 * parent test and the saving of the test (POST Test/Save), through the coroutine bodies of this
 * package.
 */
class NumberOrderViewModel : ViewModel() {

    val testRepository = TestRepository()

    /**
     * Read once when the ViewModel is built. With nothing cached, the labels are an empty
     * LanguageResponse, and a later change to the cache is not seen.
     */
    val labels: LanguageResponse = LanguageSetVersionRepository.getCachedLanguageResponse() ?: LanguageResponse()
    /**
     * texts, strings, languageData and dialogStrings all return the same object as labels.
     */
    val texts: LanguageResponse get() = labels
    val strings: LanguageResponse get() = labels
    val languageData: LanguageResponse get() = labels
    val dialogStrings: LanguageResponse get() = labels

    val questionLiveData = MutableLiveData<Questions?>()

    /** The Resource of the save call. */
    val responseLiveData = MutableLiveData<Resource<out Any?>>()

    /** The error of a failed save call. */
    val errorLiveData = MutableLiveData<CommonResponse?>()

    /** Set when the task's time is over. */
    val finishEvent = MutableLiveData<Boolean>()
    val recallEvent = MutableLiveData<Boolean>()

    /** Set when the test has been saved, so the screen leaves it. */
    val terminateEvent = MutableLiveData<Boolean>()
    val exitEvent = MutableLiveData<Boolean>()

    fun loadData(questionId: Int) {
        viewModelScope.launch { LoadQuestionCoroutine(this@NumberOrderViewModel, questionId).execute() }
    }

    /**
     * setStep, setTestIndex and setTestType each take a question id and only load that question.
     */
    fun setStep(questionId: Int) = loadData(questionId)

    fun setTestIndex(questionId: Int) = loadData(questionId)

    fun setTestType(questionId: Int) = loadData(questionId)

    /** Records the round in the current test; aborted marks the test as abandoned. */
    fun saveResult(
        responses: HashMap<String, Int>,
        correct: String,
        tapTime: String,
        totalTapDuration: Long?,
        tapCount: Long?,
        executionList: ArrayList<ShapeExecutionEntity>?,
        aborted: Boolean
    ) {
        viewModelScope.launch {
            AddQuestionCoroutine(
                this@NumberOrderViewModel, aborted, correct, tapTime, totalTapDuration, tapCount, responses, executionList
            ).execute()
        }
    }

    /**
     * Same as saveResult: it records the round locally and sends nothing. saveTest is what sends
     * the test.
     */
    fun submit(
        responses: HashMap<String, Int>,
        correct: String,
        tapTime: String,
        totalTapDuration: Long?,
        tapCount: Long?,
        executionList: ArrayList<ShapeExecutionEntity>?,
        aborted: Boolean
    ) = saveResult(responses, correct, tapTime, totalTapDuration, tapCount, executionList, aborted)

    /** Sends the parent test with the given id. */
    fun saveTest(testId: Int) {
        viewModelScope.launch { SaveTestRequestCoroutine(this@NumberOrderViewModel, testId).execute() }
    }

    /**
     * Sets LiveData values directly, so it must run on the main thread, as viewModelScope does.
     */
    suspend fun saveTest(request: TestSaveRequest) {
        val resource = testRepository.saveTest(request)
        // Posted before the events so that observers of responseLiveData see every outcome.
        // Loading, or a response code other than 200, raises no event.
        responseLiveData.value = resource
        if (resource.status == Status.ERROR) {
            errorLiveData.value = resource.commonResponse
        } else if ((resource.data as TestSaveResponse?)?.responseCode == 200) {
            // Only a response code of 200 ends the screen, and both events are raised together.
            terminateEvent.value = true
            exitEvent.value = true
        }
    }
}
