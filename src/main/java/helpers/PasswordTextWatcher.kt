package helpers

import android.text.Editable
import android.text.TextWatcher
import com.alratia.xpresso.ui.login.LoginFragment

/**
 * Watches the login password filled in from a remembered admin. Kind 3: once the user edits it,
 * the password is a typed one again, so the login no longer submits it as stored.
 */
class PasswordTextWatcher(private val fragment: LoginFragment, private val kind: Int) : TextWatcher {
    private var before: String? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Taken before each change, so afterTextChanged can tell a real edit from the same text
        // being set again.
        before = s?.toString()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Writing the same stored password again (the remembered-admin check refills the form)
        // is no edit.
        if (kind == 3 && s?.toString() != before) fragment.useRawPassword = false
    }
}
