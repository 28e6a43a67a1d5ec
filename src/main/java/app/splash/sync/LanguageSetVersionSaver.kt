package app.splash.sync

import androidx.lifecycle.viewModelScope
import com.alratia.xpresso.data.entity.LanguageSetVersionEntity
import com.alratia.xpresso.data.model.languagesetversionresponse.LanguageSetVersionData
import com.alratia.xpresso.ui.splash.SplashFragment
import kotlinx.coroutines.launch
import logging.Logger

/**
 * Stores a new version row for a downloaded language set. Returns early without saving when the
 * cached set is null or empty; Logger.e() runs on that path too.
 */
suspend fun saveLanguageSetVersion(
    fragment: SplashFragment,
    languageSetKey: String,
    versionData: LanguageSetVersionData
) {
    val languageSet = fragment.viewModel?.languageSets?.load(languageSetKey)

    if (languageSet.isNullOrEmpty()) {
        Logger.e()
        return
    }

    // No row is built when the response has no language code; a missing version becomes 0 and a
    // missing name an empty string.
    val entity = versionData.langaugeCode?.let {
        LanguageSetVersionEntity(
            fileVersion = versionData.fileVersion ?: 0,
            filePath = languageSetKey,
            langaugeCode = it,
            langaugeData = languageSet,
            languageName = versionData.languageName ?: ""
        )
    }
    entity?.let {
        fragment.viewModel?.let { viewModel ->
            viewModel.viewModelScope.launch {
                persistLanguageSetVersion(viewModel, it)
            }
        }
        // Runs right after the launch, so it does not wait for the save to finish.
        Logger.e()
    }
}
