/*
 * Overwrites a stored question set version row with fields from a new version response and the
 * cached question set JSON, then asks questionSets to load every question audio URL. Unlike the
 * saver, the DAO update runs inline on the calling coroutine, so audio loading starts only after
 * it returns.
 */
package app.splash.sync

import app.common.AppUtils
import com.alratia.xpresso.MocaApplication
import com.alratia.xpresso.data.entity.QuestionSetVersionEntity
import com.alratia.xpresso.data.local.MocaDatabase
import com.alratia.xpresso.data.model.questionset.QuestionSetData
import com.alratia.xpresso.data.model.questionsetversionresponse.QuestionSetVersionData
import com.alratia.xpresso.ui.splash.SplashFragment
import logging.Logger

suspend fun updateQuestionSetVersion(
    fragment: SplashFragment,
    link: String,
    versionData: QuestionSetVersionData,
    oldEntity: QuestionSetVersionEntity
) {
    val questionSetJson = fragment.viewModel?.languageSets?.load(link)
    if (questionSetJson.isNullOrEmpty()) {
        Logger.e()
        return
    }

    val languageCode = versionData.languageCode
    val fileVersion = versionData.fileVersion
    val filePath = versionData.filePath
    val version = versionData.questionSetVersion
    val audioZipPath = versionData.audioZipPath

    // All five response fields must be present; if any is null, the function returns without
    // saving and without calling Logger.e().
    if (languageCode == null || fileVersion == null || filePath == null || version == null || audioZipPath == null) {
        return
    }

    // The language code comes from the old entity, not the response; the response code only has to
    // be non-null.
    val newEntity = QuestionSetVersionEntity(
        fileVersion = fileVersion,
        filePath = filePath,
        languageCode = oldEntity.languageCode,
        questionSetVersion = version,
        audioZipPath = audioZipPath,
        questionSetData = questionSetJson
    )

    // Carrying over the stored id makes the update refer to the existing row.
    newEntity.id = oldEntity.id

    fragment.viewModel?.let {
        MocaDatabase(MocaApplication.appContext()).getMocaDao()
            .updateQuestionSetVersion(newEntity)
    }

    val questionSet = AppUtils.gson.fromJson(QuestionSetData::class.java, questionSetJson) as QuestionSetData

    // With two questions holding audio URLs a and b and lang "EN", loadAudio runs twice, once per
    // URL, each time with "en".
    questionSet.questions
        .flatMap { it.questionExecution?.listQuestionAudio.orEmpty() }
        .mapNotNull { it.audioUrl }
        .forEach { audioUrl ->
            val lang = questionSet.lang ?: return@forEach
            fragment.viewModel?.questionSets?.loadAudio(
                audioUrl,
                lang.lowercase()
            )
        }

    Logger.e()
}
