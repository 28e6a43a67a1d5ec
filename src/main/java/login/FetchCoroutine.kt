/*
 * Stores the repository's reconfirmEmail result for email in fetchLiveData.
 */
package login

class FetchCoroutine(private val viewModel: LoginViewModel, private val email: String) {

    suspend fun invoke() {
        viewModel.fetchLiveData.value = viewModel.authRepository.reconfirmEmail(email)
    }
}
