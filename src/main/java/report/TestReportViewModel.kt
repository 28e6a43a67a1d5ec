package report

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.LanguageSetVersionRepository
import app.auth.TestRepository
import com.alratia.xpresso.data.model.Resource
import com.alratia.xpresso.data.model.localizelangugeresponse.LanguageResponse
import kotlinx.coroutines.launch

/**
 * Report screen: asks the server for the PDF report of the signed-in user (POST Report/Generate).
 */
class TestReportViewModel : ViewModel() {

    private val repository = TestRepository()

    @JvmField
    val strings: LanguageResponse = LanguageSetVersionRepository.getCachedLanguageResponse() ?: LanguageResponse()
    val messages: LanguageResponse get() = strings

    /** The Resource of the report call; its data is the GenerateReportResponse with the PDF URL. */
    val reportResource = MutableLiveData<Resource<out Any?>>()

    /** Set by the screen once the report file is stored: true when it was saved. */
    val downloadState = MutableLiveData<Boolean>()

    fun getReportDetails() {
        // The loading state is set before the call starts, so observers see it ahead of the
        // result.
        reportResource.value = Resource.loading(null)
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so the value is set on the main thread;
            // the call is cancelled when the view model is cleared.
            reportResource.value = repository.generateReport()
        }
    }
}
