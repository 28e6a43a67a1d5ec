package app.adapter

import android.view.Gravity
import android.view.View
import androidx.core.view.GravityCompat
import androidx.core.view.children
import androidx.drawerlayout.widget.DrawerLayout

/** Closes this drawer view (LandingScreenClickListener kind 3). */
internal fun DrawerLayout.n(drawerView: View, animate: Boolean) = closeDrawer(drawerView, animate)

/** Opens this drawer view (kind 4). */
internal fun DrawerLayout.c(drawerView: View, animate: Boolean) = openDrawer(drawerView, animate)

/** The drawer view that slides in from the given edge, or null. */
internal fun DrawerLayout.e(gravity: Int): View? {
    val side = GravityCompat.getAbsoluteGravity(gravity, layoutDirection) and Gravity.HORIZONTAL_GRAVITY_MASK
    return children.firstOrNull {
        val childGravity = (it.layoutParams as DrawerLayout.LayoutParams).gravity
        GravityCompat.getAbsoluteGravity(childGravity, layoutDirection) and Gravity.HORIZONTAL_GRAVITY_MASK == side
    }
}
