package app.screen

import android.content.res.Configuration
import app.ui.immersive.BaseTestActivity
import com.alratia.xpresso.MocaApplication

/** The device's screen class and current orientation, for sizing list rows. */
object ScreenInfo {
    /**
     * Taken from BaseTestActivity.isTablet.
     */
    @JvmStatic
    fun isTablet(): Boolean = BaseTestActivity.isTablet

    /**
     * Read on each call, so it follows rotation. A square or undefined orientation reads as not
     * portrait.
     */
    @JvmStatic
    fun isPortrait(): Boolean =
        MocaApplication.appContext().resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
}
