package base

import app.ui.immersive.BaseTestActivity

/**
 * Screen class for sizing the number order shapes. sdp dimensions grow with the screen, so on
 * tablets (the "small screen" sizes) the shapes take the smaller sdp values.
 */
object DisplayConfig {
    /**
     * A getter, so each read reflects BaseTestActivity.isTablet at that moment.
     */
    val isSmallScreen: Boolean get() = BaseTestActivity.isTablet
}
