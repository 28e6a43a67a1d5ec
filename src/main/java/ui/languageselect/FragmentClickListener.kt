package ui.languageselect

import android.view.View
import app.common.AppUtils
import app.questionset.NavigationCallbacks
import com.alratia.xpresso.ui.languageselectscreen.LanguageSelectFragment

/**
 * Header buttons of the language screen. 0, Next: the step is done and the screen goes on to the
 * instructions. 1, Close: asks before leaving for the landing screen (NavigationCallbacks mode 2).
 */
class FragmentClickListener(private val fragment: LanguageSelectFragment, private val kind: Int) : (View) -> Unit {
    /**
     * Kind 0 is Next; every other kind, not only 1, shows the close dialog.
     */
    override fun invoke(view: View) {
        when (kind) {
            0 -> fragment.onResult(true, false)
            else -> {
                val strings = fragment.viewModel.strings
                // The dialog is kept on the fragment, which holds it after it is shown.
                fragment.dialog = AppUtils.showAlertDialog(
                    fragment.requireActivity(), strings.msg_are_you_sure_exit, strings.buttonYes, strings.buttonNo,
                    true, null, NavigationCallbacks(fragment, 2), null
                )
            }
        }
    }
}
