package app.questionset

import app.common.AppUtils
import com.alratia.xpresso.MocaApplication
import com.alratia.xpresso.data.local.MocaDatabase
import com.alratia.xpresso.data.model.questionset.QuestionSetData

/**
 * Loads the question set for the current language and publishes question 11, or null if absent.
 */
suspend fun InstructionViewModel.loadQuestionSet() {
    val localRepository = MocaDatabase(MocaApplication.instance()).getMocaDao()
    val result = localRepository.getQuestionSetByLanguage(AppUtils.languageCode)
    // Only the first matching row is used; an empty result list makes get(0) throw.
    val questionSetData = result?.get(0)?.questionSetData
    val parser = json.JsonParser()
    // The cast fails if parsing yields null, for example when no row matched.
    val questionsList = (parser.fromJson(QuestionSetData::class.java, questionSetData) as QuestionSetData).questions
    questionLiveData.value = questionsList.firstOrNull { it.questionId == 11 }
}
