package helpers

import android.text.Editable
import android.text.TextWatcher
import com.alratia.xpresso.ui.login.LoginFragment

/**
 * Watches the login password filled in from a remembered admin. Kind 3: once the user edits it,
 * the password is a typed one again, so the login no longer submits it as stored.
 */
class PasswordTextWatcher(private val fragment: LoginFragment, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        if (kind == 3) fragment.useRawPassword = false
    }
}
