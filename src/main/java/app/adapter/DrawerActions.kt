package app.adapter

import android.view.Gravity
import android.view.View
import androidx.core.view.GravityCompat
import androidx.core.view.children
import androidx.drawerlayout.widget.DrawerLayout

/** The drawer view that slides in from the given edge, or null (DrawerLayout keeps its own lookup private). */
internal fun DrawerLayout.findDrawerWithGravity(gravity: Int): View? {
    // Resolves start and end to left or right using the layout direction, so both sides compare as
    // absolute values.
    val side = GravityCompat.getAbsoluteGravity(gravity, layoutDirection) and Gravity.HORIZONTAL_GRAVITY_MASK
    return children.firstOrNull {
        // Every child must have DrawerLayout params, or this cast throws; the first match wins.
        val childGravity = (it.layoutParams as DrawerLayout.LayoutParams).gravity
        GravityCompat.getAbsoluteGravity(childGravity, layoutDirection) and Gravity.HORIZONTAL_GRAVITY_MASK == side
    }
}
