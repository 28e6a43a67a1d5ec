package com.alratia.xpresso.ui.alltestresult

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import base.BaseFragment
import app.common.autoCleared
import com.alratia.xpresso.databinding.FragmentAllTestResultBinding
import com.alratia.xpresso.global.R
import com.alratia.xpresso.util.charting.charts.BarChart
import app.common.AppUtils
import androidx.lifecycle.ViewModelProvider
import logging.Logger as LoggerHolder
import app.ui.alltestresult.AllTestResultClickListener
import testresult.AllTestResultViewModel
import app.ui.alltestresult.ResourceObserver
import m2.e_2 as ViewFinder
import app.extensions.ViewClickBinder
import java.util.Locale

/**
 * Result screen that shows accuracy and speed charts with their legends, and buttons for history,
 * close and going back. Its views are resolved by ID instead of generated inflation, so a missing
 * required view fails fast with its resource name.
 */
class AllTestResultFragment: BaseFragment() {

    lateinit var viewModel: AllTestResultViewModel
    @JvmField var testId = 0
    @JvmField var selectedIndex = 0
    private var allTestResultBinding: FragmentAllTestResultBinding by autoCleared(this)
    @JvmField val items: ArrayList<Any> = ArrayList<Any>()
    @JvmField var titleText = ""
    @JvmField var subtitleText = ""

