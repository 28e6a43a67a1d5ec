package app.testing

import app.testing.ShapeOrderRecallViewModel as AppUpdateManager
import app.common.AppUtils
import com.alratia.xpresso.MocaApplication
import com.alratia.xpresso.data.local.MocaDatabase
import com.alratia.xpresso.data.model.questionset.QuestionSetData

/**
 * Coroutine handler for loading questions from a question set.
 *
 * Retrieves the question set for the current language from the database and finds
 * a specific question by ID.
 *
 * @property appUpdateManager AppUpdateManager instance to update live data
 * @property questionId ID of question to load
 * @see QuestionSetData for complete question set structure
 */

internal class QuestionSetLoader(private val appUpdateManager: AppUpdateManager, private val questionId: Int) {

    suspend operator fun invoke() {
        val boxStore = MocaDatabase(MocaApplication.Companion.instance()).getMocaDao()
        // Only the first stored row for the current language is read.
        val list = boxStore.getQuestionSetByLanguage(AppUtils.languageCode)
        val gson = json.JsonParser()
        // When no row exists, null is passed as the JSON source and the result is null.
        val raw = gson.fromJson(QuestionSetData::class.java, list?.firstOrNull()?.questionSetData)
        // Publishes the first question whose id matches, or null when none does, replacing the
        // previous value.
        appUpdateManager. questionLiveData.value = raw?.questions?.firstOrNull { it.questionId == questionId }

    }
}
