package app.splash.sync

import com.alratia.xpresso.MocaApplication
import com.alratia.xpresso.data.local.MocaDatabase

/**
 * Posts the stored question set version straight into the view model's LiveData by setting value,
 * so this has to run on the main thread.
 */
suspend fun loadQuestionSetVersion(viewModel: SplashViewModel) {
    viewModel.questionSetVersionLiveData.value =
        MocaDatabase.invoke(MocaApplication.appContext()).getMocaDao().getQuestionSetVersion()
}
