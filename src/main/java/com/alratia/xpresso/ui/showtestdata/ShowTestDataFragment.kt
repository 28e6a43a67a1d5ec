package com.alratia.xpresso.ui.showtestdata

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment
import app.common.autoCleared
import com.google.gson.reflect.TypeToken
import com.alratia.xpresso.data.model.testhistoryresponse.TestData
import app.ui.binding.ButtonListBinding as ShowTestDataFragmentBinding
import app.common.AppUtils
import androidx.lifecycle.ViewModelProvider as c_2
import app.extensions.bindClick
import logging.Logger
import app.testdata2.ShowTestDataViewModel
import app.testdata2.TestDataAdapter
import app.events.SwitchLambda

/**
 * Lists test entries that arrive as a JSON string in the "testData" argument, alongside a
 * "testTry" count.
 */
class ShowTestDataFragment : BaseFragment() {
    var showTestDataFragmentBinding: ShowTestDataFragmentBinding by autoCleared(this)
    lateinit var viewModel: ShowTestDataViewModel
    var testHistoryAdapter: TestDataAdapter? = null
    var testTry: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        showTestDataFragmentBinding = ShowTestDataFragmentBinding.inflate(inflater, container, false)
        return showTestDataFragmentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = c_2(this).get(ShowTestDataViewModel::class.java)

        Logger.e(arguments?.getInt("testTry"))
        Logger.e(arguments?.getString("testData"))

        // getInt already returns 0 for a missing key, so the elvis only applies when there are no
        // arguments at all.
        testTry = arguments?.getInt("testTry") ?: 0

        showTestDataFragmentBinding.rvTestHistory.layoutManager = LinearLayoutManager(requireContext())

        // The adapter receives testTry at construction, so it must be read from arguments first.
        testHistoryAdapter = TestDataAdapter(
            requireContext(), viewModel.languageResponse, testTry
        )

        showTestDataFragmentBinding.rvTestHistory.adapter = testHistoryAdapter

        showTestDataFragmentBinding.btnBack.text = viewModel.languageResponse.buttonBack

        Logger.e()

        showTestDataFragmentBinding.btnBack.bindClick {
            SwitchLambda(this, 10).handleClick(it)
        }

        showTestDataFragmentBinding.rvTestHistory.visibility = View.VISIBLE

        // The TypeToken keeps the generic ArrayList<TestData> type for Gson, which would otherwise
        // lose it through erasure.
        val typeToken = object : TypeToken<ArrayList<TestData>>() {}.type
        // Gson returns null for null or empty input, which the check below catches. Malformed JSON
        // throws instead.
        val testHistoryDataList = AppUtils.gson.fromJson<ArrayList<TestData>>(
            arguments?.getString("testData"), typeToken
        )

        // Store the data in the adapter
        if (testHistoryDataList != null) {
            testHistoryAdapter.apply {
                // The items are replaced instead of appended, so re-running onViewCreated does not
                // duplicate entries.
                (this?.items as ArrayList<Any?>?)?.clear()
                (this?.items as ArrayList<Any?>?)?.addAll(testHistoryDataList)
                this?.notifyDataSetChanged()
            }
        }
    }
}
