package history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthRepository
import app.auth.LanguageSetVersionRepository
import app.auth.TestRepository
import app.common.AppUtils
import com.alratia.xpresso.MocaApplication
import com.alratia.xpresso.data.entity.CurrentAdminEntity
import com.alratia.xpresso.data.entity.TestHistoryEntity
import com.alratia.xpresso.data.local.MocaDatabase
import com.alratia.xpresso.data.model.CommonResponse
import com.alratia.xpresso.data.model.Resource
import com.alratia.xpresso.data.model.localizelangugeresponse.LanguageResponse
import com.alratia.xpresso.data.model.sendtestemailrequest.SendTestEmailRequest
import com.alratia.xpresso.data.model.testhistoryrequest.TestHistoryRequest
import com.alratia.xpresso.data.model.testhistoryresponse.TestHistoryResponse
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * History screen: pages of the test history (POST Test/History), the results e-mail (POST
 * SelfTestSendmail), sign-out (POST Account/SignOut) and the current admin.
 */
class TestHistoryScreenViewModel : ViewModel() {

    /**
     * repository returns this same instance.
     */
    val testRepository = TestRepository()
    val repository: TestRepository get() = testRepository
    private val authRepository = AuthRepository()

    /**
     * Read once, when the view model is created; labels and languageResponse return this same
     * object, so a later language change does not reach it.
     */
    @JvmField
    val messages: LanguageResponse = LanguageSetVersionRepository.getCachedLanguageResponse() ?: LanguageResponse()
    val labels: LanguageResponse get() = messages
    val languageResponse: LanguageResponse get() = messages

    /** True while a page is being fetched. */
    @JvmField
    val isLoading = MutableLiveData<Boolean>()

    private val testsLiveData = MutableLiveData<Resource<TestHistoryResponse>>()
    /**
     * Holds the outcome of sendTestEmail.
     */
    private val errorLiveData = MutableLiveData<Resource<CommonResponse>>()
    /**
     * Holds the outcome of sendTestHistoryEmail, the sign-out.
     */
    private val emailLiveData = MutableLiveData<Resource<CommonResponse>>()
    private val reportLiveData = MutableLiveData<CurrentAdminEntity?>()

    /** History pages. */
    fun getTestsLiveData(): LiveData<Resource<TestHistoryResponse>> = testsLiveData

    /** Result of the results e-mail. */
    fun getErrorLiveData(): LiveData<Resource<CommonResponse>> = errorLiveData

    /** Result of the sign-out. */
    fun getEmailLiveData(): LiveData<Resource<CommonResponse>> = emailLiveData

    /** The signed-in admin. */
    fun getReportLiveData(): LiveData<CurrentAdminEntity?> = reportLiveData

    init {
        // Until this finishes, reportLiveData holds no value, so its observers are not called at
        // all.
        viewModelScope.launch {
            reportLiveData.value = MocaDatabase(MocaApplication.appContext()).mocaDao.getCurrentAdmin()
        }
    }

    suspend fun fetchTestHistory(request: TestHistoryRequest) {
        // value, not postValue: this must run on the main thread, as viewModelScope's coroutines
        // do, or LiveData throws.
        isLoading.value = true
        testsLiveData.value = testRepository.getHistoryTestCall(request)
        isLoading.value = false
    }

    suspend fun insertIntoHistoryDB(entity: TestHistoryEntity) {
        testRepository.insertHistoryTest(entity)
    }

    /** Signs the given account out; the result arrives through getEmailLiveData. */
    suspend fun sendTestHistoryEmail(email: String) {
        // Must also run on the main thread, since it sets value.
        emailLiveData.value = authRepository.signOutPatient(email)
    }

    /** Mails the results to the given address; the result arrives through getErrorLiveData. */
    suspend fun sendTestEmail(email: String, initials: String) {
        // The language code is read when the call is made.
        errorLiveData.value = testRepository.sendTestEmailCall(SendTestEmailRequest(email, initials, AppUtils.languageCode))
    }
}

/** Coroutine body that fetches one history page. */
class FetchTestHistoryWithRequest(
    private val viewModel: TestHistoryScreenViewModel,
    private val request: TestHistoryRequest,
    completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * Must be launched on the main thread, because fetchTestHistory sets LiveData values directly.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.fetchTestHistory(request)
    }
}
