/*
 * Presents the registration form as a dialog. onCreateDialog builds a title-less Dialog with a
 * transparent, full-width window around an empty placeholder layout. DialogFragment then puts the
 * view inflated in onCreateView into that dialog as its content. onViewCreated fills in the fixed
 * field labels and button text, then hides the soft keyboard so the form opens without it.
 */
package com.alratia.xpresso.ui.register

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import app.common.autoCleared
import app.ui.binding.FragmentRegisterBinding
import androidx.lifecycle.ViewModelProvider
import registration.RegisterViewModel

class RegisterFragment : DialogFragment(){

    private var registerBinding: FragmentRegisterBinding by autoCleared(this)

    /**
     * Only the window is set up here; the visible content comes from onCreateView, which
     * DialogFragment sets on this dialog after it is returned.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // the content
        val root = RelativeLayout(activity)
        root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // creating the dialog
        val dialog = Dialog(requireActivity())

        // Must run before setContentView, because requesting a window feature after content has
        // been added throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(root)
        // The transparent background removes the default dialog frame, and the layout below makes
        // the window fill the screen width while its height follows the content.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        registerBinding = FragmentRegisterBinding.inflate(inflater, container, false)
        return registerBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewModelProvider(this).get(RegisterViewModel::class.java)

        // The ?. calls skip any of these views that the inflated layout lacks and still set the
        // others.
        registerBinding.llHeader?.header?.text = "Register"

        registerBinding.tvTitleFirstName?.text = "First name"
        registerBinding.tvTitleLastName?.text = "Last name"
        registerBinding.tvEmailAddress?.text = "Email address"
        registerBinding.tvTitlePassword?.text = "Password"
        registerBinding.tvTitleConfirmPassword?.text = "Confirm Password"

        registerBinding.btnRegister?.text = "REGISTER"

        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(
                ((activity?.currentFocus) ?: View(context)).windowToken, 0
            )
    }

}
