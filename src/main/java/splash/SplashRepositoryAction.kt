/*
 * Brings the stored language sets and question sets up to the versions the server lists, then
 * loads the stored languages and sets the view model's done flag to true. Two passes of the same
 * shape run in order. Each pass runs its prefetch, reads the versions already in the local
 * database, and compares them by language code with the list in the view model's response.
 */
package splash

import app.common.loadStoredLanguages
import app.splash.sync.prefetchLanguageSets
import app.splash.sync.prefetchQuestionSets
import app.splash.sync.saveLanguageSetVersion
import app.splash.sync.saveQuestionSetVersion
import app.splash.sync.updateLanguageSetVersion
import app.splash.sync.updateQuestionSetVersion
import com.alratia.xpresso.MocaApplication
import com.alratia.xpresso.data.local.MocaDatabase
import com.alratia.xpresso.ui.splash.SplashFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body of the splash screen: brings the stored language and question sets up to the
 * versions the server offers, then reports that it is done.
 */
class SplashRepositoryAction(private val fragment: SplashFragment, completion: Continuation<Any?>?) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // With no view model the body returns at once, and the done flag is never set.
        val viewModel = fragment.viewModel ?: return
        val dao = MocaDatabase(MocaApplication.appContext()).mocaDao

        prefetchLanguageSets(fragment)
        val storedLanguages = dao.getLanguageVersion()
        // A server entry is matched to a stored row by language code, ignoring case, and an entry
        // without a file path is skipped. No stored row means a save, a different fileVersion
        // means an update, and an equal version is left alone.
        viewModel.languageSetVersionResponse.value?.data?.data?.forEach { item ->
            val link = item.filePath ?: return@forEach
            val stored = storedLanguages.find { it.langaugeCode.equals(item.langaugeCode, true) }
            if (stored == null) {
                saveLanguageSetVersion(fragment, link, item)
            } else if (stored.fileVersion != item.fileVersion) {
                updateLanguageSetVersion(fragment, link, item, stored)
            }
        }

        prefetchQuestionSets(fragment)
        val storedQuestionSets = dao.getQuestionSetVersion()
        viewModel.questionSetVersionResponse.value?.data?.data?.forEach { item ->
            val link = item.filePath ?: return@forEach
            val stored = storedQuestionSets.find { it.languageCode.equals(item.languageCode, true) }
            if (stored == null) {
                saveQuestionSetVersion(fragment, link, item)
            } else if (stored.fileVersion != item.fileVersion) {
                updateQuestionSetVersion(fragment, link, item, stored)
            }
        }

        // Done is set only after both passes and this language load have returned.
        loadStoredLanguages()
        viewModel.doneLiveData.value = true
    }
}
