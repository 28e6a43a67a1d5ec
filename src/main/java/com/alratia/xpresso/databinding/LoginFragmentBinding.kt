package com.alratia.xpresso.databinding

import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton

/**
 * Views of the login dialog (login_fragment.xml), found by LoginFragment: the login form (authLayout)
 * and the account confirmation panel (confLayout). The login helpers name some views differently;
 * those names are kept as aliases of the same views.
 */
class LoginFragmentBinding(
    val authLayout: LinearLayoutCompat,
    val btnLogin: MaterialButton,
    val cbRememberMe: AppCompatCheckBox,
    val confLayout: LinearLayoutCompat,
    val edtLoginEmail: AppCompatEditText,
    val edtLoginPassword: AppCompatEditText,
    val imgEmail: AppCompatImageView,
    val ivFinger: AppCompatImageView,
    val llEmailAddress: LinearLayoutCompat,
    val llHeader: LlHeaderBinding,
    val llPassword: LinearLayoutCompat,
    val root: ConstraintLayout,
    val tvAccountConfirmDes: AppCompatTextView,
    val tvAccountConfirmErrorMessage: AppCompatTextView,
    val tvAccountConfirmTitle: AppCompatTextView,
    val tvEmailAddress: AppCompatTextView,
    val tvErrorMessage: AppCompatTextView,
    val tvForgotPassword: AppCompatTextView,
    val tvPassword: AppCompatTextView,
    val tvRegister: AppCompatTextView,
) {
    @JvmField val emailInput = edtLoginEmail
    @JvmField val passwordInput = edtLoginPassword
    val layoutEmail get() = llEmailAddress
    val layoutPassword get() = llPassword
    /**
     * Typed as View, so callers of these two see only View members and not the LinearLayoutCompat
     * ones.
     */
    val layoutLoginForm: View get() = authLayout
    val layoutAccountConfirm: View get() = confLayout
    val ivAccountConfirm get() = imgEmail
    val tvLoginError get() = tvErrorMessage
    val tvConfirmError get() = tvAccountConfirmErrorMessage
    val viewEmailTitle get() = tvEmailAddress
    val viewPasswordTitle get() = tvPassword
    /** Turning on fingerprint log-in keeps the credentials: it ticks remember me. */
    val touchIdToggle get() = cbRememberMe
    /** The layout has no button of its own on the confirmation panel; the form's log-in button stands for it. */
    val layoutAccountConfirmButton get() = this
    /**
     * Read through layoutAccountConfirmButton, this still gives btnLogin. A label set on the
     * confirmation panel's button therefore changes the log-in button.
     */
    val tvButtonTitle get() = btnLogin
}
