/*
 * Holds what the result charts draw: the test history as LiveData from TestRepository, and the
 * labels of the cached language response. An empty LanguageResponse is used when none is cached.
 */
package testresult

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.auth.LanguageSetVersionRepository
import app.auth.TestRepository
import com.alratia.xpresso.data.entity.TestHistoryEntity
import com.alratia.xpresso.data.model.localizelangugeresponse.LanguageResponse

/**
 * Result screen (2 of 2): the stored test history that the charts draw.
 */
class AllTestResultViewModel : ViewModel() {

    val repository = HistoryRepository()

    val strings: LanguageResponse = LanguageSetVersionRepository.getCachedLanguageResponse() ?: LanguageResponse()

    class HistoryRepository {
        val historyTests2: LiveData<List<TestHistoryEntity>> = TestRepository().getHistoryTests()
    }
}
