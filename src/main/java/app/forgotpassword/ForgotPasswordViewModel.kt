/*
 * sendForgetPassword launches the request on viewModelScope. Inside it, the raw Resource goes to
 * forgotPasswordResult first. Then a ForgotPasswordState built from the status and response code
 * goes to resultLiveData. The caller receives only a LOADING placeholder.
 */
package app.forgotpassword

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthRepository
import app.auth.LanguageSetVersionRepository
import com.alratia.xpresso.data.model.Resource
import com.alratia.xpresso.data.model.Status
import com.alratia.xpresso.data.model.localizelangugeresponse.LanguageResponse
import com.alratia.xpresso.data.model.passwordresetmailresponse.PasswordResetMailResponse
import com.alratia.xpresso.ui.forgotpassword.AuthStatus
import com.alratia.xpresso.ui.forgotpassword.LoadingState
import kotlinx.coroutines.launch

/**
 * Forgot-password screen: sends the reset link (POST SendResetPasswordLink) and reports the result
 * both as the Resource and as the state the screen shows.
 */
class ForgotPasswordViewModel : ViewModel() {

    val repository = AuthRepository()

    /**
     * Read once when the view model is created; messages below use this language.
     */
    @JvmField
    val labels: LanguageResponse = LanguageSetVersionRepository.getCachedLanguageResponse() ?: LanguageResponse()

    /**
     * Set only when the repository call returns; a thrown exception leaves it unchanged.
     */
    val forgotPasswordResult = MutableLiveData<Resource<PasswordResetMailResponse>>()
    val resultLiveData = MutableLiveData<ForgotPasswordState<AuthStatus?>>()

    /**
     * Starts the request and returns at once with the LOADING state; the outcome arrives through
     * forgotPasswordResult and resultLiveData.
     */
    fun sendForgetPassword(email: String): ForgotPasswordState<Pair<Boolean, String?>> {
        viewModelScope.launch {
            resultLiveData.value = try {
                val resource = repository.sendPasswordResetMail(email)
                forgotPasswordResult.value = resource
                val response = resource.data
                when {
                    // Only SUCCESS with code 200 yields a positive AuthStatus, carrying the
                    // localized confirmation.
                    resource.status == Status.SUCCESS && response?.responseCode == 200 ->
                        ForgotPasswordState(LoadingState.SUCCESS, AuthStatus(true, labels.msg_link_send_successfully))
                    // A reply with another code still gives LoadingState.SUCCESS, but with a false
                    // flag and the server's message or "". The screen must check the flag, not
                    // just the state.
                    resource.status == Status.SUCCESS ->
                        ForgotPasswordState(LoadingState.SUCCESS, AuthStatus(false, response?.errorMessage ?: ""))
                    else -> {
                        val error = resource.commonResponse
                        // Code "-1010" shows the localized offline message; any other error shows
                        // the server's message, or "" when absent.
                        val message = if (error?.responseCode == "-1010") labels.msgUserOffline else error?.errorMessage ?: ""
                        ForgotPasswordState(LoadingState.ERROR, AuthStatus(false, message))
                    }
                }
            } catch (e: Exception) {
                // A thrown exception becomes FAILURE with no AuthStatus, keeping the exception for
                // the screen.
                ForgotPasswordState(LoadingState.FAILURE, null, e)
            }
        }
        // The returned value never carries the outcome; observe the two LiveData fields for it.
        return ForgotPasswordState(LoadingState.LOADING, Pair(false, null))
    }
}

/** State of a reset-link request with what it carries. */
class ForgotPasswordState<out T>(val status: LoadingState, val result: T, val throwable: Throwable? = null)
