package aboutyou

import aboutyou.actions.buildAndSaveTest
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.LanguageSetVersionRepository
import app.auth.TestRepository
import app.common.AppUtils
import com.alratia.xpresso.data.entity.ParentTestEntity
import com.alratia.xpresso.data.model.localizelangugeresponse.LanguageResponse
import com.alratia.xpresso.data.model.testsaverequest.TestSaveRequest
import com.alratia.xpresso.data.model.testsaveresponse.TestSaveResponse
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * "About you" screen: stores the age, sex and education in the current parent test and sends the
 * test (POST Test/Save).
 */
class AboutYouViewModel : ViewModel() {

    val repository = TestRepository()

    /**
     * Read once when the view model is built; with no cached response the labels are an empty
     * default response.
     */
    val labels: LanguageResponse = LanguageSetVersionRepository.getCachedLanguageResponse() ?: LanguageResponse()
    val strings: LanguageResponse get() = labels

    /** The parent test of the test just taken. */
    var parentTestEntity: ParentTestEntity? = null
        private set

    private val _result = MutableLiveData<Any>()

    /** The Resource of a save call that failed. */
    val result: LiveData<Any> get() = _result

    init {
        // Loaded asynchronously, so parentTestEntity stays null until the repository returns.
        viewModelScope.launch { parentTestEntity = repository.getParentTest(AppUtils.parentTestId) }
    }

    /**
     * A blank entity (no id) from the screen carries only the details: they are stored on the
     * current parent test, which is then sent.
     */
    suspend fun saveParentTest(entity: ParentTestEntity) {
        // An entity with an id is stored as given; otherwise the stored parent test takes its
        // details, and if none is found the blank entity itself is stored.
        val test = if (entity.id != null) entity else repository.getParentTest(AppUtils.parentTestId)?.apply {
            sex = entity.sex
            education = entity.education
            age = entity.age
            language = entity.language
            device = entity.device
            applicationVersion = entity.applicationVersion
        } ?: entity
        repository.updateParentTest(test)
        // Falls back to the shared current id when the stored entity has none.
        buildAndSaveTest(test.id ?: AppUtils.parentTestId)
    }

    /** The screen goes on by itself after a submit; only a save that failed is posted to it. */
    suspend fun saveTestRequest(request: TestSaveRequest) {
        val resource = repository.saveTest(request)
        // A reply that is missing, is not a TestSaveResponse, or has any code other than 200
        // counts as failed.
        if ((resource.data as? TestSaveResponse)?.responseCode != 200) _result.value = resource
    }
}

/** Coroutine body that builds and sends the save request of the given parent test. */
class AboutYouCoroutine(
    private val viewModel: AboutYouViewModel,
    private val testId: Int,
    completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.buildAndSaveTest(testId)
    }
}
