@file:JvmName("ViewClicks")

package app.extensions

import android.view.View
import app.ui.ThrottledClickListener

/**
 * Sets a click listener that drops clicks less than a second after the last accepted one
 * (ThrottledClickListener), so a double tap does not run an action twice.
 */
fun View.bindClick(block: (View) -> Any?) {
    // Replaces any click listener set on this view before.
    setOnClickListener(ThrottledClickListener(block))
}

/** The same as [View.bindClick], with the view as an argument. */
@JvmName("bindClickOn")
fun bindClick(view: View, block: (View) -> Any?) = view.bindClick(block)

/** [View.bindClick] for Java callers and for screens that bind several views in a row. */
object ViewClickBinder {
    // JvmStatic, so Java calls ViewClickBinder.bind without going through INSTANCE.
    @JvmStatic fun bind(view: View, block: (View) -> Any?) = view.bindClick(block)
}
