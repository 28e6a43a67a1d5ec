package app.adapter

// 기억된 관리자 정보 로딩
suspend fun LandingViewModel.loadRememberedAdmin() {
    // Suspends until the repository returns, then overwrites the held value.
    _rememberedAdmin.value = authRepository.getRememberedAdmin()
}
