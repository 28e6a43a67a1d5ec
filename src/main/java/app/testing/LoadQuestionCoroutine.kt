package app.testing

import app.common.AppUtils
import com.alratia.xpresso.MocaApplication
import com.alratia.xpresso.data.local.MocaDatabase
import com.alratia.xpresso.data.model.questionset.QuestionSetData
import com.google.gson.Gson

/**
 * Coroutine handler for loading questions from a question set.
 *
 * Retrieves the question set for the current language from the database and finds
 * a specific question by ID.
 *
 * @property viewModel ShapeOrderRecallViewModel instance to update live data
 * @property questionId ID of question to load
 * @see QuestionSetData for complete question set structure
 */

internal class LoadQuestionCoroutine(private val viewModel: ShapeOrderRecallViewModel, private val questionId: Int) {

    /**
     * This is launched from viewModelScope on the main dispatcher, which the LiveData.value
     * assignment at the end requires.
     */
    suspend operator fun invoke() {
        // A new MocaDatabase is created on every call, and nothing is kept between loads.
        val dao = MocaDatabase(MocaApplication.Companion.instance()).getMocaDao()
        // Only the first stored row for the current language is read.
        val questionSets = dao.getQuestionSetByLanguage(AppUtils.languageCode)
        val gson = Gson()
        // When no row exists, null is passed as the JSON source and the result is null.
        val questionSetData: QuestionSetData? = gson.fromJson(questionSets?.firstOrNull()?.questionSetData, QuestionSetData::class.java)
        // Publishes the first question whose id matches, or null when none does, replacing the
        // previous value.
        viewModel.questionLiveData.value = questionSetData?.questions?.firstOrNull { it.questionId == questionId }

    }
}
