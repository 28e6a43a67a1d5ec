/*
 * Builds the screen that shows all test results: an accuracy chart and a speed chart, with their
 * legends, an info text and three buttons. onCreateView inflates the layout and looks up each view
 * by id, then packs them into a FragmentAllTestResultBinding that is kept in a lifecycle-delegated
 * property. onViewCreated, which runs after it, gets the view model, reads the testId argument and
 * starts observing the history data through ResourceObserver. It then fills every label from the
 * view model's strings and wires the three buttons to AllTestResultClickListener instances that
 * differ only by an index.
 */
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
import logging.Logger
import app.ui.alltestresult.AllTestResultClickListener
import testresult.AllTestResultViewModel
import app.ui.alltestresult.ResourceObserver
import androidx.viewbinding.ViewBindings
import app.extensions.ViewClickBinder
import java.util.Locale

class AllTestResultFragment: BaseFragment() {

    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: AllTestResultViewModel
    /**
     * Filled from the "testId" fragment argument in onViewCreated, and stays 0 when that argument
     * is missing.
     */
    @JvmField var testId = 0
    @JvmField var selectedIndex = 0
    /**
     * Written once in onCreateView and read in onViewCreated and through binding, so it is only
     * usable while the fragment has a view.
     */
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
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        val root = inflater.inflate(R.layout.fragment_all_test_result, container, false)
        // Id of the required view that is checked last, reported when it is missing
        var missingId = R.id.barChart_view
        // Each lookup ends in ?: return@run, so a missing view leaves this block early and falls
        // through to the throw below, with missingId naming the lookup that failed. If every view
        // is found, the return at the end of the block leaves onCreateView, so the throw is never
        // reached. For example, if tvFast is absent, missingId was last set to R.id.tvFast and the
        // exception names that resource.
        run {
            val barChartView = ViewBindings.findChildViewById(root, R.id.barChart_view) as BarChart? ?: return@run
            missingId = R.id.barChart_view_speed
            var barChartViewSpeed = ViewBindings.findChildViewById(root, R.id.barChart_view_speed) as BarChart? ?: return@run
            missingId = R.id.btnClose
            val btnClose = ViewBindings.findChildViewById(root, R.id.btnClose) as AppCompatButton? ?: return@run
            missingId = R.id.btnInstructionsNext
            val btnInstructionsNext = ViewBindings.findChildViewById(root, R.id.btnInstructionsNext) as AppCompatButton? ?: return@run
            missingId = R.id.btnTestHistory
            val btnTestHistory = ViewBindings.findChildViewById(root, R.id.btnTestHistory) as AppCompatButton? ?: return@run
            missingId = R.id.constraintAccuracy
            val constraintAccuracy = ViewBindings.findChildViewById(root, R.id.constraintAccuracy) as ConstraintLayout? ?: return@run
            missingId = R.id.constraintBackground
            val constraintBackground = ViewBindings.findChildViewById(root, R.id.constraintBackground) as ConstraintLayout? ?: return@run
            missingId = R.id.constraintBackgroundSpeed
            val constraintBackgroundSpeed = ViewBindings.findChildViewById(root, R.id.constraintBackgroundSpeed) as ConstraintLayout? ?: return@run
            missingId = R.id.constraintRowOne
            val constraintRowOne = ViewBindings.findChildViewById(root, R.id.constraintRowOne) as ConstraintLayout? ?: return@run
            missingId = R.id.constraintRowOneSpeed
            val constraintRowOneSpeed = ViewBindings.findChildViewById(root, R.id.constraintRowOneSpeed) as ConstraintLayout? ?: return@run
            missingId = R.id.constraintRowThree
            val constraintRowThree = ViewBindings.findChildViewById(root, R.id.constraintRowThree) as ConstraintLayout? ?: return@run
            missingId = R.id.constraintRowThreeSpeed
            val constraintRowThreeSpeed = ViewBindings.findChildViewById(root, R.id.constraintRowThreeSpeed) as ConstraintLayout? ?: return@run
            missingId = R.id.constraintRowTwo
            val constraintRowTwo = ViewBindings.findChildViewById(root, R.id.constraintRowTwo) as ConstraintLayout? ?: return@run
            missingId = R.id.constraintRowTwoSpeed
            val constraintRowTwoSpeed = ViewBindings.findChildViewById(root, R.id.constraintRowTwoSpeed) as ConstraintLayout? ?: return@run
            missingId = R.id.constraintSpeed
            val constraintSpeed = ViewBindings.findChildViewById(root, R.id.constraintSpeed) as ConstraintLayout? ?: return@run
            missingId = R.id.imgFast
            val imgFast = ViewBindings.findChildViewById(root, R.id.imgFast) as AppCompatImageView? ?: return@run
            missingId = R.id.imgHigh
            var imgHigh = ViewBindings.findChildViewById(root, R.id.imgHigh) as AppCompatImageView? ?: return@run
            missingId = R.id.imgLogo
            val imgLogo = ViewBindings.findChildViewById(root, R.id.imgLogo) as AppCompatImageView? ?: return@run
            missingId = R.id.imgLow
            val imgLow = ViewBindings.findChildViewById(root, R.id.imgLow) as AppCompatImageView? ?: return@run
            missingId = R.id.imgSlow
            val imgSlow = ViewBindings.findChildViewById(root, R.id.imgSlow) as AppCompatImageView? ?: return@run
            missingId = R.id.llTopInfo
            val llTopInfo = ViewBindings.findChildViewById(root, R.id.llTopInfo) as LinearLayoutCompat? ?: return@run
            // This cast is not part of the null check: a layout whose root is not a RelativeLayout
            // throws ClassCastException here instead of the missing-view message.
            val parent = root as RelativeLayout
            missingId = R.id.rlData
            val rlData = ViewBindings.findChildViewById(root, R.id.rlData) as RelativeLayout? ?: return@run
            missingId = R.id.tvAccuracy
            val tvAccuracy = ViewBindings.findChildViewById(root, R.id.tvAccuracy) as AppCompatTextView? ?: return@run
            // These two lookups have no early return and do not update missingId, so the layout
            // may leave them out without aborting the build.
            val tvBottomDesc = ViewBindings.findChildViewById(root, R.id.tvBottomDesc) as AppCompatTextView?
            val tvBottomInfo = ViewBindings.findChildViewById(root, R.id.tvBottomInfo) as AppCompatTextView?
            missingId = R.id.tvBottomMsg
            val tvBottomMsg = ViewBindings.findChildViewById(root, R.id.tvBottomMsg) as AppCompatTextView? ?: return@run
            missingId = R.id.tvFast
            val tvFast = ViewBindings.findChildViewById(root, R.id.tvFast) as AppCompatTextView? ?: return@run
            missingId = R.id.tvHigh
            val tvHigh = ViewBindings.findChildViewById(root, R.id.tvHigh) as AppCompatTextView? ?: return@run
            missingId = R.id.tvInstructions
            val tvInstructions = ViewBindings.findChildViewById(root, R.id.tvInstructions) as AppCompatTextView? ?: return@run
            missingId = R.id.tvLow
            val tvLow = ViewBindings.findChildViewById(root, R.id.tvLow) as AppCompatTextView? ?: return@run
            missingId = R.id.tvMed
            val tvMed = ViewBindings.findChildViewById(root, R.id.tvMed) as AppCompatTextView? ?: return@run
            missingId = R.id.tvMedium
            val tvMedium = ViewBindings.findChildViewById(root, R.id.tvMedium) as AppCompatTextView? ?: return@run
            missingId = R.id.tvSlow
            val tvSlow = ViewBindings.findChildViewById(root, R.id.tvSlow) as AppCompatTextView? ?: return@run
            missingId = R.id.tvSpeed
            val tvSpeed = ViewBindings.findChildViewById(root, R.id.tvSpeed) as AppCompatTextView? ?: return@run
            missingId = R.id.tvTodayScore
            val tvTodayScore = ViewBindings.findChildViewById(root, R.id.tvTodayScore) as AppCompatTextView? ?: return@run
            missingId = R.id.tvTodaySpeed
            val tvTodaySpeed = ViewBindings.findChildViewById(root, R.id.tvTodaySpeed) as AppCompatTextView? ?: return@run
            missingId = R.id.tvTopDesc
            val tvTopDesc = ViewBindings.findChildViewById(root, R.id.tvTopDesc) as AppCompatTextView? ?: return@run
            missingId = R.id.tvTopInfo
            val tvTopInfo = ViewBindings.findChildViewById(root, R.id.tvTopInfo) as AppCompatTextView? ?: return@run
            missingId = R.id.viewCenter
            // The generic form returns a plain View, so no cast is needed for these spacer views.
            val viewCenter = ViewBindings.findChildViewById<View>(root, R.id.viewCenter) ?: return@run
            missingId = R.id.viewFast
            val viewFast = ViewBindings.findChildViewById<View>(root, R.id.viewFast) ?: return@run
            missingId = R.id.viewHigh
            val viewHigh = ViewBindings.findChildViewById<View>(root, R.id.viewHigh) ?: return@run
            missingId = R.id.viewMed
            val viewMed = ViewBindings.findChildViewById<View>(root, R.id.viewMed) ?: return@run
            missingId = R.id.viewMedium
            val viewMedium = ViewBindings.findChildViewById<View>(root, R.id.viewMedium) ?: return@run
            // The arguments are positional, so their order must match the
            // FragmentAllTestResultBinding constructor. parent, the inflated root, is passed
            // first.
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
            // Returns from onCreateView itself, not just from run, which is what keeps the throw
            // below from running on success.
            return allTestResultBinding.root
        }
        // getResourceName turns the numeric id into its "package:type/entry" name, so the message
        // shows a readable view name.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    /**
     * Android lifecycle method. Set up view models, observers, views, and click listeners.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {

        // Lets BaseFragment's own onViewCreated run before this fragment's setup.
        super.onViewCreated(view, savedInstanceState)

        // Initialize variables and view model
        viewModel = ViewModelProvider(this).get(AllTestResultViewModel::class.java)
        // Bundle.getInt returns 0 for a missing key, and the elvis covers a null arguments bundle,
        // so testId is 0 in both cases.
        testId = (arguments?.getInt("testId") ?: 0)
        Logger.logger.d()

        // Bound to viewLifecycleOwner rather than the fragment, so the observer stops when the
        // view is destroyed and is not added twice when the view is recreated.
        viewModel.repository.historyTests2.observe(
            viewLifecycleOwner,
            ResourceObserver(this, 0)
        )

        // Configure the states of the other views
        allTestResultBinding.tvInstructions.text = viewModel.strings.msg_test_result_2_of_2
        allTestResultBinding.btnInstructionsNext.text = viewModel.strings.button_previous
        allTestResultBinding.btnClose.text = viewModel.strings.button_close
        allTestResultBinding.tvTopInfo.text = viewModel.strings.msg_test_result_info
        allTestResultBinding.tvTopDesc.text = viewModel.strings.msg_test_result_track
        // Locale.ROOT keeps the uppercasing the same on every device, whatever its default
        // locale's case rules.
        allTestResultBinding.tvAccuracy.text = viewModel.strings.msg_accuracy.uppercase(Locale.ROOT)
        allTestResultBinding.tvHigh.text = viewModel.strings.msg_high
        // tvMedium here and tvMed below both get msg_med, so the accuracy and speed legends show
        // the same middle label.
        allTestResultBinding.tvMedium.text = viewModel.strings.msg_med
        allTestResultBinding.tvLow.text = viewModel.strings.msg_low
        allTestResultBinding.tvSpeed.text = viewModel.strings.msg_speed.uppercase(Locale.ROOT)
        allTestResultBinding.tvFast.text = viewModel.strings.msg_fast
        allTestResultBinding.tvMed.text = viewModel.strings.msg_med
        allTestResultBinding.tvSlow.text = viewModel.strings.msg_slow
        allTestResultBinding.tvBottomMsg.text = viewModel.strings.msg_test_result_bottom
        // Made visible in code, whatever visibility the layout gives the close button.
        allTestResultBinding.btnClose.visibility = View.VISIBLE
        allTestResultBinding.btnTestHistory.text = viewModel.strings.buttonTestHistory


        // The three bindings differ only in the index passed to AllTestResultClickListener, which
        // is how the one listener class tells the buttons apart.
        ViewClickBinder.bind(allTestResultBinding.btnTestHistory, AllTestResultClickListener(this, 0))
        ViewClickBinder.bind(allTestResultBinding.btnClose, AllTestResultClickListener(this, 1))
        ViewClickBinder.bind(allTestResultBinding.btnInstructionsNext, AllTestResultClickListener(this, 2))

        // A nonzero AppUtils.instituteTestId hides the history button. INVISIBLE keeps its space
        // in the layout, so the other views do not shift, unlike GONE.
        if (AppUtils.instituteTestId != 0) {
            allTestResultBinding.btnTestHistory.visibility = View.INVISIBLE
        } else {
            allTestResultBinding.btnTestHistory.visibility = View.VISIBLE
        }
    }

    /** The screen's views, for the chart observer (ResourceObserver kind 0). */
    val binding: FragmentAllTestResultBinding get() = allTestResultBinding
}
