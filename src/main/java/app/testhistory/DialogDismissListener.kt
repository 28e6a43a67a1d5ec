/*
 * Click listener that closes its dialog; every kind value, through each branch of invoke and
 * onClick, ends in the same dismiss call, so kind changes nothing.
 */
package app.testhistory

import android.app.Dialog
import android.view.View

internal class DialogDismissListener(private val dialog: Dialog, private val kind: Int) :
    Function1<View, Unit> {
    override fun invoke(view: View) {
        when (kind) {
            0 -> onClick(view)
            1 -> onClick(view)
            2 -> onClick(view)
            else -> onClick(view)
        }
    }

    private fun onClick(it: View) {
        when (kind) {
            0 -> {
                dialog.dismiss()
            }
            else -> dialog.dismiss()
        }
    }
}
