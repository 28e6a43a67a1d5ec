package app.numberorder

import app.common.AppUtils
import com.alratia.xpresso.MocaApplication
import com.alratia.xpresso.data.local.MocaDatabase
import com.alratia.xpresso.data.model.questionset.QuestionSetData
import com.google.gson.Gson

class LoadQuestionCoroutine(
    val viewModel: NumberOrderViewModel,
    val questionId: Int
) {

    suspend fun execute() {

        // Parses the first stored question set for the current language. With none stored the
        // parser gets null JSON and gives null, and nothing is posted.
        Gson().fromJson(
            MocaDatabase(MocaApplication.instance)
                .mocaDao
                .getQuestionSetByLanguage(AppUtils.languageCode)?.firstOrNull()?.questionSetData,
            QuestionSetData::class.java
        )?.apply {

            // setValue must run on the main thread. If no question matches the id, null is posted.
            viewModel.questionLiveData.setValue(questions.firstOrNull { it.questionId == this@LoadQuestionCoroutine.questionId })
        }
    }
}
