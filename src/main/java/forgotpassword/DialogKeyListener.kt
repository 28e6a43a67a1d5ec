package forgotpassword

import android.content.DialogInterface
import android.view.KeyEvent

/**
 * Key listener of the full-screen dialogs that can only be left through their own buttons: kind 2
 * swallows the Back key, any other kind every key.
 */
class DialogKeyListener(private val kind: Int) : DialogInterface.OnKeyListener {
    /**
     * Returning true consumes the key. Kind 2 passes every key except Back to the dialog.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean =
        if (kind == 2) keyCode == KeyEvent.KEYCODE_BACK else true
}
