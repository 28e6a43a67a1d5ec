package app.testresult

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.auth.LanguageSetVersionRepository
import app.auth.TestRepository
import com.alratia.xpresso.MocaApplication
import com.alratia.xpresso.data.entity.TestHistoryEntity
import com.alratia.xpresso.data.local.MocaDatabase
import com.alratia.xpresso.data.model.Resource
import com.alratia.xpresso.data.model.localizelangugeresponse.LanguageResponse
import com.alratia.xpresso.data.model.testhistoryrequest.TestHistoryRequest
import com.alratia.xpresso.data.model.testhistoryresponse.ReportData
import com.alratia.xpresso.data.model.testhistoryresponse.TestHistoryData
import com.alratia.xpresso.data.model.testhistoryresponse.TestHistoryResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Result screen (1 of 2): fetches the test history (POST Test/History) or shows the stored one,
 * through the coroutine bodies of this package.
 */
class TestResultViewModel : ViewModel() {

    /**
     * Public so callers can make the repository calls directly; each of those calls takes a
     * continuation.
     */
    val repository = TestResultRepository()

    /**
     * Read once when the model is built. When no label set is cached, an empty LanguageResponse is
     * used, so this field is never null.
     */
    @JvmField
    val messages: LanguageResponse = LanguageSetVersionRepository.getCachedLanguageResponse() ?: LanguageResponse()
    /**
     * Returns the same object as messages, not a copy.
     */
    val testResultStrings: LanguageResponse get() = messages

    /** The Resource of the last history call. */
    val liveData = MutableLiveData<Any?>()

    /**
     * Gives null whenever liveData holds something other than a Resource whose data is a
     * TestHistoryResponse, for example a loading state with no data.
     */
    val testHistoryList: LiveData<ArrayList<TestHistoryData>?> =
        liveData.map { ((it as? Resource<*>)?.data as? TestHistoryResponse)?.data }

    /** Clears the stored history before a new one is fetched. */
    suspend fun clearHistory() {
        // The caller's continuation goes to the body without interception, so the body's value or
        // COROUTINE_SUSPENDED is returned unchanged.
        suspendCoroutineUninterceptedOrReturn<Any?> { ClearHistoryCoroutine(this, it).invoke(viewModelScope, it) }
    }

    suspend fun fetchTestHistory(request: TestHistoryRequest) {
        // Works the same way as clearHistory. The request reaches the body unchanged.
        suspendCoroutineUninterceptedOrReturn<Any?> { FetchTestHistoryCoroutine(this, request, it).invoke(viewModelScope, it) }
    }

    /**
     * The calls the coroutine bodies make; each takes the body as its continuation and returns
     * the result or COROUTINE_SUSPENDED.
     */
    class TestResultRepository {
        private val testRepository = TestRepository()
        /**
         * Each access builds a MocaDatabase from the application context; nothing is kept between
         * calls.
         */
        private val dao get() = MocaDatabase(MocaApplication.appContext()).mocaDao

        /** The stored history in the shape of a history answer. */
        val historyTests: LiveData<TestHistoryResponse?> = testRepository.getHistoryTests().map { list ->
            TestHistoryResponse(200, "", ArrayList(list.map { it.toHistoryData() }))
        }

        /**
         * Runs the suspend block on the calling thread up to its first suspension, then returns
         * its value or COROUTINE_SUSPENDED.
         */
        fun clearHistoryTests(continuation: Continuation<Any?>): Any? =
            suspend { testRepository.clearHistoryTests() }.startCoroutineUninterceptedOrReturn(continuation)

        fun fetchTestHistory(request: TestHistoryRequest, continuation: Continuation<Any?>): Any? =
            suspend { testRepository.getHistoryTestCall(request) }.startCoroutineUninterceptedOrReturn(continuation)

        /** Gives the row id of the stored entity. */
        fun insertHistoryTest(entity: TestHistoryEntity, continuation: Continuation<Any?>): Any? =
            suspend { dao.insertHistoryTests(entity) }.startCoroutineUninterceptedOrReturn(continuation)

        /**
         * A stored row has no value for the second field or for the list, so they get "" and
         * emptyList(). testData fills both the third argument and the report's last one. For
         * example, testId 7 becomes "7".
         */
        private fun TestHistoryEntity.toHistoryData() = TestHistoryData(
            testId.toString(), "", testData, emptyList(),
            ReportData(
                accuracyScoreValue, accuracyScore, speedScoreValue, speedScore, totalPerformance,
                timeTakenTotal, nickName, testData
            )
        )
    }
}
