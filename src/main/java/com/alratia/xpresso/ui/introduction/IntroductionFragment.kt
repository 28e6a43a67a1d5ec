/*
 * Shows an introduction screen with five introduction messages in a vertical list, a Next button
 * that moves on to the EULA screen, and a language picker. Tapping the picker opens a
 * FilterPopUpWindow with six languages, and the choice comes back through onItemClick. onItemClick
 * stores the chosen code in AppUtils.languageCode, asks the view model to update the language and
 * redraws every text through updateViews. The view model must be set in onViewCreated before
 * updateViews runs, because updateViews reads all its texts from viewModel.labels.
 */
package com.alratia.xpresso.ui.introduction

import app.questionset.TextItemAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import app.common.autoCleared
import androidx.lifecycle.viewModelScope
import com.alratia.xpresso.databinding.DialogTestPatientIdBinding
import app.ui.binding.ListBinding as IntroductionFragmentBinding
import com.alratia.xpresso.global.R
import app.extensions.bindClick
import filter.FilterCallbacks
import app.filter.FilterItem
import introduction.IntroductionViewModel
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModelProvider
import logging.Logger
import java.util.Locale
import app.common.AppUtils

class IntroductionFragment : BaseFragment(), FilterCallbacks<Any?> {

    /**
     * Assigned in onCreateView and read by updateViews, the click handlers and getBinding.
     */
    private var introductionBinding: IntroductionFragmentBinding by autoCleared(this)
    private var dialogTestPatientIdBinding: DialogTestPatientIdBinding by autoCleared(this)
    val defaultText = "";

    lateinit var viewModel: IntroductionViewModel

    var popupWindow: PopupWindow? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.introduction_fragment, container, false).apply {
        introductionBinding = IntroductionFragmentBinding.bind(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before updateViews because the lateinit viewModel would throw if read first;
        // ViewModelProvider(this) scopes it to this fragment.
        viewModel = ViewModelProvider(this)[IntroductionViewModel::class.java]
        updateViews()
        introductionBinding.llHeader?.btnNext?.bindClick {
            // The fragment's own arguments are passed on unchanged to the EULA destination.
            findNavController().navigate(R.id.action_introduction_to_eula,arguments)
        }
        introductionBinding.tvLanguageSelect.bindClick {
            // The third value of each item is a language code; onItemClick copies the picked
            // item's code into AppUtils.languageCode, so choosing Spanish stores "es".
            val filterItemList : List<FilterItem> = listOf(
                FilterItem("English", "English", "en"), FilterItem(
                    "German",
                    "German",
                    "de"
                ), FilterItem("French", "French", "fr"),FilterItem("Ukrainian","Ukrainian","uk"),FilterItem("Spanish","Spanish","es"),FilterItem("Russian","Русский","ru")
            )



            // The tapped view is the anchor, and listener = this sends the selection to
            // onItemClick.
            FilterPopUpWindow(context = requireContext(), listener = this).show(
                it,
                filterItemList,
                R.style.FilterDropDownStyle,
                ViewGroup.LayoutParams.MATCH_PARENT, null, null
            )
        }
    }

    private fun updateViews() {
        Logger.e()
        // When the fragment has no activity, nothing is refreshed.
        activity?.let { activity ->
            with(introductionBinding) {
                rvIntroduction.layoutManager = LinearLayoutManager(activity,RecyclerView.VERTICAL,false)
                val list = mutableListOf<String>()
                list.add(viewModel.labels.getMsg_introduction_1())
                list.add(viewModel.labels.getMsg_introduction_2())
                list.add(viewModel.labels.getMsg_introduction_3())
                list.add(viewModel.labels.getMsg_introduction_4())
                list.add(viewModel.labels.getMsg_introduction_5())
                rvIntroduction.adapter = TextItemAdapter(activity, list)

                introductionBinding.llHeader?.btnNext?.text = viewModel.labels.getButtonNext()
                introductionBinding.llHeader?.tvIntroduction?.text = viewModel.labels.getIntroduction()
                introductionBinding.llHeaderAudio?.tvFooter?.text = "Please make sure that"
                // The placeholder gets the language's name in that language itself, so "de" gives
                // "Deutsch"; an empty languageCode gives "English".
                introductionBinding.tvLanguageSelect.text = viewModel.labels.getMsg_preferred_language().format(
                    AppUtils.languageCode.takeIf { it.isNotEmpty() }?.let { code ->
                        Locale(code).getDisplayLanguage(Locale(code))
                    } ?: "English"
                )

                // A non-empty tokenLanguage hides the language picker with INVISIBLE rather than
                // GONE, so the row keeps its space and the layout does not shift.
                if (AppUtils.tokenLanguage.isNullOrEmpty()) {
                    introductionBinding.tvLanguageSelect.visibility = View.VISIBLE
                } else {
                    introductionBinding.tvLanguageSelect.visibility = View.INVISIBLE
                }

            }
        }
    }

    override fun onItemClick(view: View, item: Any?) {
        // Assumes the pop-up only returns FilterItem values; an item with a null code falls back
        // to "en".
        AppUtils.languageCode = (item as FilterItem).code ?: "en"
        // The language update runs in a coroutine, so updateViews below can run before it finishes;
        // the views are refreshed again once it has.
        viewModel.viewModelScope.launch {
            viewModel.updateLanguage()
            updateViews()
        }
        // Dismisses the pop-up only if it is still showing, then drops the reference.
        popupWindow?.apply {
            if (isShowing) dismiss()
            popupWindow = null
        }
        // Redraws at once with the new languageCode in the picker text, even though the labels may
        // not have been updated yet.
        updateViews()
    }

    /** The screen's views (IntroductionClickListener places the language pop-up by them). */
    fun getBinding() = introductionBinding
}
