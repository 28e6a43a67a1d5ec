@file:JvmName("ViewTint")

package app.ui

import android.content.res.ColorStateList
import android.view.View

/** Tints this view's background with one colour, e.g. to show a button enabled or greyed out. */
fun View.setBackgroundTint(color: Int) {
    // One colour for every state, so pressed and disabled states show the same tint.
    backgroundTintList = ColorStateList.valueOf(color)
}
