package ui.languageselect

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.LanguageSetVersionRepository
import app.testdata.findQuestion
import com.alratia.xpresso.data.model.localizelangugeresponse.LanguageResponse
import com.alratia.xpresso.data.model.questionset.Questions
import kotlinx.coroutines.launch

/**
 * Language screen: the labels of the chosen language and its instruction question, whose audio
 * the screen plays.
 */
class LanguageViewModel : ViewModel() {

    @JvmField
    var strings: LanguageResponse = LanguageSetVersionRepository.getCachedLanguageResponse() ?: LanguageResponse()

    /** Question 11, the instruction, of the current language's question set. */
    val questions = MutableLiveData<Questions?>()

    init {
        // The instruction question starts loading as soon as the view model exists.
        refreshLanguage()
    }

    /** Reads the labels of the current language again. */
    fun refresh() {
        // Without cached labels the current ones stay.
        strings = LanguageSetVersionRepository.getCachedLanguageResponse() ?: strings
    }

    /** Loads the instruction question of the current language. */
    fun refreshLanguage() {
        viewModelScope.launch {
            // Any failure leaves questions null, so the screen has to handle a missing instruction
            // question.
            try {
                findQuestion(questions, 11)
            } catch (e: Exception) {
                // no question set stored for this language
                questions.value = null
            }
        }
    }
}
