/*
 * Asks the fragment's view model, when present, to prefetch question sets.
 */
package app.splash.sync

import com.alratia.xpresso.ui.splash.SplashFragment

suspend fun prefetchQuestionSets(fragment: SplashFragment) {
    fragment.viewModel?.prefetchQuestionSets()
}
