/*
 * Checks the sign-up form synchronously and emits either the first failing check or LOADING
 * through results. It then runs the repository call in viewModelScope and posts the returned
 * Resource to signUpResult. A successful reply also fills a Bundle with the trimmed details, which
 * getOptions later hands to a callback. Before any successful sign-up, getOptions does nothing.
 */
package signup

import android.os.Bundle
import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthRepository
import app.auth.LanguageSetVersionRepository
import com.alratia.xpresso.data.model.Resource
import com.alratia.xpresso.data.model.Status
import com.alratia.xpresso.data.model.signupresponse.SignUpResponse
import com.alratia.xpresso.data.model.localizelangugeresponse.LanguageResponse
import com.alratia.xpresso.ui.signup.RegisterResultType
import kotlinx.coroutines.launch

/** One result of the sign-up form: its kind and what goes with it. */
class RegisterResult(val type: RegisterResultType, val data: Any? = null)

/**
 * Sign-up screen: checks the form, then creates the account (POST Account/SignUp), reporting each
 * step through results.
 */
class SignUpViewModel : ViewModel() {

    private val repository = AuthRepository()

    @JvmField
    val labels: LanguageResponse = LanguageSetVersionRepository.getCachedLanguageResponse() ?: LanguageResponse()
    val strings: LanguageResponse get() = labels

    val results = MutableLiveData<RegisterResult>()

    /** The server's answer to the sign-up. */
    val signUpResult = MutableLiveData<Resource<SignUpResponse>>()

    /**
     * Set only by a reply with status SUCCESS and responseCode 200; a later failure leaves any
     * earlier value in place.
     */
    private var registered: Bundle? = null

    fun registerNewUser(
        password: String,
        passwordConfirm: String,
        firstName: String,
        lastName: String,
        email: String,
        checkboxTermsAndConditions: Boolean,
        isLearnMore: Boolean,
        isNews: Boolean
    ) {
        // Shadows the parameter, so every check, the request and the stored Bundle use the trimmed
        // address, while the password is used untrimmed.
        val email = email.trim()
        // The first failing case wins: with a blank first name and a malformed e-mail, only
        // ERROR_FIRST_NAME is reported.
        val check = when {
            firstName.isBlank() -> RegisterResultType.ERROR_FIRST_NAME
            lastName.isBlank() -> RegisterResultType.ERROR_LEFT_NAME
            email.isEmpty() -> RegisterResultType.ERROR_EMAIL
            password.isEmpty() -> RegisterResultType.ERROR_PASSWORD
            passwordConfirm.isEmpty() -> RegisterResultType.ERROR_PASSWORD_CONFIRM
            !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> RegisterResultType.VALIDATE_EMAIL
            // Needs at least 8 characters, including an upper-case letter, a lower-case letter and
            // a digit: "abcdefg1" fails because it has no upper-case letter, while "Abcdefg1"
            // passes.
            password.length < 8 || !password.any { it.isUpperCase() } || !password.any { it.isLowerCase() } ||
                !password.any { it.isDigit() } -> RegisterResultType.VALIDATE_PASSWORD
            // Checked only after the password is strong enough, so a weak, mismatched pair reports
            // VALIDATE_PASSWORD.
            password != passwordConfirm -> RegisterResultType.PASSWORD_DID_NOT_MATCH
            !checkboxTermsAndConditions -> RegisterResultType.CHECKBOX_NOT_CHECKED
            else -> null
        }
        if (check != null) {
            results.value = RegisterResult(check)
            return
        }
        // Emitted just before the request starts; a failed check returns above without emitting it
        // and without any network call.
        results.value = RegisterResult(RegisterResultType.LOADING, true)
        viewModelScope.launch {
            val resource = repository.signUpPatient(
                email, password, firstName.trim(), lastName.trim(), checkboxTermsAndConditions, isNews, isLearnMore
            )
            if (resource.status == Status.SUCCESS && resource.data?.responseCode == 200) {
                registered = Bundle().apply {
                    putString("email", email)
                    putString("firstName", firstName.trim())
                    putString("lastName", lastName.trim())
                }
            }
            // The screen shows the answer (confirmation dialog, or the server's message) through
            // ResourceObserver case 4, which also ends the loading.
            signUpResult.value = resource
        }
    }

    /** Hands the registered account's details to the next screen. */
    fun getOptions(callback: (Bundle) -> Unit) {
        registered?.let(callback)
    }
}
