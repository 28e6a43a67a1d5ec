package com.alratia.xpresso.ui.introduction

import android.content.Context
import android.view.View
import android.widget.PopupWindow
import app.common.AppUtils
import filter.FilterCallbacks

/**
 * Drop-down list of filter items (the language picker) under an anchor view. A pick closes it and
 * is passed on to the listener.
 */
class FilterPopUpWindow(private val context: Context, private val listener: FilterCallbacks<Any?>) {

    /**
     * The open popup, or null when none is shown. One instance keeps at most one open.
     */
    private var popup: PopupWindow? = null

    /**
     * Shows the items below the anchor with the given window animation style. width is a popup
     * width or a ViewGroup.LayoutParams size such as -1 (match the parent); xOffset and yOffset
     * move it from the anchor (none when null).
     */
    fun show(anchor: View, items: List<*>, animationStyle: Int, width: Int, xOffset: Int?, yOffset: Int?) {
        // A second show closes the first list before building the new one.
        popup?.dismiss()
        // The items are copied, so later changes to the caller's list do not reach the popup.
        val window = AppUtils.createFilterPopup(context, ArrayList(items), object : FilterCallbacks<Any?> {
            override fun onItemClick(view: View, item: Any?) {
                // The popup is closed and cleared before the pick is passed on, so the listener
                // may call show again.
                popup?.dismiss()
                popup = null
                listener.onItemClick(view, item)
            }
        })
        window.animationStyle = animationStyle
        window.width = width
        // Focusable and outside-touchable together let a touch outside or Back close the list.
        window.isOutsideTouchable = true
        window.isFocusable = true
        popup = window
        // A null offset is taken as 0.
        window.showAsDropDown(anchor, xOffset ?: 0, yOffset ?: 0)
    }
}
