package app.testdata

import androidx.lifecycle.MutableLiveData
import app.common.AppUtils
import com.alratia.xpresso.MocaApplication
import com.alratia.xpresso.data.local.MocaDatabase
import com.alratia.xpresso.data.model.questionset.QuestionSetData
import com.alratia.xpresso.data.model.questionset.Questions
import com.google.gson.Gson

/**
 * Posts the question with the given id, or null. It sets the LiveData value directly, so it must
 * run on the main thread.
 */
suspend fun findQuestion(questionLiveData: MutableLiveData<Questions?>, questionId: Int) {

    val mocaDatabase = MocaDatabase(MocaApplication.appContext())
    val dao = mocaDatabase.mocaDao

    // Only the first stored question set for the current language is parsed; with none stored the
    // parser gets null JSON and gives null.
    val questionSets = dao.getQuestionSetByLanguage(AppUtils.languageCode)
    val gson = Gson()
    val questionSetData: QuestionSetData? = gson
        .fromJson(questionSets?.firstOrNull()?.questionSetData, QuestionSetData::class.java)

    // The first question with the requested id
    val question: Questions? = questionSetData?.questions?.firstOrNull {
        // Only the first match counts; later questions with the same id are ignored.
        it.questionId == questionId
    }

    // Posts null when no question set is stored or no question has the requested id, so observers
    // must handle a missing question.
    questionLiveData.value = question
}
