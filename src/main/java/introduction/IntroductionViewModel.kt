package introduction

import androidx.lifecycle.ViewModel
import app.auth.LanguageSetVersionRepository
import com.alratia.xpresso.data.model.localizelangugeresponse.LanguageResponse

/** Introduction screen: the labels of the language the user picks there. */
class IntroductionViewModel : ViewModel() {

    var labels: LanguageResponse = LanguageSetVersionRepository.getCachedLanguageResponse() ?: LanguageResponse()

    /** Reads the labels of AppUtils.languageCode again. */
    suspend fun updateLanguage() {
        // Without cached labels the labels already shown stay, rather than being reset to an empty
        // LanguageResponse.
        labels = LanguageSetVersionRepository.getCachedLanguageResponse() ?: labels
    }
}
