/*
 * Shows a paged list of test history in a RecyclerView, with labels and button texts taken from
 * the view model's languageResponse. Six buttons are wired to TestHistoryClickHandler instances
 * numbered 0 to 5. With no testId argument it launches a clear job and a fetch for the current
 * page. Otherwise it observes the repository's stored history. A scroll listener and
 * TestHistoryObserver instances on the view model's streams handle later pages and results. The
 * fragment is the DialogCallback for its own alert dialog, and postAction lets helpers run work on
 * the UI thread.
 */
package com.alratia.xpresso.ui.testhistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.launch
import com.alratia.xpresso.data.entity.CurrentAdminEntity
import com.alratia.xpresso.data.model.testhistoryrequest.TestHistoryRequest
import com.alratia.xpresso.databinding.TestHistoryFragmentBinding
import androidx.lifecycle.ViewModelProvider
import app.testhistory.ClearTestHistoryJob
import history.FetchTestHistoryWithRequest
import app.testhistory.TestHistoryClickHandler
import app.testhistory.TestHistoryObserver
import app.testhistory.TestHistoryScrollListener
import history.TestHistoryScreenViewModel
import base.BaseFragment
import app.adapter.LandingListAdapter
import app.common.AppUtils
import logging.Logger
import app.dialog.DialogCallback
import app.extensions.ViewClickBinder

/**
 * As the DialogCallback, the fragment receives onResult from the alert that showMessage opens.
 */
class TestHistoryFragment : BaseFragment() , DialogCallback {
  /**
   * Set in onViewCreated, so calling showMessage before that throws
   * UninitializedPropertyAccessException.
   */
  lateinit var viewModel: TestHistoryScreenViewModel
  var testHistoryFragmentBinding: TestHistoryFragmentBinding by app.common.autoCleared(this)
  @JvmField var adapter: LandingListAdapter? = null
  private var testId: Int = 0
  @JvmField var currentAdmin: CurrentAdminEntity?=null
  private lateinit var layoutManager: LinearLayoutManager
  private var dialog: android.app.Dialog? = null

  @JvmField var secondaryDialog: android.app.Dialog? = null

  /**
   * The first page is 1, and each request asks for pageSize items; arguments may replace the page
   * number in onViewCreated.
   */
  var pageIndex = 1
  val pageSize = 10
  @JvmField var historyLiveData: LiveData<*>? = null

  /**
   * Neither flag is changed inside this class; only code that is handed the fragment can update
   * them.
   */
  @JvmField var isLoading: Boolean = false

  @JvmField var isLastPage: Boolean = false

  private var isScrolling: Boolean = false

