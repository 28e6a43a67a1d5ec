package thankyou

import androidx.lifecycle.ViewModel
import app.auth.LanguageSetVersionRepository
import com.alratia.xpresso.data.model.localizelangugeresponse.LanguageResponse

/** Closing screen: the labels of the current language. */
class ThankyouViewModel : ViewModel() {
    /**
     * Read once at creation; with no cached labels it holds an empty LanguageResponse.
     */
    val messages: LanguageResponse = LanguageSetVersionRepository.getCachedLanguageResponse() ?: LanguageResponse()
}
