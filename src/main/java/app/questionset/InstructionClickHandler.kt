/*
 * Dispatches instruction-screen events by the type fixed at construction: types 0 to 2 take a View
 * click, and any other type takes loaded Questions. Type 0 inserts a new parent test record built
 * from the patientId argument, the current admin's details and encrypted language, device and
 * version values. It stores the new id in AppUtils.parentTestId and navigates to the shape-order
 * screen. Type 1 opens test history, and type 2 shows an exit confirmation wired to
 * NavigationCallbacks. The Questions path fills the instruction text and adapter items from audio
 * entries by index and can play the first audio file.
 */
package app.questionset

import android.os.Build
import com.alratia.xpresso.util.encrypt
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.common.AppUtils
import app.common.AppVersion
import app.common.ResourceDownloader
import app.common.SoundPlayer
import com.alratia.xpresso.MocaApplication
import com.alratia.xpresso.data.entity.ParentTestEntity
import com.alratia.xpresso.data.entity.TestEntity
import com.alratia.xpresso.data.local.MocaDatabase
import com.alratia.xpresso.data.model.questionset.Questions
import com.alratia.xpresso.global.R
import com.alratia.xpresso.ui.instruction.InstructionFragment
import kotlinx.coroutines.launch
import java.net.URL
import logging.Logger

class InstructionClickHandler(
    private val fragment: InstructionFragment,
    private val type: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (type) {
            // The cast throws if the argument is null or of the wrong class for this type.
            0, 1, 2 -> onClick(p1 as View)
            else -> processQuestions(p1 as Questions)
        }
    }

    fun onClick(view: View) {
        when (type) {
            0 -> {
                val patientId = fragment.arguments?.getString("patientId")
                // Without a patientId argument the click does nothing at all, including no
                // navigation.
                if (patientId == null) return
                // An institute test (positive test id) is stored under the token's user id,
                // otherwise under the signed-in user's id.
                val userId = if (AppUtils.instituteTestId > 0) AppUtils.tokenUserId else AppUtils.userId
                val viewModel = fragment.viewModel
                // The user id and admin values are captured when clicked, not when the coroutine runs.
                val userIdText = userId.toString()
                // Stores a new parent test record and remembers its id
                viewModel.viewModelScope.launch {
                    val versionName = AppVersion.versionName
                    Logger.e()
                    val tests = ArrayList<TestEntity>()
                    val entity = ParentTestEntity(
                        tests,
                        userIdText,
                        patientId,
                        AppUtils.instituteTestId,
                        AppUtils.isShowResult,
                        viewModel.currentAdmin.value?.sex ?: "",
                        viewModel.currentAdmin.value?.education ?: "",
                        viewModel.currentAdmin.value?.age ?: "",
                        AppUtils.languageCode.encrypt(),
                        (Build.BRAND + " " + Build.DEVICE).encrypt(),
                        versionName.encrypt(),
                        false
                    )
                    // A database object is built for this insert, and the returned row id is
                    // narrowed to Int.
                    val parentTestId = MocaDatabase(MocaApplication.instance()).getMocaDao()
                        .insertParentTest(entity)
                    AppUtils.parentTestId = parentTestId.toInt()
                    Logger.e()
                }
                // Navigation runs right after launch and does not wait for the insert, so
                // parentTestId is set asynchronously.
                fragment.findNavController().navigate(
                    ActionOnlyNavDirections(R.id.action_instructionFragment_to_shapeOrderFragment)
                )
            }
            1 -> {
                fragment.findNavController().navigate(TestHistoryAction(0, 0))
            }
            else -> {
                fragment.dialog = AppUtils.showAlertDialog(
                    fragment.requireActivity(),
                    fragment.viewModel.strings.msg_are_you_sure_exit,
                    fragment.viewModel.strings.buttonYes,
                    fragment.viewModel.strings.buttonNo,
                    true,
                    null,
                    NavigationCallbacks(fragment, 0),
                    null
                )
            }
        }
    }

    private fun processQuestions(questions: Questions) {
        val instructionBinding = fragment.binding
        val execution = questions.questionExecution
        // The entry with index 1 supplies the instruction text; if none exists the text is set to
        // null.
        instructionBinding.tvInstruction.text = execution?.listQuestionAudio?.firstOrNull { it.index == 1 }?.text
        // The view is hidden for French but never made visible again here, so it stays hidden on
        // later calls in another language.
        if (AppUtils.languageCode.equals("fr", true)) {
            fragment.binding.tvInstruction.visibility = View.GONE
        }
        val itemsList = arrayListOf<String>()
        // Entries with index 2 and 3 are added in that order, with empty strings for missing ones,
        // so the list always holds two items.
        itemsList.add(execution?.listQuestionAudio?.firstOrNull { it.index == 2 }?.text ?: "")
        itemsList.add(execution?.listQuestionAudio?.firstOrNull { it.index == 3 }?.text ?: "")
        // When the adapter is null the collected items are discarded.
        fragment.adapter?.apply {
            this.items.clear()
            this.items.addAll(itemsList)
            this.refresh()
        }
        if (AppUtils.playAudio) {
            // Uses position 0, not index 1; an empty audio list plays nothing, and a malformed
            // URL throws from URL.
            val url = questions.questionExecution?.listQuestionAudio?.firstOrNull()?.audioUrl
            val fileName = url?.let { ResourceDownloader.getFileNameFromUrl(URL(it)) }
            if (fileName != null) {
                // Only a sound file that already exists is played; a missing file is just logged.
                if (SoundPlayer.soundFileExists(fileName)) {
                    SoundPlayer.play(fragment.requireContext(), fileName)
                    Logger.e()
                } else {
                    Logger.e()
                }
            }
        }
    }
}
