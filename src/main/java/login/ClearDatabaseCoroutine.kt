/*
 * Reloads the remembered admin into the view model, deletes all parent-test rows through a new
 * database instance, then calls the login listener.
 */
package login

import com.alratia.xpresso.MocaApplication
import com.alratia.xpresso.data.local.MocaDatabase
import logging.Logger

class ClearDatabaseCoroutine(private val viewModel: LoginViewModel) {

    suspend fun invoke() {
        viewModel.adminLiveData.value = viewModel.authRepository.getRememberedAdmin()
        MocaDatabase(MocaApplication.context).mocaDao.deleteAllParentTest()
        viewModel.loginListener.getButtonLogin()
        Logger.d()
    }
}
