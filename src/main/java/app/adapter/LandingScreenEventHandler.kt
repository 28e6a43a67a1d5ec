/*
 * Maps a selected index to a log call; indices 0 to 4, 11 and every other value all end in the
 * same argument-less Logger.e() call.
 */
package app.adapter

import com.alratia.xpresso.ui.landingscreen.LandingScreenFragment
import logging.Logger

// 선택 이벤트 핸들러
private class LandingScreenEventHandler(
    private val fragment: LandingScreenFragment
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        when (index) {
            1 -> Logger.e()
            2 -> Logger.e()
            3 -> Logger.e()
            0, 4 -> Logger.e()
            11 -> Logger.e()
            else -> Logger.e()
        }
    }
}
