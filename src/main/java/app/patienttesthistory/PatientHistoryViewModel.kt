package app.patienttesthistory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.LanguageSetVersionRepository
import app.auth.TestRepository
import com.alratia.xpresso.data.model.Resource
import com.alratia.xpresso.data.model.localizelangugeresponse.LanguageResponse
import com.alratia.xpresso.data.model.patientdetailsrequest.PatientDetailsRequest
import com.alratia.xpresso.data.model.patientdetailsresponse.PatientDetailsData
import com.alratia.xpresso.data.model.patientdetailsresponse.PatientDetailsResponse
import kotlinx.coroutines.launch

/**
 * Patient list: loads the patients of the institute (POST GetPatientDetailByUserId) and keeps the
 * rows of the last successful answer.
 */
class PatientHistoryViewModel : ViewModel() {

    private val repository = TestRepository()

    @JvmField
    val labels: LanguageResponse = LanguageSetVersionRepository.getCachedLanguageResponse() ?: LanguageResponse()

    /**
     * Holds loading, then the answer of the latest call; insertTestData reads its data.
     */
    val results = MutableLiveData<Resource<out Any>>()

    /** Patient rows of the last successful answer. */
    val testData = MutableLiveData<List<PatientDetailsData>>()

    fun loadTestHistory(request: PatientDetailsRequest) {
        // Loading is posted before the launch, so observers see it before any answer.
        results.value = Resource.loading(null)
        viewModelScope.launch {
            // With two requests in flight, whichever finishes last stays in results.
            results.value = repository.getPatientDetails(request)
        }
    }

    /** Keeps the patient rows of the current answer. */
    fun insertTestData() {
        (results.value?.data as? PatientDetailsResponse)?.patientData?.let { testData.value = it }
    }

    /** The patient rows kept before. */
    fun oldTestData(): List<PatientDetailsData> = testData.value ?: emptyList()
}
