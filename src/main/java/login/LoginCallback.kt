/*
 * Handles the outcome of a dialog shown after login. On success it ticks the touch-ID toggle and
 * saves touchId and fresh_user to preferences. In both cases it passes the response to the
 * fragment and dismisses the dialog held by the reference.
 */
package login

import android.app.Dialog
import com.alratia.xpresso.MocaApplication
import com.alratia.xpresso.data.model.loginresponse.LoginResponse
import com.alratia.xpresso.ui.login.LoginFragment
import app.dialog.DialogCallback
import kotlin.jvm.internal.Ref

class LoginCallback(private val fragment: LoginFragment, private val response: LoginResponse?, private val dialogRef: Ref.ObjectRef<Dialog>) : DialogCallback {

    override fun onResult(success: Boolean, flag: Boolean) {
        if (success) {
            fragment.loginFragmentBinding.touchIdToggle.setChecked(true)
            val pref = MocaApplication.context.getSharedPreferences("pref_moca", 0)
            val editor = pref.edit()
            editor.putBoolean("touchId", true)
            editor.apply()
            val preferences = MocaApplication.context.getSharedPreferences("pref_moca", 0)
            val editor2 = preferences.edit()
            editor2.putInt("fresh_user", 1)
            editor2.apply()
            fragment.handleLoginResponse(response)
            // Dismissal follows the hand-off of the response, and a null reference element skips
            // it.
            dialogRef.element?.dismiss()
        } else {
            fragment.handleLoginResponse(response)
            dialogRef.element?.dismiss()
        }
    }
}