  fun showMessage(message: String) {
    // Kept in a field so onResult can dismiss the same dialog.
    dialog = AppUtils.showAlertDialog(requireActivity(), message, viewModel.languageResponse.getButtonOk(), viewModel.languageResponse.getButtonNo(), false, null, this, null)
  }
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    testHistoryFragmentBinding = TestHistoryFragmentBinding.inflate(inflater, container, false)
    return testHistoryFragmentBinding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    viewModel = ViewModelProvider(this).get(TestHistoryScreenViewModel::class.java)
    layoutManager = LinearLayoutManager(requireContext())
    testHistoryFragmentBinding.rvTestHistory.setLayoutManager(layoutManager)
    val context = getContext()
    adapter = if (context != null) LandingListAdapter(context, viewModel.languageResponse, this) else null
    testHistoryFragmentBinding.rvTestHistory.setAdapter(adapter)
    testHistoryFragmentBinding.rvTestHistory.setNestedScrollingEnabled(false)
    testHistoryFragmentBinding.rvTestHistory.setItemAnimator(DefaultItemAnimator())
    val disclaimerTextView = testHistoryFragmentBinding.tvDisclaimer
    // Views that are missing from some layout variants have nullable binding fields, hence the
    // checks here and the safe calls below.
    if (disclaimerTextView != null) {
      disclaimerTextView.setText(viewModel.languageResponse.getMsg_disclaimer())
    }
    val testDetailTextView = testHistoryFragmentBinding.tvTestDetail
    if (testDetailTextView != null) {
      testDetailTextView.setText(viewModel.languageResponse.getMsg_test_history_detail())
    }
    testHistoryFragmentBinding.tvDateTime.setText(viewModel.languageResponse.getMsg_date_time())
    testHistoryFragmentBinding.tvMemory.setText(viewModel.languageResponse.getMsg_memory())
    testHistoryFragmentBinding.tvConcentration.setText(viewModel.languageResponse.getMsg_concentration())
    testHistoryFragmentBinding.tvTotalScore.setText(viewModel.languageResponse.getMsg_total_score())
    testHistoryFragmentBinding.tvTime.setText(viewModel.languageResponse.getMsg_time())
    testHistoryFragmentBinding.tvInstructions.setText(viewModel.languageResponse.getMsg_test_result())
    // The handler number selects the button; btnInstructionsNext is bound only when the layout has
    // it.
    ViewClickBinder.bind(testHistoryFragmentBinding.btnEmail, TestHistoryClickHandler(this, 0))
    ViewClickBinder.bind(testHistoryFragmentBinding.btnRestart, TestHistoryClickHandler(this, 1))
    testHistoryFragmentBinding.btnInstructionsNext?.let { ViewClickBinder.bind(it, TestHistoryClickHandler(this, 2)) }
    testHistoryFragmentBinding.btnLogout.setText(viewModel.languageResponse.getButtonLogout())
    ViewClickBinder.bind(testHistoryFragmentBinding.btnLogout, TestHistoryClickHandler(this, 3))
    ViewClickBinder.bind(testHistoryFragmentBinding.btnShowData, TestHistoryClickHandler(this, 4))
    ViewClickBinder.bind(testHistoryFragmentBinding.btnBack, TestHistoryClickHandler(this, 5))
    testHistoryFragmentBinding.btnBack.setText(viewModel.languageResponse.getButtonBack())
    testHistoryFragmentBinding.btnShowData.setText(viewModel.languageResponse.getButtonShowData())
    val userId = AppUtils.userId
    Logger.i()
    // Bundle.getInt yields 0 for a missing key, so a missing testId and no arguments both give 0.
    testId = getArguments()?.getInt("testId") ?: 0
    // With no arguments the page becomes 1. A nonzero argument, for example 3, is used as is. A
    // present but zero value leaves the default of 1.
    if (getArguments() == null || requireArguments().getInt("pageIndex") != 0) {
      pageIndex = getArguments()?.getInt("pageIndex") ?: 1
    }
    // testId 0 takes the fetch path; any other id observes the history already held by the
    // repository.
    if (testId == 0) {
     // Two jobs are launched: one with no request, then a paged request built from userId (0
     // when absent), pageIndex and pageSize, e.g. page 1 with 10 items.
     viewModel.viewModelScope.launch(block = ClearTestHistoryJob(viewModel, null))
      testHistoryFragmentBinding.pbDataLoading?.setVisibility(View.VISIBLE)
      Logger.d()

      viewModel.viewModelScope.launch(block = FetchTestHistoryWithRequest(viewModel, TestHistoryRequest(userId ?: 0, pageIndex, pageSize), null))
    } else {
     Logger.d()
      // Kept in a field, and observed with handler number 4, which none of the four stream
      // observers below uses.
      historyLiveData = viewModel.testRepository.getHistoryTests()
      historyLiveData?.observe(getViewLifecycleOwner(),TestHistoryObserver( this, 4))
    }


    // The scroll listener gets the layout manager and userId so later pages can be requested
    // with the same duration filter.
    testHistoryFragmentBinding.rvTestHistory?.addOnScrollListener(TestHistoryScrollListener(layoutManager, this, userId))
    // These four streams are observed against the view lifecycle, so they go with the view.
    viewModel.getTestsLiveData().observe(viewLifecycleOwner, TestHistoryObserver(this, 0))
    viewModel.getErrorLiveData().observe(viewLifecycleOwner, TestHistoryObserver(this, 1))
    viewModel.getEmailLiveData().observe(viewLifecycleOwner, TestHistoryObserver(this, 2))
    viewModel.getReportLiveData().observe(viewLifecycleOwner, TestHistoryObserver(this, 3))


  }

  override fun onResult(positive: Boolean, twoButtons: Boolean) {
    // Both arguments are ignored, so either button only closes the dialog, and only if it is still
    // showing.
    if (dialog != null) {
      if (dialog!!.isShowing()) {
        dialog?.dismiss()
      }
    }
  }

  /** True until the first history page has been handled (TestHistoryObserver). */
  @JvmField var isFirstLoad: Boolean = true

  /** The screen's views, for the history observers and handlers. */
  val binding: TestHistoryFragmentBinding get() = testHistoryFragmentBinding

  /** Runs a result action on the UI thread while the screen is attached. */
  fun postAction(action: Runnable) {
    // Does nothing once the fragment is detached; on the UI thread the action runs at once.
    activity?.runOnUiThread(action)
  }
}
