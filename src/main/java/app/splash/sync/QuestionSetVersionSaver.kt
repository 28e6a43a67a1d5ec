/*
 * Saves a new question set version row built from a version response and the cached question set
 * JSON, then asks questionSets to load each question's audio. The save is launched in the view
 * model's scope, so this function goes on parsing the JSON and queuing audio loads without
 * waiting, and the save and the audio loads have no fixed order.
 */
package app.splash.sync

import androidx.lifecycle.viewModelScope
import app.common.AppUtils
import com.alratia.xpresso.data.entity.QuestionSetVersionEntity
import com.alratia.xpresso.data.model.questionset.QuestionSetData
import com.alratia.xpresso.data.model.questionsetversionresponse.QuestionSetVersionData
import com.alratia.xpresso.ui.splash.SplashFragment
import kotlinx.coroutines.launch
import logging.Logger

suspend fun saveQuestionSetVersion(
    fragment: SplashFragment,
    versionLinkKey: String,
    versionData: QuestionSetVersionData
) {
    val questionSetJson = fragment.viewModel?.languageSets?.load(versionLinkKey)
    if (questionSetJson.isNullOrEmpty()) {
        Logger.e()
        return
    }

    // Without a language code, the function returns before saving, before loading audio, and
    // before calling Logger.e().
    val version = versionData.languageCode?.let {
        // Optional fields fall back to 0 or empty strings, so only the language code is required.
        QuestionSetVersionEntity(
            fileVersion = versionData.fileVersion ?: 0,
            filePath = versionData.filePath ?: "",
            languageCode = it,
            questionSetVersion = versionData.questionSetVersion ?: "",
            audioZipPath = versionData.audioZipPath ?: "",
            questionSetData = questionSetJson
        )
    } ?: return

    fragment.viewModel?.let { viewModel ->
        viewModel.viewModelScope.launch {
            persistQuestionSetVersion(viewModel, version)
        }
    }

    val questionSet = AppUtils.gson.fromJson(QuestionSetData::class.java, questionSetJson) as QuestionSetData

    // Every audio URL across all questions is loaded with the set's lowercased language; a set
    // without lang loads none.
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
