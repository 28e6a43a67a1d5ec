package app.adapter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthRepository
import app.auth.LanguageSetVersionRepository
import app.common.AppUtils
import app.common.loadStoredLanguages
import com.alratia.xpresso.MocaApplication
import com.alratia.xpresso.data.local.MocaDatabase
import com.alratia.xpresso.data.local.MocaDao
import com.alratia.xpresso.data.model.localizelangugeresponse.LanguageResponse
import app.filter.FilterItem
import kotlinx.coroutines.launch

/**
 * Landing screen: the labels of the chosen language, the languages on offer and the remembered
 * admin.
 */
class LandingViewModel : ViewModel() {

    val authRepository = AuthRepository()
    val dao: MocaDao = MocaDatabase(MocaApplication.appContext()).mocaDao

    /**
     * Falls back to an empty LanguageResponse when nothing is cached, so labels is never null.
     */
    @JvmField
    var labels: LanguageResponse = LanguageSetVersionRepository.getCachedLanguageResponse() ?: LanguageResponse()

    /** Kept here so that the turn-device hint shows once, across rotations. */
    var isTurnDeviceDialogShown = false

    val _rememberedAdmin = MutableLiveData<Any?>()
    val rememberedAdmin: LiveData<Any?> get() = _rememberedAdmin

    /** Reads the stored language sets again and the labels of the current language. */
    suspend fun fetchLanguages() {
        loadStoredLanguages()
        loadLabels()
    }

    /** The languages on offer, without the current one when excludeCurrent is set. */
    fun getLanguages(excludeCurrent: Boolean): List<FilterItem> =
        AppUtils.languageItems.orEmpty()
            .filter { !excludeCurrent || it.langaugeCode != AppUtils.languageCode }
            .map { FilterItem(it.languageName, it.langaugeCode) }

    /** The same, as the list the language pop-up takes. */
    fun getLanguageItems(excludeCurrent: Boolean): ArrayList<FilterItem> = ArrayList(getLanguages(excludeCurrent))

    fun fetchData() {
        // The load runs in viewModelScope, so it is cancelled when this ViewModel is cleared.
        viewModelScope.launch { loadRememberedAdmin() }
    }

    fun refresh() = loadLabels()

    fun loadLabels() {
        // When nothing is cached, the labels already held are kept rather than replaced by an
        // empty response.
        labels = LanguageSetVersionRepository.getCachedLanguageResponse() ?: labels
    }
}
