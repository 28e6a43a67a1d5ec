/*
 * Asks the view model's DAO for the question set that matches the current AppUtils language code.
 */
package app.adapter

import app.common.AppUtils
import com.alratia.xpresso.ui.landingscreen.LandingScreenFragment

// QuestionSet 데이터 로딩
private suspend fun LandingScreenFragment.loadQuestionSet() {
    val language = AppUtils.languageCode
    viewModel.dao.getQuestionSetByLanguage(language)
}
