package com.alratia.xpresso.ui.aboutyou

import aboutyou.actions.AboutYouActions
import aboutyou.actions.AboutYouDialogCallback
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.common.AppUtils
import bottomsheet.OptionBottomSheetDialog
import com.alratia.xpresso.data.entity.ParentTestEntity as ParentTestRow

/** The largest number the about-you sheets take (the age sheet's limit). */
private const val SHEET_MAX = 99

/** A blank parent test whose details the screen fills in; the view model stores them on the current test. */
internal fun AboutYouFragment.ParentTestEntity(): ParentTestRow =
    ParentTestRow(arrayListOf(), "", "", 0, false, "", "", "", "", "", "", false)

/** The sex sheet: the given options, the one shown in the field preselected; the choice goes to the field. */
internal fun AboutYouFragment.genderDialogue(options: Array<String>, field: TextView) {
    // The sheet is hosted by the activity's fragment manager, not this fragment's child manager.
    val manager = requireActivity().supportFragmentManager
    // The field's current text is passed as the preselected option, so reopening the sheet shows
    // the last choice.
    OptionBottomSheetDialog(
        AboutYouDialogCallback(1, this), true, 0, viewModel.strings.buttonCancel, viewModel.strings.btn_done,
        "", arrayListOf(*options), field.text.toString()
    ).apply {
        // Back or a tap outside closes the sheet without a pick.
        isCancelable = true
        // Both about-you sheets share this tag, so a lookup by tag cannot tell them apart.
        show(manager, "option_bottom_sheet_dialog")
    }
}

/** The years-of-education sheet: a typed number; it goes to the field. */
internal fun AboutYouFragment.educationDialogue(field: TextView) {
    val manager = requireActivity().supportFragmentManager
    // No option list, so the answer is typed and limited to SHEET_MAX (99). The preselected value
    // is selectedEducation, not the field's text.
    OptionBottomSheetDialog(
        EducationAnswer(this, field), false, SHEET_MAX, viewModel.strings.buttonCancel, viewModel.strings.btn_done,
        viewModel.strings.msg_choose_your_number, arrayListOf(), selectedEducation
    ).apply {
        isCancelable = true
        show(manager, "option_bottom_sheet_dialog")
    }
}

/** "Are you sure you want to exit?"; yes goes on as AboutYouDialogCallback kind 0 does. */
internal fun AboutYouFragment.showExitDialog(activity: FragmentActivity) {
    // The dialog is stored in errorDialog, replacing whatever dialog was held there before.
    errorDialog = AppUtils.showAlertDialog(
        activity, viewModel.strings.msg_are_you_sure_exit, viewModel.strings.buttonYes, viewModel.strings.buttonNo,
        true, null, AboutYouDialogCallback(0, this), null
    )
}

/**
 * Saves the answer in selectedEducation, so the next educationDialogue opens with it preselected,
 * and also shows it in the field.
 */
private class EducationAnswer(private val fragment: AboutYouFragment, private val field: TextView) : AboutYouActions {
    override fun navigate(value: String) {
        fragment.selectedEducation = value
        field.text = value
    }
}
