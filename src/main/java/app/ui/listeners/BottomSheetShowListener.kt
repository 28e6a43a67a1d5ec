/*
 * When its bottom sheet dialog is shown, moves the sheet straight to the expanded state.
 */
package app.ui.listeners

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.alratia.xpresso.global.R

class BottomSheetShowListener :
    DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        // Casting to BottomSheetDialog and looking up design_bottom_sheet throws for another
        // dialog type or a missing view.
        with((di as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)!!) {
            BottomSheetBehavior.from(this).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
