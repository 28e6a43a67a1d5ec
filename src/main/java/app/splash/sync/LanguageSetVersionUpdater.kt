/*
 * Replaces a stored language set version row with one built from fresh response fields and the
 * cached set text loaded by key. The new row keeps the old entity's id and language code, and the
 * DAO update runs inline on the calling coroutine rather than in a launched job.
 */
package app.splash.sync

import com.alratia.xpresso.MocaApplication
import com.alratia.xpresso.data.entity.LanguageSetVersionEntity
import com.alratia.xpresso.data.local.MocaDatabase
import com.alratia.xpresso.data.model.languagesetversionresponse.LanguageSetVersionData
import com.alratia.xpresso.ui.splash.SplashFragment
import logging.Logger

suspend fun updateLanguageSetVersion(
    fragment: SplashFragment,
    languageSetKey: String,
    versionData: LanguageSetVersionData,
    versionEntity: LanguageSetVersionEntity
) {
    val languageSet = fragment.viewModel?.languageSets?.load(languageSetKey)
    if (languageSet.isNullOrEmpty()) {
        Logger.e()
        return
    }

    val languageCode = versionData.langaugeCode
    val fileVersion = versionData.fileVersion
    val filePath = versionData.filePath

    // Returns without saving and without calling Logger.e() when the code, version or path is
    // missing.
    if (languageCode == null || fileVersion == null || filePath == null) return

    val updatedEntity = LanguageSetVersionEntity(
        fileVersion = fileVersion,
        filePath = filePath,
        langaugeCode = versionEntity.langaugeCode,
        langaugeData = languageSet,
        languageName = versionData.languageName ?: ""
    )
    // Copying the id ties the new entity to the stored row; without it the entity keeps whatever
    // id its constructor assigns.
    updatedEntity.id = versionEntity.id

    val version = updatedEntity
    // The write is skipped when the fragment has no view model.
    fragment.viewModel?.let {
        MocaDatabase(MocaApplication.appContext()).getMocaDao()
            .updateLanguageSetVersion(version)
    }
    Logger.e()
}
