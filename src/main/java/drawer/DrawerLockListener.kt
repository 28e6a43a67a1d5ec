package drawer

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.alratia.xpresso.ui.landingscreen.LandingScreenFragment

/**
 * Keeps the landing screen's drawer from being swiped open: it opens only from its buttons. While
 * it is open it may be swiped shut; once closed it is locked again.
 */
class DrawerLockListener(private val fragment: LandingScreenFragment) : DrawerLayout.SimpleDrawerListener() {
    /**
     * Unlocked while open, so the drawer can be swiped shut.
     */
    override fun onDrawerOpened(drawerView: View) {
        (fragment.view as? DrawerLayout)?.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
    }

    /**
     * Skipped when the fragment's view is gone or is not a DrawerLayout.
     */
    override fun onDrawerClosed(drawerView: View) {
        (fragment.view as? DrawerLayout)?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }
}
