package app.adapter

import com.alratia.xpresso.ui.landingscreen.LandingScreenFragment
import logging.Logger as a_2

// 선택 이벤트 핸들러
private class LandingScreenEventHandler(
    private val fragment: LandingScreenFragment
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        when (index) {
            1 -> a_2.e()
            2 -> a_2.e()
            3 -> a_2.e()
            0, 4 -> a_2.e()
            11 -> a_2.e()
            else -> a_2.e()
        }
    }
}
