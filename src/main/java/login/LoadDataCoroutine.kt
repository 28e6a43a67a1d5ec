/*
 * Logs in through the repository with email, password and remember flag, storing the result in
 * loadDataLiveData.
 */
package login

class LoadDataCoroutine(private val viewModel: LoginViewModel, private val email: String, private val password: String, private val remember: Boolean) {

    suspend fun invoke() {
        viewModel.loadDataLiveData.value = viewModel.authRepository.loginPatient(email, password, remember)
    }
}
