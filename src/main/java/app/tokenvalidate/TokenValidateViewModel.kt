package app.tokenvalidate

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.auth.AuthRepository
import app.auth.LanguageSetVersionRepository
import com.alratia.xpresso.data.model.Resource
import com.alratia.xpresso.data.model.localizelangugeresponse.LanguageResponse

/**
 * Token screen: validates the institute test token of the launching intent (POST
 * Institute/Token/Validate).
 */
class TokenValidateViewModel : ViewModel() {

    private val repository = AuthRepository()

    @JvmField
    var labels: LanguageResponse = LanguageSetVersionRepository.getCachedLanguageResponse() ?: LanguageResponse()
    val messages: LanguageResponse get() = labels

    val result = MutableLiveData<Resource<*>>()

    /** Reads the label set again after the intent has chosen the language. */
    suspend fun loadLanguage() {
        labels = LanguageSetVersionRepository.getCachedLanguageResponse() ?: labels
    }

    /** The first argument is not sent; only the token is validated. */
    suspend fun verifyToken(email: String, token: String) {
        result.value = Resource.loading(null)
        result.value = repository.validateDeepLinkTestToken(token)
    }
}
