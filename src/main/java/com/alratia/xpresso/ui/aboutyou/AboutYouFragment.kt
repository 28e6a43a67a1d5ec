/*
 * Collects the user's age, years of education and sex on a form, builds a ParentTestEntity from
 * them plus device, language and app version, and asks the view model to save it before moving on.
 * onViewCreated fills every label from viewModel.strings and wires the buttons. Submit and Skip
 * both go through fillTestEntity; Skip fills only device, language and version. Navigation can be
 * started by the view model's result LiveData and also by a 2000 ms timer in fillTestEntity, so
 * both paths may call navigateToNextScreen.
 */
package com.alratia.xpresso.ui.aboutyou

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.alratia.xpresso.data.entity.ParentTestEntity
import app.ui.binding.FormBinding as FragmentAboutYouBinding
import com.alratia.xpresso.global.R
import base.BaseFragment
import app.ui.immersive.BaseTestActivity
import app.common.AppUtils
import app.common.AppVersion
import app.common.MaxValueInputFilter
import app.common.autoCleared
import common.encryptForStorage
import aboutyou.AboutYouNextAction
import aboutyou.AboutYouViewModel
import logging.Logger
import app.dialog.DialogCallback
import app.extensions.bindClick
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AboutYouFragment : BaseFragment(), DialogCallback {

    var fragmentAboutYouBinding by autoCleared<FragmentAboutYouBinding>()
    lateinit var viewModel: AboutYouViewModel
    var errorDialog: Dialog? = null
    var confirmDialog: Dialog? = null
    private var alertDialog: Dialog? = null

    /**
     * Holds the displayed, language-dependent label of the chosen option; fillTestEntity turns it
     * into a fixed key, and it stays empty until a choice is made, which saves "".
     */
    var selectedGender: String = ""
    var selectedEducation: String = ""
    /**
     * Saved in place of the "not answer" label, so the stored value does not depend on the display
     * language.
     */
    private val notAnsweredValue = "una"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This is set on the activity's window, so it stays in effect after this fragment is left.
        // ADJUST_RESIZE shrinks the layout above the keyboard and STATE_VISIBLE asks for the
        // keyboard to be shown.
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        )
        fragmentAboutYouBinding = FragmentAboutYouBinding.bind(
            inflater.inflate(R.layout.fragment_about_you, container, false)
        )
        return fragmentAboutYouBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The provider is keyed on this fragment, so the view model lives as long as the fragment
        // and not the activity.
        viewModel = ViewModelProvider(this).get(AboutYouViewModel::class.java)
        fragmentAboutYouBinding.llHeader.btnNext.apply {
            text = viewModel.strings.btn_submit
        }
        // Tablets show the heading in tvTitle. On other layouts tvSubtitle may be absent, hence
        // the safe call, and it is hidden until made visible here.
        if (BaseTestActivity.isTablet) {
            fragmentAboutYouBinding.llHeader.tvTitle.apply {
                text = viewModel.strings.msg_about_you
            }
        } else {
            fragmentAboutYouBinding.llHeader.tvSubtitle?.apply {
                visibility = View.VISIBLE
                text = viewModel.strings.msg_about_you
            }
        }
        fragmentAboutYouBinding.llHeaderAudio.tvInfo.text = viewModel.strings.msg_about_you_info
        fragmentAboutYouBinding.tvTitleAge.text = viewModel.strings.msg_what_is_your_age
        fragmentAboutYouBinding.tvTitleEducation.text = viewModel.strings.msg_number_of_education
        fragmentAboutYouBinding.tvTitleGender.text = viewModel.strings.msg_what_is_your_sex
        fragmentAboutYouBinding.llHeader.btnSkip?.text = viewModel.strings.btn_skip
        fragmentAboutYouBinding.edtEducation.text = viewModel.strings.msg_choose_your_number
        fragmentAboutYouBinding.edtGender.text = viewModel.strings.msg_choose_your_sex
        fragmentAboutYouBinding.llHeader.btnSkip?.visibility = View.VISIBLE
        fragmentAboutYouBinding.edtGender.bindClick {
            val options = arrayOf(
                viewModel.strings.msg_male,
                viewModel.strings.msg_female,
                viewModel.strings.msg_other,
                viewModel.strings.msg_not_answer
            )
            genderDialogue(options, fragmentAboutYouBinding.edtGender)
        }
        fragmentAboutYouBinding.edtEducation.bindClick {
            educationDialogue(fragmentAboutYouBinding.edtEducation)
        }
        // This assignment replaces any filters already on edtAge rather than adding to them.
        fragmentAboutYouBinding.edtAge.filters = arrayOf<InputFilter>(MaxValueInputFilter())
        // Each press builds a fresh entity, so nothing from an earlier press carries over.
        fragmentAboutYouBinding.llHeader.btnNext.bindClick(block = {
            fillTestEntity(ParentTestEntity(), false)
        })

        fragmentAboutYouBinding.llHeader.btnSkip?.bindClick(block = {
            fillTestEntity(ParentTestEntity(), true)
        })
        fragmentAboutYouBinding.llHeader.imgCloseHeader.bindClick(block = {
            showExitDialog(requireActivity())
        })
        // Any result that is not an AboutYouNextAction shows a dialog with no title, an empty
        // message and only an OK button.
        viewModel.result.observe(viewLifecycleOwner) { next ->
            if (next is AboutYouNextAction) {
                navigateToNextScreen()
            } else {
                showDialog(title = null, message = "", viewModel.strings.btn_okay)
            }
        }
    }

    fun navigateToNextScreen() {
        AboutYouNextAction().apply {
            findNavController().navigate(this)
        }
    }

    fun showDialog(
        title: String?,
        message: String,
        positiveButtonText: String?,
    ) {
        // The dialog is kept in alertDialog so that onResult, called through
        // DialogCallback, can close it.
        alertDialog = AppUtils.showAlertDialog(
            requireActivity(), title, message, positiveButtonText, false, null, this, null,
        )
    }

    /**
     * Comparison with the "not answer" label ignores case. For example, that label becomes "una",
     * "" stays "", and "34" is returned unchanged.
     */
    private fun normalizeAnswer(answer: String): String {
        return when {
            answer.equals(viewModel.strings.msg_not_answer, true) -> notAnsweredValue
            answer.isEmpty() -> ""
            else -> answer
        }
    }

    /**
     * Every stored value passes through encryptForStorage, including the empty strings of
     * unanswered fields.
     */
    fun fillTestEntity(
        entity: ParentTestEntity,
        isSkipped: Boolean
    ) {
        if (isSkipped) {
            entity.apply {
                device = encryptForStorage("${Build.BRAND} ${Build.DEVICE}")
                language = encryptForStorage(AppUtils.languageCode)
                applicationVersion = encryptForStorage(AppVersion.versionName)
            }
        } else {
            entity.apply {
                age = encryptForStorage(normalizeAnswer(fragmentAboutYouBinding.edtAge.text.toString()))
                education = encryptForStorage(normalizeAnswer(selectedEducation))
                // The selected gender is stored as a language-independent key
                sex = encryptForStorage(
                    normalizeAnswer(
                        selectedGender.let {
                            // Worked cases: the female label gives "msg_female", which
                            // normalizeAnswer keeps; the "not answer" label is passed on unchanged
                            // and normalizeAnswer turns it into "una"; an empty or unknown value
                            // gives "".
                            when {
                                it.equals(viewModel.strings.msg_male, true) -> "msg_male"
                                it.equals(viewModel.strings.msg_female, true) -> "msg_female"
                                it.equals(viewModel.strings.msg_other, true) -> "msg_other"
                                it.equals(viewModel.strings.msg_not_answer, true) -> it
                                else -> ""
                            }
                        }
                    ))
                device = encryptForStorage("${Build.BRAND} ${Build.DEVICE}")
                language = encryptForStorage(AppUtils.languageCode)
                applicationVersion = encryptForStorage(AppVersion.versionName)
            }
        }
        Logger.logger.d(entity.education)
        // The save runs in the view model's scope, so it is not cancelled when this view goes
        // away, and nothing here waits for it.
        viewModel.viewModelScope.launch {
            viewModel.saveParentTest(entity)
        }
        // Navigation fires 2000 ms after the save is launched, whether or not the save has
        // finished, unless the screen's view is gone by then.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(2000)
            navigateToNextScreen()
        }
    }

    /**
     * Closes only alertDialog, whichever button was pressed; errorDialog and confirmDialog are not
     * touched.
     */
    override fun onResult(positive: Boolean, twoButtons: Boolean) {
        alertDialog?.dismiss()
    }


}
