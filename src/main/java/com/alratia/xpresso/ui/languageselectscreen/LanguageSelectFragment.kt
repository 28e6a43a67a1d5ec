/*
 * Shows a landscape screen where the user picks a language from AppUtils.languageItems and then
 * moves on to the instructions. When the view is created, the fragment copies those items into its
 * own list and picks a layout from the device type and list size. It then gives the languages to
 * one or two LanguageAdapter instances and marks AppUtils.languageCode as selected. Five seconds
 * later the question audio plays. onResult then either replays that audio or stops sound and
 * navigates on.
 */
package com.alratia.xpresso.ui.languageselectscreen

import android.app.Dialog
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import app.common.autoCleared
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.alratia.xpresso.data.model.languagesetresponse.LanguageSetData
import com.alratia.xpresso.databinding.FragmentLanguageSelectBinding
import com.alratia.xpresso.global.R
import app.common.AppUtils
import app.common.ResourceDownloader
import app.common.SoundPlayer
import logging.Logger
import app.ui.immersive.BaseTestActivity
import app.questionset.NavigationCallbacks
import app.dialog.DialogCallback
import app.extensions.ViewClickBinder
import ui.languageselect.CheckedChangeListener
import ui.languageselect.FragmentClickListener
import ui.languageselect.InstructionNavAction
import ui.languageselect.LanguageAdapter
import ui.languageselect.LanguageViewModel
import java.net.URL
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LanguageSelectFragment : Fragment(), DialogCallback {
    private var languageSelectBinding: FragmentLanguageSelectBinding by autoCleared(this)

    lateinit var viewModel: LanguageViewModel
    @JvmField var firstLanguageAdapter: LanguageAdapter? = null
    @JvmField var secondLanguageAdapter: LanguageAdapter? = null
    @JvmField var dialog: Dialog? = null
    private val languageList = ArrayList<LanguageSetData>()
    /**
     * Column count of the tablet grid. It starts at 3 and is recomputed from the list size only on
     * tablets, which are also the only place configureLanguageDisplay reads it.
     */
    private var spanCount = 3
    @JvmField var blinkAnimation: AlphaAnimation? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Landscape is requested before the layout is inflated.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        languageSelectBinding = FragmentLanguageSelectBinding.inflate(inflater, container, false)
        return languageSelectBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment; it must exist before bindViews, which reads its strings.
        viewModel = ViewModelProvider(this).get<LanguageViewModel>(LanguageViewModel::class.java)
        bindViews()
        // languageList is a fragment field that outlives the view, and configureLanguageDisplay
        // shortens it, so it is emptied before refilling; a recreated view would otherwise get
        // duplicate entries.
        languageList.clear()
        // Order matters: the list must be filled before setupLanguageAdapters sizes the grid from
        // it, and the adapters must exist before configureLanguageDisplay hands them their
        // languages.
        populateLanguageList()
        setupLanguageAdapters()
        configureLanguageDisplay()
        scheduleAutoAdvance()
    }

    private fun populateLanguageList() {
        val items = AppUtils.languageItems
        // A null list or null entries are skipped. Codes are uppercased, a missing fileVersion
        // becomes 0, and the last field is left empty.
        items?.forEach { item ->
            if(item != null) {
                val langData = LanguageSetData(
                    item.id.toString(),
                    item.langaugeCode?.uppercase().toString(),
                    item.languageName.toString(),
                    item.fileVersion ?: 0,
                    "")
                languageList.add(langData)
            }
        }
    }

    private fun setupLanguageAdapters() {
        val flexLayoutManager = FlexboxLayoutManager(context).apply {
            justifyContent = JustifyContent.CENTER
            alignItems = AlignItems.CENTER
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
        }
        if (BaseTestActivity.isTablet) {
            // Number of grid columns depends on how many languages are offered
            spanCount = when (languageList.size) {
                // Worked values: 6 languages give 3 columns, 8 give 4, 12 give 5, and 4 or fewer
                // give 2.
                5, 6 -> 3
                7, 8 -> 4
                in 9..Int.MAX_VALUE -> 5
                else -> 2
            }
            val gridLayoutManager = GridLayoutManager(requireContext(), spanCount)
            // The first adapter (callback mode 0) fills the grid. The second (mode 1) uses the
            // centered, wrapping flexbox so a short last row sits in the middle.
            firstLanguageAdapter = LanguageAdapter(requireContext(), NavigationCallbacks(this, 0))
            secondLanguageAdapter = LanguageAdapter(requireContext(), NavigationCallbacks(this, 1))
            languageSelectBinding.rlLanguageList?.layoutManager = gridLayoutManager
            languageSelectBinding.rlLanguageList.adapter = firstLanguageAdapter
            languageSelectBinding.rlLanguageList2?.layoutManager = flexLayoutManager
            languageSelectBinding.rlLanguageList2?.adapter = secondLanguageAdapter
        } else {
            // Phones use a single adapter with callback mode 2 in one centered, wrapping flexbox
            // list.
            firstLanguageAdapter = LanguageAdapter(requireContext(), NavigationCallbacks(this, 2))
            languageSelectBinding.rlLanguageList.layoutManager = FlexboxLayoutManager(context).apply {
                justifyContent = JustifyContent.CENTER
                alignItems = AlignItems.CENTER
                flexDirection = FlexDirection.ROW
                flexWrap = FlexWrap.WRAP
            }
            languageSelectBinding.rlLanguageList.adapter = firstLanguageAdapter
        }
    }

    private fun configureLanguageDisplay() {
        if (BaseTestActivity.isTablet) {
            val rowCount = languageList.size / spanCount
            // Languages that do not fill a complete grid row go to the centered second list
            val lastChunk = languageList.takeLast(languageList.size % spanCount)
            if (lastChunk.isEmpty()) {
                firstLanguageAdapter?.setLanguages(languageList)
                firstLanguageAdapter?.selectLanguage(AppUtils.languageCode)
            } else {
                val lastRowLanguages = ArrayList<LanguageSetData>()
                // This removes entries from languageList itself, so afterwards the field holds
                // only the full grid rows.
                lastChunk.forEach { languageList.remove(it) }
                lastRowLanguages.addAll(lastChunk)
                firstLanguageAdapter?.setLanguages(languageList)
                secondLanguageAdapter?.setLanguages((lastRowLanguages))
                // Both adapters get the same code, so the mark appears in whichever list holds
                // that language.
                firstLanguageAdapter?.selectLanguage(AppUtils.languageCode)
                secondLanguageAdapter?.selectLanguage(AppUtils.languageCode)
            }
        } else {
            firstLanguageAdapter?.setLanguages((languageList))
            firstLanguageAdapter?.selectLanguage(AppUtils.languageCode)
        }
    }

    private fun scheduleAutoAdvance() {
        // This runs on the main thread 5 seconds after the view is set up, unless the view is gone
        // by then. It plays the question audio and does not navigate.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(5000L)
            playQuestionAudio()
        }
    }

    private fun playQuestionAudio() {
        // Takes the audio entry whose index is 1. Any null step in the chain leaves the address
        // null, and then nothing plays.
        val audioUrl = viewModel.questions?.value?.questionExecution?.listQuestionAudio?.find { it.index == 1 }?.audioUrl
        // URL throws MalformedURLException for text that is not a valid URL, and nothing here
        // catches it.
        val fileName = audioUrl?.let { ResourceDownloader.getFileNameFromUrl(URL(it)) }
        // Sound plays only when there is an address, the URL maps to a class name and that sound
        // file is present.
        if(fileName!=null) {
            if(SoundPlayer.soundFileExists(fileName)) {
                SoundPlayer.play(requireContext(), fileName)
                Logger.e()
            } else {
                Logger.e()
            }
        }
    }

    private fun bindViews() {
        languageSelectBinding.chbPlayAudio?.text = viewModel.strings.msg_support_audio
        if (BaseTestActivity.isTablet) {
            // On tablets the prompt goes into tvHeader. On phones tvLanguage is made visible and
            // used instead.
            languageSelectBinding.llHeader?.tvHeader?.text = viewModel.strings.msg_choose_your_language
        } else {
            languageSelectBinding.llHeader.tvLanguage?.setVisibility(View.VISIBLE)
            languageSelectBinding.llHeader.tvLanguage?.text = viewModel.strings.msg_choose_your_language
        }
        languageSelectBinding.llHeader?.btnNext?.text = viewModel.strings.buttonNext
        // The Next button reports kind 0 and the close icon kind 1 to FragmentClickListener.
        ViewClickBinder.bind(languageSelectBinding.llHeader.btnNext, FragmentClickListener(this, 0))
        ViewClickBinder.bind(languageSelectBinding.llHeader.imgCloseHeader, FragmentClickListener(this, 1))
        // The listener is attached before setChecked(true), so it is notified whenever the box was
        // unchecked before this call.
        languageSelectBinding.chbPlayAudio.setOnCheckedChangeListener(CheckedChangeListener())
        languageSelectBinding.chbPlayAudio.setChecked(true)
    }

    /**
     * Dialog result: a positive answer closes the dialog, stops any playing sound and opens the
     * instructions. Any other answer plays the question audio again.
     */
    override fun onResult(positive: Boolean, twoButtons: Boolean) {
        if (positive) {
            dialog?.dismiss()
            if (SoundPlayer.isPlaying()) {
                // Release is called only while something is playing.
                SoundPlayer.release()
            }
            findNavController().navigate(InstructionNavAction())
        } else {
            playQuestionAudio()
        }
    }

    /** The screen's views (the Next button's blink, DeferredAction kind 19). */
    fun getBinding() = languageSelectBinding

    /** The labels again, in the language just picked (NavigationCallbacks modes 0 to 2). */
    fun updateTexts() {
        // Both header views are refreshed whatever the device; a safe call skips a view that the
        // current layout lacks. tvLanguage keeps the visibility that bindViews gave it.
        languageSelectBinding.chbPlayAudio.text = viewModel.strings.msg_support_audio
        languageSelectBinding.llHeader.tvHeader?.text = viewModel.strings.msg_choose_your_language
        languageSelectBinding.llHeader.tvLanguage?.text = viewModel.strings.msg_choose_your_language
        languageSelectBinding.llHeader.btnNext.text = viewModel.strings.buttonNext
    }
}
