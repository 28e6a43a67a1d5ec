package aboutyou.actions

import aboutyou.AboutYouNextAction
import androidx.navigation.fragment.findNavController
import app.dialog.DialogCallback
import com.alratia.xpresso.ui.aboutyou.AboutYouFragment

/**
 * Answers on the about-you screen. As the option sheets' receiver, kind 1 takes the chosen sex and
 * kind 0 the typed age. As an alert's callback (kind 1 "skip the questions?", kind 0 "leave?"),
 * yes goes on to the report without the answers and no only closes the alert.
 */
class AboutYouDialogCallback(private val kind: Int, private val fragment: AboutYouFragment) :
    DialogCallback, AboutYouActions {

    override fun navigate(value: String) {
        val binding = fragment.fragmentAboutYouBinding
        // Any kind other than 1 is treated as the age sheet.
        if (kind == 1) {
            fragment.selectedGender = value
            binding.edtGender.text = value
        } else {
            binding.edtAge.setText(value)
        }
    }

    override fun onResult(positive: Boolean, twoButtons: Boolean) {
        // The alert is closed on both answers; answers typed so far are not saved on this path.
        fragment.errorDialog?.dismiss()
        if (positive) {
            // No page url, so the report screen generates the report.
            fragment.findNavController().navigate(AboutYouNextAction())
        }
    }
}
