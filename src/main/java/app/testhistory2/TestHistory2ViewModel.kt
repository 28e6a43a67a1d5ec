package app.testhistory2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.auth.LanguageSetVersionRepository
import app.auth.TestRepository
import app.common.AppUtils
import com.alratia.xpresso.data.model.CommonResponse
import com.alratia.xpresso.data.model.Resource
import com.alratia.xpresso.data.model.localizelangugeresponse.LanguageResponse
import com.alratia.xpresso.data.model.sendtestemailrequest.SendTestEmailRequest
import com.alratia.xpresso.data.model.testhistoryrequest.TestHistoryRequest
import com.alratia.xpresso.data.model.testhistoryresponse.TestHistoryResponse

/**
 * Per-try history screen: the test history with the data of each try (POST Test/History).
 */
class TestHistory2ViewModel : ViewModel() {

    private val repository = TestRepository()

    @JvmField
    val languageResponse: LanguageResponse = LanguageSetVersionRepository.getCachedLanguageResponse() ?: LanguageResponse()

    /**
     * This holds only the latest history result; each getTestHistory call replaces it.
     */
    val historiesLiveData = MutableLiveData<Resource<TestHistoryResponse>>()

    /** Result of a mail sent from this screen. */
    val messageLiveData = MutableLiveData<Resource<CommonResponse>>()

    suspend fun getTestHistory(request: TestHistoryRequest) {
        // The result is set with value, which LiveData accepts only on the main thread.
        historiesLiveData.value = repository.getHistoryTestCall(request)
    }

    /** Mails the results to the given address; the result arrives through messageLiveData. */
    suspend fun sendTestEmail(email: String, initials: String) {
        // The current app language code is sent along with the address and initials.
        messageLiveData.value = repository.sendTestEmailCall(SendTestEmailRequest(email, initials, AppUtils.languageCode))
    }
}
