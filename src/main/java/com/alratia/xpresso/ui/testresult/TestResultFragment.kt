package com.alratia.xpresso.ui.testresult

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import app.common.AppUtils
import base.BaseFragment
import app.common.autoCleared
import androidx.lifecycle.viewModelScope
import com.alratia.xpresso.data.model.testhistoryrequest.TestHistoryRequest
import com.alratia.xpresso.data.model.testhistoryresponse.TestHistoryData
import com.alratia.xpresso.databinding.FragmentTestResultBinding
import com.alratia.xpresso.global.R
import app.dialog.DialogCallback
import androidx.lifecycle.ViewModelProvider
import app.extensions.bindClick
import kotlinx.coroutines.launch
import logging.Logger
import app.testresult.TestResultViewModel
import app.testresult.ClickCallback
import app.testresult.ObserverCallback
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import java.util.TimeZone

class TestResultFragment : BaseFragment(), DialogCallback {
    lateinit var viewModel: TestResultViewModel
    @JvmField var loadingDialog: Dialog? = null
    var messageDialog: Dialog? = null

    var testId = 0

    val pageNumber = 1
    val pageSize = 10

    /**
     * Only messageDialog is dismissed here. The loadingDialog opened in onViewCreated is not
     * touched by this method.
     */
    override fun onResult(positive: Boolean, twoButtons: Boolean) {
        messageDialog?.apply {
            if (isShowing) {
                dismiss()
            }
        }
    }

    // ViewBinding instance
    var testResultBinding: FragmentTestResultBinding by autoCleared(this)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        testResultBinding= FragmentTestResultBinding.bind(inflater.inflate(R.layout.fragment_test_result,container,false))
        return testResultBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProvider(this).get(TestResultViewModel::class.java)

        // If the "testId" argument is missing, getInt returns 0, and 0 is then used as the id to
        // match.
        testId = arguments?.getInt("testId") ?: 0


