/*
 * Loads the stored question sets for the current language code and parses the first one's JSON
 * with Gson. It then publishes the question with id 11 to questionLiveData, or null if none
 * matches. An empty result list throws from get(0).
 */
package app.questionset

import app.common.AppUtils
import com.alratia.xpresso.MocaApplication
import com.alratia.xpresso.data.local.MocaDatabase
import com.alratia.xpresso.data.model.questionset.QuestionSetData
import com.google.gson.Gson

suspend fun InstructionViewModel.loadQuestionSet() {
    val dao = MocaDatabase(MocaApplication.instance()).getMocaDao()
    val questionSets = dao.getQuestionSetByLanguage(AppUtils.languageCode)
    val questionSetData = questionSets?.get(0)?.questionSetData
    val gson = Gson()
    val questionsList = (gson.fromJson(questionSetData, QuestionSetData::class.java) as QuestionSetData).questions
    questionLiveData.value = questionsList.firstOrNull { it.questionId == 11 }
}
