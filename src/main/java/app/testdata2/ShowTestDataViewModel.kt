package app.testdata2

import androidx.lifecycle.ViewModel
import app.auth.LanguageSetVersionRepository
import com.alratia.xpresso.data.model.localizelangugeresponse.LanguageResponse

/** Per-try data screen: the labels of the current language. */
class ShowTestDataViewModel : ViewModel() {
    /**
     * When no language set is cached, an empty LanguageResponse is used, so the labels may be
     * blank but are never null.
     */
    val languageResponse: LanguageResponse = LanguageSetVersionRepository.getCachedLanguageResponse() ?: LanguageResponse()
}
