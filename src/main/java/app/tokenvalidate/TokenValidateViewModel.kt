package app.tokenvalidate

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.auth.AuthRepository
import app.auth.LanguageSetVersionRepository
import com.alratia.xpresso.data.model.Resource
import com.alratia.xpresso.data.model.Status
import com.alratia.xpresso.data.model.deeplinktesttokenvalidationresponse.DeepLinkTestValidationResponse
import com.alratia.xpresso.data.model.localizelangugeresponse.LanguageResponse

/**
 * Token screen: validates the institute test token of the launching intent (POST
 * Institute/Token/Validate).
 */
class TokenValidateViewModel : ViewModel() {

    private val repository = AuthRepository()

    /**
     * A var so loadLanguage can swap in the set picked after the intent arrives. It falls back to
     * an empty LanguageResponse.
     */
    @JvmField
    var labels: LanguageResponse = LanguageSetVersionRepository.getCachedLanguageResponse() ?: LanguageResponse()

    /** The screen's own observer: loading, and a token the server does not know (Failure). */
    val result = MutableLiveData<Resource<*>>()

    /** Every state of the validation, for ResourceObserver (the token screen's case). */
    val validation = MutableLiveData<Resource<*>>()

    /** Reads the label set again after the intent has chosen the language. */
    suspend fun loadLanguage() {
        // Keeps the current labels when nothing is cached, so a missing set never blanks the
        // screen's text.
        labels = LanguageSetVersionRepository.getCachedLanguageResponse() ?: labels
    }

    /** The first argument is not sent; only the token is validated. */
    suspend fun verifyToken(email: String, token: String) {
        // Both observers show loading before the call, so a second verifyToken resets them as
        // well.
        result.value = Resource.loading(null)
        validation.value = Resource.loading(null)
        val resource = repository.validateDeepLinkTestToken(token)
        validation.value = resource
        // The answers 200 (valid), 205 (taken) and 206 (expired) are shown by ResourceObserver;
        // any other answer of the server is a token it does not know.
        val code = (resource.data as? DeepLinkTestValidationResponse)?.responseCode
        // A null code also lands here, for example when data is not a
        // DeepLinkTestValidationResponse. An ERROR status reaches only validation; result keeps
        // its loading value.
        if (resource.status == Status.SUCCESS && code != 200 && code != 205 && code != 206) {
            result.value = Resource.error(resource.commonResponse)
        }
    }
}