    /**
     * Android lifecycle method
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_all_test_result, container, false)
        // Id of the required view that is checked last, reported when it is missing
        var missingId = R.id.barChart_view
        // Every required lookup below exits this block on null, which skips the binding return and
        // reaches the throw after the block. missingId is updated before each lookup, so the
        // message names the first view that was absent.
        run {
            val barChartView = ViewFinder.findChild(R.id.barChart_view, root) as BarChart? ?: return@run
            missingId = R.id.barChart_view_speed
            var barChartViewSpeed = ViewFinder.findChild(R.id.barChart_view_speed, root) as BarChart? ?: return@run
            missingId = R.id.btnClose
            val btnClose = ViewFinder.findChild(R.id.btnClose, root) as AppCompatButton? ?: return@run
            missingId = R.id.btnInstructionsNext
            val btnInstructionsNext = ViewFinder.findChild(R.id.btnInstructionsNext, root) as AppCompatButton? ?: return@run
            missingId = R.id.btnTestHistory
            val btnTestHistory = ViewFinder.findChild(R.id.btnTestHistory, root) as AppCompatButton? ?: return@run
            missingId = R.id.constraintAccuracy
            val constraintAccuracy = ViewFinder.findChild(R.id.constraintAccuracy, root) as ConstraintLayout? ?: return@run
            missingId = R.id.constraintBackground
            val constraintBackground = ViewFinder.findChild(R.id.constraintBackground, root) as ConstraintLayout? ?: return@run
            missingId = R.id.constraintBackgroundSpeed
            val constraintBackgroundSpeed = ViewFinder.findChild(R.id.constraintBackgroundSpeed, root) as ConstraintLayout? ?: return@run
            missingId = R.id.constraintRowOne
            val constraintRowOne = ViewFinder.findChild(R.id.constraintRowOne, root) as ConstraintLayout? ?: return@run
            missingId = R.id.constraintRowOneSpeed
            val constraintRowOneSpeed = ViewFinder.findChild(R.id.constraintRowOneSpeed, root) as ConstraintLayout? ?: return@run
            missingId = R.id.constraintRowThree
            val constraintRowThree = ViewFinder.findChild(R.id.constraintRowThree, root) as ConstraintLayout? ?: return@run
            missingId = R.id.constraintRowThreeSpeed
            val constraintRowThreeSpeed = ViewFinder.findChild(R.id.constraintRowThreeSpeed, root) as ConstraintLayout? ?: return@run
            missingId = R.id.constraintRowTwo
            val constraintRowTwo = ViewFinder.findChild(R.id.constraintRowTwo, root) as ConstraintLayout? ?: return@run
            missingId = R.id.constraintRowTwoSpeed
            val constraintRowTwoSpeed = ViewFinder.findChild(R.id.constraintRowTwoSpeed, root) as ConstraintLayout? ?: return@run
            missingId = R.id.constraintSpeed
            val constraintSpeed = ViewFinder.findChild(R.id.constraintSpeed, root) as ConstraintLayout? ?: return@run
            missingId = R.id.imgFast
            val imgFast = ViewFinder.findChild(R.id.imgFast, root) as AppCompatImageView? ?: return@run
            missingId = R.id.imgHigh
            var imgHigh = ViewFinder.findChild(R.id.imgHigh, root) as AppCompatImageView? ?: return@run
            missingId = R.id.imgLogo
            val imgLogo = ViewFinder.findChild(R.id.imgLogo, root) as AppCompatImageView? ?: return@run
            missingId = R.id.imgLow
            val imgLow = ViewFinder.findChild(R.id.imgLow, root) as AppCompatImageView? ?: return@run
            missingId = R.id.imgSlow
            val imgSlow = ViewFinder.findChild(R.id.imgSlow, root) as AppCompatImageView? ?: return@run
            missingId = R.id.llTopInfo
            val llTopInfo = ViewFinder.findChild(R.id.llTopInfo, root) as LinearLayoutCompat? ?: return@run
            // A root that is not a RelativeLayout fails here with a ClassCastException, not with
            // the missing-view message. This cast comes after several lookups have already
            // succeeded.
            val parent = root as RelativeLayout
            missingId = R.id.rlData
            val rlData = ViewFinder.findChild(R.id.rlData, root) as RelativeLayout? ?: return@run
            missingId = R.id.tvAccuracy
            val tvAccuracy = ViewFinder.findChild(R.id.tvAccuracy, root) as AppCompatTextView? ?: return@run
            // These two lookups leave missingId alone and have no early exit. A layout without
            // them still inflates, and they are not passed to the binding.
            val tvBottomDesc = ViewFinder.findChild(R.id.tvBottomDesc, root) as AppCompatTextView?
            val tvBottomInfo = ViewFinder.findChild(R.id.tvBottomInfo, root) as AppCompatTextView?
            missingId = R.id.tvBottomMsg
            val tvBottomMsg = ViewFinder.findChild(R.id.tvBottomMsg, root) as AppCompatTextView? ?: return@run
            missingId = R.id.tvFast
            val tvFast = ViewFinder.findChild(R.id.tvFast, root) as AppCompatTextView? ?: return@run
            missingId = R.id.tvHigh
            val tvHigh = ViewFinder.findChild(R.id.tvHigh, root) as AppCompatTextView? ?: return@run
            missingId = R.id.tvInstructions
            val tvInstructions = ViewFinder.findChild(R.id.tvInstructions, root) as AppCompatTextView? ?: return@run
            missingId = R.id.tvLow
            val tvLow = ViewFinder.findChild(R.id.tvLow, root) as AppCompatTextView? ?: return@run
            missingId = R.id.tvMed
            val tvMed = ViewFinder.findChild(R.id.tvMed, root) as AppCompatTextView? ?: return@run
            missingId = R.id.tvMedium
            val tvMedium = ViewFinder.findChild(R.id.tvMedium, root) as AppCompatTextView? ?: return@run
            missingId = R.id.tvSlow
            val tvSlow = ViewFinder.findChild(R.id.tvSlow, root) as AppCompatTextView? ?: return@run
            missingId = R.id.tvSpeed
            val tvSpeed = ViewFinder.findChild(R.id.tvSpeed, root) as AppCompatTextView? ?: return@run
            missingId = R.id.tvTodayScore
            val tvTodayScore = ViewFinder.findChild(R.id.tvTodayScore, root) as AppCompatTextView? ?: return@run
            missingId = R.id.tvTodaySpeed
            val tvTodaySpeed = ViewFinder.findChild(R.id.tvTodaySpeed, root) as AppCompatTextView? ?: return@run
            missingId = R.id.tvTopDesc
            val tvTopDesc = ViewFinder.findChild(R.id.tvTopDesc, root) as AppCompatTextView? ?: return@run
            missingId = R.id.tvTopInfo
            val tvTopInfo = ViewFinder.findChild(R.id.tvTopInfo, root) as AppCompatTextView? ?: return@run
            missingId = R.id.viewCenter
            // The view* lookups are checked for presence only, with no cast, so any View type
            // satisfies them.
            val viewCenter = ViewFinder.findChild(R.id.viewCenter, root) ?: return@run
            missingId = R.id.viewFast
            val viewFast = ViewFinder.findChild(R.id.viewFast, root) ?: return@run
            missingId = R.id.viewHigh
            val viewHigh = ViewFinder.findChild(R.id.viewHigh, root) ?: return@run
            missingId = R.id.viewMed
            val viewMed = ViewFinder.findChild(R.id.viewMed, root) ?: return@run
            missingId = R.id.viewMedium
            val viewMedium = ViewFinder.findChild(R.id.viewMedium, root) ?: return@run
            // The binding is assigned only after every required view has been found, so later
            // reads in onViewCreated see a complete binding. The argument order must match the
            // binding's constructor.
            allTestResultBinding = FragmentAllTestResultBinding(
                parent,
                barChartView,
                barChartViewSpeed,
                btnClose,
                btnInstructionsNext,
                btnTestHistory,
                tvAccuracy,
                tvBottomMsg,
                tvFast,
                tvHigh,
                tvInstructions,
                tvLow,
                tvMed,
                tvMedium,
                tvSlow,
                tvSpeed,
                tvTodayScore,
                tvTodaySpeed,
                tvTopDesc,
                tvTopInfo,
            )
            // run is inline, so this returns from onCreateView itself. The throw below is reached
            // only when some required view was missing.
            return allTestResultBinding.root
        }
        // Every required view is looked up in order, and the first one absent stops the rest. So
        // only that one ID is reported, even when several are missing.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    /**
     * Android lifecycle method. Set up view models, observers, views, and click listeners.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {

        // The base class setup runs before any view model or observer is attached here.
        super.onViewCreated(view, savedInstanceState)

        // Initialize variables and view model
        viewModel = ViewModelProvider(this).get(AllTestResultViewModel::class.java)
        // A missing arguments bundle and a bundle without "testId" both leave testId at 0.
        testId = (arguments?.getInt("testId") ?: 0)
        LoggerHolder.logger.log()

        // Using viewLifecycleOwner stops updates when the view is destroyed, even if the fragment
        // instance lives on. This is why the observer is not tied to the fragment itself.
        viewModel.repository.historyTests2.observe(
            viewLifecycleOwner,
            ResourceObserver(this, 0)
        )

        // Configure the states of the other views
        allTestResultBinding.tvInstructions.text = viewModel.strings.msg_test_result_2_of_2
        // This button is labelled with button_previous despite its name, so it sits on screen 2 of
        // 2 and moves backward.
        allTestResultBinding.btnInstructionsNext.text = viewModel.strings.button_previous
        allTestResultBinding.btnClose.text = viewModel.strings.button_close
        allTestResultBinding.tvTopInfo.text = viewModel.strings.msg_test_result_info
        allTestResultBinding.tvTopDesc.text = viewModel.strings.msg_test_result_track
        // Locale.ROOT keeps the uppercasing independent of the device locale. A Turkish locale,
        // for example, would otherwise change how "i" is uppercased.
        allTestResultBinding.tvAccuracy.text = viewModel.strings.msg_accuracy.uppercase(Locale.ROOT)
        allTestResultBinding.tvHigh.text = viewModel.strings.msg_high
        // tvMedium and tvMed both show msg_med, one in the accuracy legend and one in the speed
        // legend.
        allTestResultBinding.tvMedium.text = viewModel.strings.msg_med
        allTestResultBinding.tvLow.text = viewModel.strings.msg_low
        allTestResultBinding.tvSpeed.text = viewModel.strings.msg_speed.uppercase(Locale.ROOT)
        allTestResultBinding.tvFast.text = viewModel.strings.msg_fast
        allTestResultBinding.tvMed.text = viewModel.strings.msg_med
        allTestResultBinding.tvSlow.text = viewModel.strings.msg_slow
        allTestResultBinding.tvBottomMsg.text = viewModel.strings.msg_test_result_bottom
        // Close is made visible explicitly so it shows whatever visibility the layout declares.
        allTestResultBinding.btnClose.visibility = View.VISIBLE
        allTestResultBinding.btnTestHistory.text = viewModel.strings.buttonTestHistory


        // The integer passed to AllTestResultClickListener selects which action runs: 0 for test
        // history, 1 for close, 2 for the previous button. Changing a number changes what that
        // button does.
        ViewClickBinder.bind(allTestResultBinding.btnTestHistory, AllTestResultClickListener(this, 0))
        ViewClickBinder.bind(allTestResultBinding.btnClose, AllTestResultClickListener(this, 1))
        ViewClickBinder.bind(allTestResultBinding.btnInstructionsNext, AllTestResultClickListener(this, 2))

        // A nonzero session ID hides the history button. INVISIBLE keeps its layout space, so the
        // surrounding views do not shift.
        if (AppUtils.instituteTestId != 0) {
            allTestResultBinding.btnTestHistory.visibility = View.INVISIBLE
        } else {
            allTestResultBinding.btnTestHistory.visibility = View.VISIBLE
        }
    }

    /** The screen's views, for the chart observer (ResourceObserver kind 0). */
    val binding: FragmentAllTestResultBinding get() = allTestResultBinding
}
