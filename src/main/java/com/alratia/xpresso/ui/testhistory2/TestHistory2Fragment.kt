/*
 * Builds the test-history screen in a fixed order. It inflates the layout, obtains the view model,
 * builds the list adapter and fills every label from the view model's language response. It then
 * wires four buttons to one click listener type, told apart by indices 0 to 3. Finally it shows a
 * loading dialog, launches the first history request on the view model's scope and attaches two
 * observers for histories and messages. The view model must be assigned before the adapter and
 * labels, because both read its languageResponse.
 */
package com.alratia.xpresso.ui.testhistory2

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.autoCleared
import androidx.lifecycle.viewModelScope
import com.alratia.xpresso.data.model.testhistoryrequest.TestHistoryRequest
import com.alratia.xpresso.databinding.TestHistoryFragment2Binding
import com.alratia.xpresso.global.R
import base.BaseFragment
import app.dialog.DialogCallback
import app.testhistory2.FragmentHolder
import app.testhistory2.TestHistory2ViewModel
import app.testhistory2.TestHistory2Adapter as TestHistoryAdapter
import history.TestHistoryClickListener
import app.testhistory2.TestHistory2Observer
import app.common.AppUtils
import text.TextJoin
import logging.Logger
import app.extensions.ViewClickBinder
import kotlinx.coroutines.launch

/**
 * Hosts the paged test-history list; also acts as the dialog callback so alert buttons route back
 * to onResult.
 */
class TestHistory2Fragment : BaseFragment(), DialogCallback {

    // ── State ──────────────────────────────────────────────────────────────
    private val pageSize: Int = 10
    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: TestHistory2ViewModel
    /**
     * Stays null when the fragment has no activity at setup, and then every later adapter?. call
     * is skipped.
     */
    @JvmField var adapter: TestHistoryAdapter? = null

    /**
     * Holds the dialog shown just before the request is launched; it is a public field, so code
     * outside this class can reach it.
     */
    @JvmField var loadingDialog: Dialog? = null
    /**
     * Replaced on each showMessage call, so onResult can only dismiss the most recent alert.
     */
    private var alertDialog: Dialog? = null

    private var testHistoryFragmentBinding: TestHistoryFragment2Binding by autoCleared(this)

    // ── Lifecycle ──────────────────────────────────────────────────────────
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        val view = inflater.inflate(R.layout.test_history_fragment2, container, false)
        testHistoryFragmentBinding = TestHistoryFragment2Binding.bind(view)
        return testHistoryFragmentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ViewModel
        viewModel = ViewModelProvider(this)[TestHistory2ViewModel::class.java]
        // ViewModelProvider(this) scopes the view model to this fragment, so the same instance
        // survives configuration changes.
        testHistoryFragmentBinding.tvLoadMoreData.text = viewModel.languageResponse.msgLoadMoreData

        // RecyclerView
        testHistoryFragmentBinding.rvTestHistory.layoutManager = LinearLayoutManager(context)
        // Yields null when the fragment is detached, which leaves the RecyclerView without an
        // adapter.
        adapter = activity?.let {
            TestHistoryAdapter(
                it,
                viewModel.languageResponse
            )
        }
        testHistoryFragmentBinding.rvTestHistory.adapter = adapter


        // Labels / text
        testHistoryFragmentBinding.tvDisclaimer?.text = viewModel.languageResponse.msg_disclaimer
        // The safe call is needed because view binding makes a view nullable when some layout
        // variants omit it.
        testHistoryFragmentBinding.tvTestDetail?.text = viewModel.languageResponse.msg_test_history_detail
        testHistoryFragmentBinding.tvDateTime.text = viewModel.languageResponse.msg_date_time
        testHistoryFragmentBinding.tvShapeOutClick.text = viewModel.languageResponse.msgShapeOutSideClick
        testHistoryFragmentBinding.tvShapeOutClickTime.text = TextJoin.format(
            viewModel.languageResponse.msgShapeOutSideTime, ("(SS:MS)")
        )
        testHistoryFragmentBinding.tvShapeClick.text = viewModel.languageResponse.msgShapeClick
        testHistoryFragmentBinding.tvShapeClickTime.text = TextJoin.format(
            viewModel.languageResponse.msgShapeClickTime, ("(SS:MS)")
        )
        testHistoryFragmentBinding.tvDragCount.text = viewModel.languageResponse.msgShapeDagCount
        testHistoryFragmentBinding.tvDragTime.text = TextJoin.format(
            viewModel.languageResponse.msgShapeDragTime, ("(SS:MS)")
        )
        testHistoryFragmentBinding.tvInstructions.text = viewModel.languageResponse.msgTestData

        // Clicks
        ViewClickBinder.bind(testHistoryFragmentBinding.btnEmail, TestHistoryClickListener(this, 0))
        ViewClickBinder.bind(testHistoryFragmentBinding.btnRestart, TestHistoryClickListener(this, 1))
        // This button is bound only in layouts that contain it.
        testHistoryFragmentBinding.btnInstructionsNext?.let {
            ViewClickBinder.bind(it, TestHistoryClickListener(this, 2))
        }
        testHistoryFragmentBinding.btnBack.text = viewModel.languageResponse.buttonBack
        ViewClickBinder.bind(testHistoryFragmentBinding.btnBack, TestHistoryClickListener(this, 3))

        // Request parameters
        val userId = AppUtils.userId

        // The dialog is shown before the launch so that it is already visible while the request
        // runs.
        loadingDialog = AppUtils.showLoadingDialog(this.requireActivity())
        Logger.logger.d()
        // A missing user id falls back to 0 rather than aborting the request.
        val request = TestHistoryRequest(
            userId ?: 0,
            0,
            pageSize
        )
        // Because it runs on viewModelScope, the request is not cancelled when this view is
        // destroyed, only when the view model is cleared.
        viewModel.viewModelScope.launch {
            viewModel.getTestHistory(request)
        }

        // Listen for data changes
        adapter?.fragmentHolder = FragmentHolder(this)

        // Observers use the view as lifecycle owner, so they live as long as this view.
        viewModel.historiesLiveData.observe(
            viewLifecycleOwner,
            TestHistory2Observer(this, 0)
        )
        // Index 1 routes message updates to the observer's message handling; index 0 above handles
        // history lists.
        viewModel.messageLiveData.observe(
            viewLifecycleOwner,
            TestHistory2Observer(this, 1)
        )
    }

    // ── Message / dialog ───────────────────────────────────────────────────
    fun showMessage(message: String) {
        // The dialog reports its button presses back through this fragment's onResult, because the
        // fragment is passed as the DialogCallback.
        alertDialog = AppUtils.showAlertDialog(
            this.requireActivity(),
            message,
            viewModel.languageResponse.buttonOk,
            viewModel.languageResponse.buttonNo,
            false,
            null,
            this,
            null
        )
    }

    /**
     * Both flags are ignored, so every button press just closes the alert.
     */
    override fun onResult(positive: Boolean, twoButtons: Boolean) {
        // The isShowing check avoids dismissing a dialog that has already closed.
        if (alertDialog != null && alertDialog!!.isShowing) {
            alertDialog?.dismiss()
        }
    }

    /** The screen's views, for the history observers. */
    val binding: TestHistoryFragment2Binding get() = testHistoryFragmentBinding
}
