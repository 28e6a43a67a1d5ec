/*
 * Handles two clicks on the introduction screen, picked by kind: kind 0 navigates on with the
 * fragment's default text, and any other kind rebuilds the language filter popup. The popup lives
 * in fragment.popupWindow, so an earlier one is dismissed and dropped before a new English and
 * French list is built, and the new popup is then shown over the binding's emptyText view. invoke
 * only forwards to onClick, so the object can serve as a function from View to Unit.
 */
package app.introduction

import android.view.Gravity
import android.view.View
import app.common.AppUtils
import app.filter.FilterItem
import androidx.navigation.fragment.NavHostFragment
import com.alratia.xpresso.ui.introduction.IntroductionFragment

public class IntroductionClickListener(
    @JvmField val fragment: IntroductionFragment,
    @JvmField val kind: Int,
) : ((View) -> Unit) {
    public fun onClick(v: View) {
        when (kind) {
            0 -> {
                val action = ToTextEntryAction(fragment.defaultText)
                NavHostFragment.findNavController(fragment).navigate(action)
            }
            else -> {
                // dismiss a popup that is still open
                val oldPopup = fragment.popupWindow
                if (oldPopup != null) {
                    if (oldPopup.isShowing) {
                        oldPopup.dismiss()
                    }
                    // Clearing the field even when the old popup was already hidden means the
                    // field only ever holds the newest popup.
                    fragment.popupWindow = null
                }
                // create popup
                val context = fragment.requireContext()
                // fails if the view model has not been initialised yet
                fragment.viewModel
                val popupMenuItems = ArrayList<FilterItem>()
                popupMenuItems.add(FilterItem("English", "en"))
                popupMenuItems.add(FilterItem("French", "fr"))
                val popup = AppUtils.createFilterPopup(context, popupMenuItems, fragment)
                fragment.popupWindow = popup
                popup.isOutsideTouchable = true
                fragment.popupWindow?.isFocusable = true
                // show the popup
                val shownPopup = fragment.popupWindow
                if (shownPopup != null) {
                    val location = IntArray(2)
                    fragment.getBinding().emptyText.getLocationOnScreen(location)
                    // Show the popup window at the specific position
                    val x = location[0]
                    val y = location[1]
                    // With TOP and START gravity, x and y are the screen coordinates of
                    // emptyText's top-left corner, so the popup opens over that view.
                    shownPopup.showAtLocation(fragment.getBinding().emptyText, Gravity.TOP or Gravity.START, x, y)
                }
            }
        }
    }

    override fun invoke(v: View) {
        onClick(v)
    }
}
