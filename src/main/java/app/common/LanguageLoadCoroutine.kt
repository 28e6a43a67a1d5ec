package app.common

import com.alratia.xpresso.MocaApplication
import com.alratia.xpresso.data.local.MocaDatabase
import com.alratia.xpresso.data.model.languagesetversionresponse.LanguageSetVersionResponse
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Reads the stored language sets and the stored language list into AppUtils, as AppUtils does when
 * it starts.
 */
suspend fun loadStoredLanguages() {
    val dao = MocaDatabase(MocaApplication.appContext()).mocaDao
    // The versions are replaced even when no language list is stored.
    AppUtils.languageVersions = dao.getLanguageVersion()
    val stored = dao.getLanguageResponse().firstOrNull()
    // With no stored row, languageItems keeps whatever it held before.
    if (stored != null) {
        AppUtils.languageItems = AppUtils.gson.fromJson(LanguageSetVersionResponse::class.java, stored.langaugeData).data
    }
}

/** Coroutine body that runs loadStoredLanguages; launched by the landing screen. */
class LanguageLoadCoroutine(arity: Int, completion: Continuation<Any?>?) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used; the load runs in whatever context launches this body.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        loadStoredLanguages()
    }
}
