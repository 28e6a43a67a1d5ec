package app.testhistory

// Clears the locally stored test history
suspend fun TestHistoryViewModel.fetchTestHistoryJob() {
    // Only the local store is cleared; nothing is fetched here.
    repository.clearHistoryTests()
}
