package com.alratia.xpresso.ui.signup

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.findNavController
import app.auth.LanguageSetVersionRepository
import app.common.AppUtils
import app.dialog.DialogCallback
import com.alratia.xpresso.data.model.localizelangugeresponse.LanguageResponse

/** Argument keys of navigateWithBundle: the fragment to show there, and the options it gets. */
const val KEY_FRAGMENT_TO_SHOW = "fragmentToShow"
const val KEY_BUNDLE_OPTIONS = "bundleOptions"

/** Goes to the destination of the navigation graph whose fragment class is named fragmentName. */
fun Fragment.navigateWithBundle(bundle: Bundle, fragmentName: String) {
    val navController = findNavController()
    // Only the graph's direct children are searched, and only by the simple class name after the
    // last '.'. If two destinations share that name, the first one in the graph wins.
    val destination = navController.graph.firstOrNull {
        (it as? FragmentNavigator.Destination)?.className?.substringAfterLast('.') == fragmentName
    } ?: throw IllegalArgumentException("No destination $fragmentName in the navigation graph")
    // Navigates by destination id, so no action is needed; the bundle becomes the destination's
    // arguments.
    navController.navigate(destination.id, bundle)
}

/** Shows a message with an OK button that closes it. */
fun FragmentActivity.showMessageResult(message: () -> String?) {
    // An empty LanguageResponse stands in when no labels are cached, so the dialog still shows.
    val labels = LanguageSetVersionRepository.getCachedLanguageResponse() ?: LanguageResponse()
    // Declared first so the callback can refer to the dialog. It stays null until showAlertDialog
    // returns, hence the safe call.
    var dialog: Dialog? = null
    dialog = AppUtils.showAlertDialog(this, message(), labels.buttonOk, "", false, null, DialogCallback { _, _ -> dialog?.dismiss() }, null)
}

fun FragmentActivity.hideKeyboard(view: View) = AppUtils.hideKeyboard(view, this)
