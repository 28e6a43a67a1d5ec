package login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.auth.AuthRepository
import app.auth.LanguageSetVersionRepository
import com.alratia.xpresso.data.entity.CurrentAdminEntity
import com.alratia.xpresso.data.model.Resource
import com.alratia.xpresso.data.model.Status
import com.alratia.xpresso.data.model.localizelangugeresponse.LanguageResponse
import com.alratia.xpresso.data.model.loginresponse.LoginResponse
import com.alratia.xpresso.data.model.reconfirmemailresponse.ReconfirmEmailResponse
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Login screen: signs in through AuthRepository, stores the admin of a successful login and keeps
 * the remembered admin whose credentials fill the form.
 */
class LoginViewModel : ViewModel() {

    val authRepository = AuthRepository()

    @JvmField
    val labels: LanguageResponse = LanguageSetVersionRepository.getCachedLanguageResponse() ?: LanguageResponse()
    /**
     * Three more names for the same labels object, for callers that read it under them.
     */
    val aboutYou: LanguageResponse get() = labels
    val messages: LanguageResponse get() = labels
    val loginListener: LanguageResponse get() = labels

    /** The remembered admin as the repository gives it. */
    val adminLiveData = MutableLiveData<Any?>()

    /**
     * Each value is cast; a value that is not a CurrentAdminEntity throws a ClassCastException
     * once the map runs.
     */
    @JvmField
    val currentAdmin: LiveData<CurrentAdminEntity?> = adminLiveData.map { it as CurrentAdminEntity? }

    /** Result of the sign-in call. */
    val loadDataLiveData = MutableLiveData<Resource<LoginResponse>>()

    /** Result of the resent confirmation mail. */
    val fetchLiveData = MutableLiveData<Resource<ReconfirmEmailResponse>>()

    /**
     * Each result is wrapped in a new Event, so a view that observes again gets null from
     * getContentIfNotHandled for a result already handled.
     */
    val loginResult: LiveData<Event<Resource<LoginResponse>>> = loadDataLiveData.map { Event(it) }

    val errorMessage: LiveData<Event<String>> = MediatorLiveData<Event<String>>().apply {
        addSource(loadDataLiveData) {
            if (it.status == Status.ERROR) {
                val error = it.commonResponse
                // Code -1010 shows the cached offline label; any other error shows the server's
                // message, or an empty string when there is none.
                value = Event(if (error?.responseCode == "-1010") labels.msgUserOffline else error?.errorMessage ?: "")
            }
        }
    }

    // After a 300 reply (already signed in elsewhere) the next login is sent as a forced one.
    private var forceLogin = false

    init {
        // Runs when the view model is created, before any login can be sent.
        viewModelScope.launch { ClearDatabaseCoroutine(this@LoginViewModel).invoke() }
    }

    fun login(email: String, password: String) {
        // Read before launching, so this login uses the flag from the previous reply, not the one
        // the coroutine is about to set.
        val forced = forceLogin
        viewModelScope.launch {
            LoadDataCoroutine(this@LoginViewModel, email, password, forced).invoke()
            // Any other answer, including a failure with no data, clears the flag.
            forceLogin = loadDataLiveData.value?.data?.responseCode == 300
        }
    }

    /**
     * Stores the admin of a log-in. The dialog closes (and this view model is cleared) right after
     * the log-in, so the store is not cancelled with it.
     */
    suspend fun byLoginResponse(response: LoginResponse, password: String, remember: Boolean) =
        withContext(NonCancellable) { SaveAdminCoroutine(this@LoginViewModel, response, password, remember).invoke() }

    suspend fun reconfirmEmail(email: String) {
        FetchCoroutine(this, email).invoke()
    }

    /** A value that is handed out once. */
    class Event<out T>(private val content: T) {
        /**
         * Once true it stays true; the content cannot be handed out again.
         */
        var hasBeenHandled = false
            private set

        fun getContentIfNotHandled(): T? {
            if (hasBeenHandled) return null
            hasBeenHandled = true
            return content
        }
    }
}
