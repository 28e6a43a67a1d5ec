/*
 * On creation, resets the round and try counters, reads the current admin from the local database
 * and then loads the instruction question. It then posts one Event saying whether the question
 * came, did not come, or failed to load. setNext posts later events through the same stream.
 */
package app.questionset

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.LanguageSetVersionRepository
import app.common.AppUtils
import com.alratia.xpresso.MocaApplication
import com.alratia.xpresso.data.entity.CurrentAdminEntity
import com.alratia.xpresso.data.local.MocaDatabase
import com.alratia.xpresso.data.model.localizelangugeresponse.LanguageResponse
import com.alratia.xpresso.data.model.questionset.Questions
import com.alratia.xpresso.ui.instruction.Event
import kotlinx.coroutines.launch

/**
 * Instruction screen: loads the instruction question of the current language and the current
 * admin whose details go into a new test.
 */
class InstructionViewModel : ViewModel() {

    /**
     * Cached labels of the current language, or an empty LanguageResponse when none are cached.
     */
    val state: LanguageResponse = LanguageSetVersionRepository.getCachedLanguageResponse() ?: LanguageResponse()
    val strings: LanguageResponse get() = state

    val questionLiveData = MutableLiveData<Questions?>()

    private val _currentAdmin = MutableLiveData<CurrentAdminEntity?>()
    val currentAdmin: LiveData<CurrentAdminEntity?> get() = _currentAdmin

    private val _events = MutableLiveData<Event>()
    val events: LiveData<Event> get() = _events

    init {
        // The instruction screen starts a new test: its first round and first try.
        AppUtils.round = 0
        AppUtils.tryIndex = 0
        viewModelScope.launch {
            // The admin is posted before the question loads, so currentAdmin can change before any
            // event arrives.
            _currentAdmin.value = MocaDatabase(MocaApplication.appContext()).mocaDao.getCurrentAdmin()
            _events.value = try {
                loadQuestionSet()
                // The event is chosen after loadQuestionSet returns, from what questionLiveData
                // holds at that moment; a null or unset value gives CheckupIncomplete.
                if (questionLiveData.value != null) Event.CheckupCompleted else Event.CheckupIncomplete
            } catch (e: Exception) {
                Event.CheckupUnavailable
            }
        }
    }

    fun setNext(event: Event) {
        _events.value = event
    }
}
