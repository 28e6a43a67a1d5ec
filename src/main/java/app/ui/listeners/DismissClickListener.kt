/*
 * Closes an OptionBottomSheetDialog on click; action 0 first passes the selected code to the
 * dialog's AboutYouActions.
 */
package app.ui.listeners

import android.view.View
import aboutyou.actions.AboutYouActions
import bottomsheet.OptionBottomSheetDialog

class DismissClickListener(
    private val dialog: OptionBottomSheetDialog,
    private val action: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (this.action) {
            0 -> {
                val selection = dialog.selection
                // False only for a selection with more than one item and selectedIndex -1, e.g. 3
                // items with nothing chosen skips navigation.
                if ((selection != null && selection.items.size == 1) || (selection == null || selection.selectedIndex != -1)) {
                    val current = dialog.selection
                    if (current != null) {
                        current.selectedCode()?.let { (dialog.actions as AboutYouActions).navigate(it) }
                    }
                }
                dialog.dismiss()
            }

            else -> dialog.dismiss()
        }
    }
}