        // Observed with viewLifecycleOwner, so the observer ends with this view and its binding.
        viewModel.liveData.observe(viewLifecycleOwner, ObserverCallback(this, 0))
        val isFromHistory = arguments?.getBoolean("isFromHistory") ?: false
        if(isFromHistory) {
            // In the history path nothing is fetched here. The screen only shows what the
            // repository already holds, matched by testId.
            viewModel.repository.historyTests.observe(viewLifecycleOwner, Observer { result ->
                result?.data?.let {
                    bindTestResult(it)
                }
            })
        } else {
            // A null value is sent as 0 in the request below.
            val uid = AppUtils.userId
            loadingDialog = AppUtils.showLoadingDialog(requireActivity())
            Logger.logger.d()
            // These two launches are independent, so clearHistory and fetchTestHistory may
            // finish in either order.
            viewModel.viewModelScope.launch {
                viewModel.clearHistory()
            }
            // Only the first page of 10 entries is requested. A test outside that page finds no
            // match in bindTestResult.
            val testHistoryRequest = TestHistoryRequest(uid?:0, pageNumber, pageSize)
            viewModel.viewModelScope.launch {
                viewModel.fetchTestHistory(testHistoryRequest)
            }
        }
    }

    fun bindTestResult(testHistoryData: ArrayList<TestHistoryData>) {
        // Picks the first entry whose testId matches the one passed in. When none matches,
        // testEntry is null and every field below falls back to empty text or a -1 rating.
        var testEntry = testHistoryData.firstOrNull { it.testId.toInt() == testId }

        // Localized texts for buttons and info lines
        testResultBinding.btnInstructionsNext.text = viewModel.testResultStrings.buttonNext
        testResultBinding.tvInstructions.text = viewModel.testResultStrings.msg_test_result_1_of_2
        testResultBinding.btnClose.text = viewModel.testResultStrings.button_close
        testResultBinding.tvTopInfo.text = viewModel.testResultStrings.msg_test_result_info
        testResultBinding.tvTopDesc.text = viewModel.testResultStrings.msg_test_result_track

        // Nick name label
        testResultBinding.tvNickNameTitle?.text =
            viewModel.testResultStrings.msg_nick_name.uppercase()
        // Nick name value from the report data
        testResultBinding.tvNickName?.text = testEntry?.reportData?.nickName.orEmpty()
        // Date label
        testResultBinding.tvDateTitle?.text = (viewModel.testResultStrings.msg_date.uppercase())

        // Date value: UTC timestamp shown as a readable date
        testResultBinding.tvDate?.text = testEntry?.date?.let { date ->
            val utcFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            // The stored timestamp is read as UTC. The display formatter keeps the device default
            // zone, so the shown date is in local time and can differ from the stored day near
            // midnight.
            utcFormat.timeZone = TimeZone.getTimeZone("UTC")
            // parse throws ParseException if the string does not match "yyyy-MM-dd HH:mm:ss", and
            // nothing here catches it.
            val result = utcFormat.parse(date)
            val displayDateFormat = SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault())
            displayDateFormat.format(result)
        }.orEmpty()

        // Time label
        testResultBinding.tvTimeTitle?.text = (viewModel.testResultStrings.button_time_.uppercase())

        // Time value: UTC timestamp shown as a clock time
        testResultBinding.tvTime?.text = testEntry?.date?.let { date ->
            val utcFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            utcFormat.timeZone = TimeZone.getTimeZone("UTC")
            val result = utcFormat.parse(date)
            // "hh:mm a" gives a 12-hour clock with an AM/PM marker. For example, "2020-01-01
            // 13:05:00" UTC shows as "01:05 PM" on a device set to UTC.
            val displayDateFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
            displayDateFormat.format(result)
        }.orEmpty()

        // Accuracy labels / values
        testResultBinding.tvAccuracyTitle?.text = (viewModel.testResultStrings.msg_accuracy.uppercase())
        // A null chain yields an empty string, not the text "null".
        testResultBinding.tvAccuracyScore?.text = testEntry?.reportData?.acuracyScore?.toString().orEmpty()

        // Accuracy rating label, -1 when there is no report
        testResultBinding.tvAccuracyValue?.text = AppUtils.getRatingLabel(
            testEntry?.reportData?.acuracyScoreValue ?: -1,
            AppUtils.languageCode
        )

        // Total performance title (localized)
        testResultBinding.tvTotalPerformanceTitle?.text =
            (viewModel.testResultStrings.msg_total_performance.uppercase())

        // Speed title & value:
        // speedScore is converted to milliseconds before formatting
        testResultBinding.tvSpeedTitle?.text = (viewModel.testResultStrings.msg_speed.uppercase())
        // speedScore is in seconds and is scaled to milliseconds before truncating to Long. For
        // example, 2.5 becomes 2500 ms. With no report, 0 ms is used for both the number and the
        // unit.
        testResultBinding.tvSpeedScore?.text = AppUtils.formatDuration(
            testEntry?.reportData?.let { (it.speedScore * 1000).toLong() } ?: 0L, false
        ) + " " + AppUtils.formatDurationUnit(
            testEntry?.reportData?.let { (it.speedScore * 1000).toLong() } ?: 0L, false
        )

        // Speed rating label
        testResultBinding.tvSpeedValue?.text = AppUtils.getRatingLabel(
            testEntry?.reportData?.speedScoreValue ?: -1,
            AppUtils.languageCode
        )

        // Total performance rating label
        testResultBinding.tvTotalPerformanceValue?.text = AppUtils.getRatingLabel(
            testEntry?.reportData?.totalPerformance ?: -1,
            AppUtils.languageCode
        )

        // Bottom message
        testResultBinding.tvBottomMsg?.text = viewModel.testResultStrings.msg_test_result_bottom

        testResultBinding.btnClose.visibility = View.VISIBLE
        // Close goes to the introduction after a self-test, else to the thank-you screen.
        testResultBinding.btnClose.bindClick {
            ClickCallback(this, 0).invoke(it)
        }
        testResultBinding.btnInstructionsNext.bindClick {
            ClickCallback(this, 1).invoke(it)
        }

    }

    fun showMessageDialog(message: String) {
        messageDialog = AppUtils.showAlertDialog(
            this.requireActivity(), message,
            viewModel.testResultStrings.buttonOk,
            viewModel.testResultStrings.buttonNo, false, null, this, null
        )
    }


} /* End of TestResultFragment */
