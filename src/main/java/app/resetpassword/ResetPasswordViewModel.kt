/*
 * Resets a password for a token and posts each step to resultLiveData: first loading, then the
 * repository's Resource, or an error Resource when the call throws.
 */
package app.resetpassword

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthRepository
import app.auth.LanguageSetVersionRepository
import com.alratia.xpresso.data.model.CommonResponse
import com.alratia.xpresso.data.model.Resource
import com.alratia.xpresso.data.model.localizelangugeresponse.LanguageResponse
import com.alratia.xpresso.data.model.passwordresetmailresponse.PasswordResetMailResponse
import kotlinx.coroutines.launch

/**
 * Reset-password screen: sets the new password for the e-mailed token (POST ResetPassword).
 */
class ResetPasswordViewModel : ViewModel() {

    private val repository = AuthRepository()

    @JvmField
    val labels: LanguageResponse = LanguageSetVersionRepository.getCachedLanguageResponse() ?: LanguageResponse()

    val resultLiveData = MutableLiveData<Resource<PasswordResetMailResponse>>()

    fun resetPassword(token: String, password: String) {
        // Loading is posted synchronously before the coroutine starts, so an observer sees it at
        // once.
        resultLiveData.value = Resource.loading(null)
        viewModelScope.launch {
            // Any Exception from the call becomes an error Resource with code -1010 and empty
            // texts, so the screen always gets a final result.
            resultLiveData.value = try {
                repository.resetPassword(token, password)
            } catch (e: Exception) {
                // the repository lets transport failures through; they read as offline
                Resource.error(CommonResponse("-1010", "", ""))
            }
        }
    }
}
