/*
 * Shows the instruction screen of a test flow: header buttons, a test history button and a
 * vertical list filled through TextItemAdapter. onViewCreated gets the view model, wires the
 * clicks, sets texts from viewModel.state, then observes questionLiveData and events. The clicked
 * next button and each question value go to InstructionClickHandler with codes 0 and 3. A
 * CheckupCompleted event hands Event.Next back to the view model, while CheckupIncomplete or
 * CheckupUnavailable adds the initialize message and the instruction to the list.
 */
package com.alratia.xpresso.ui.instruction

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import app.ui.immersive.BaseTestActivity
import app.common.autoCleared
import com.alratia.xpresso.databinding.InstructionFragmentBinding
import com.alratia.xpresso.global.R
import app.questionset.InstructionViewModel
import app.questionset.TextItemAdapter
import logging.Logger
import app.extensions.bindClick

/**
 * Both navigations below use BaseFragment.animOptions for their transitions.
 */
class InstructionFragment : BaseFragment() {

    /**
     * It is assigned in onViewCreated before any observer or click can reach it.
     */
    lateinit var viewModel: InstructionViewModel
    /**
     * It is created only when an activity is present; the events observer uses !!, so it relies on
     * that branch having run.
     */
    var adapter: TextItemAdapter? = null
    @JvmField
    var dialog: Dialog? = null


    /**
     * It is set in onCreateView and read only from onViewCreated onward.
     */
    var instructionFragmentBinding: InstructionFragmentBinding by autoCleared(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        instructionFragmentBinding = InstructionFragmentBinding.inflate(inflater, container, false)
        return instructionFragmentBinding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(InstructionViewModel::class.java)

        arguments?.getString("patientId")
        Logger.d()

        // The clicked view is handed to InstructionClickHandler with code 0.
        bindClick(instructionFragmentBinding.llHeader.btnNext,{
            Logger.d()
            app.questionset.InstructionClickHandler(this, 0).invoke(it)
        })
        bindClick(instructionFragmentBinding.btnTestHistory,{
            Logger.d()
            findNavController().navigate(R.id.action_instructionFragment_to_viewTestHistoryFragment,null, BaseFragment.animOptions)
        })
        bindClick(instructionFragmentBinding.llHeader.imgCloseHeader,{
            Logger.d()
            findNavController().navigate(R.id.action_instructionFragment_to_photoHomeFragment,null, BaseFragment.animOptions)
        })
        Logger.d()
        val activity: FragmentActivity? = activity
        // activity is nullable; without one, the list setup, adapter and label texts are all
        // skipped.
        if (activity != null) {
            instructionFragmentBinding.rvInstructions.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            adapter = TextItemAdapter(activity)
            instructionFragmentBinding.rvInstructions.adapter = adapter


            instructionFragmentBinding.llHeader.btnNext.text = viewModel.state.buttonNext
            instructionFragmentBinding.btnTestHistory.text = viewModel.state.buttonTestHistory

            // Phones show the instruction in tvInstruction, made visible here, and tablets show it
            // in tvInstructionTablet.
            if (!BaseTestActivity.isTablet) {
                instructionFragmentBinding.llHeader.tvInstruction?.visibility = View.VISIBLE
                instructionFragmentBinding.llHeader.tvInstruction?.text = viewModel.state.instruction
            } else {
                instructionFragmentBinding.llHeader.tvInstructionTablet.text = viewModel.state.instruction
            }
        }
        // Null values are skipped, and each non-null one goes to InstructionClickHandler with code
        // 3.
        viewModel.questionLiveData.observe(viewLifecycleOwner) { it?.let { app.questionset.InstructionClickHandler(this, 3).invoke(it) } }
        // Observing with the view as owner ends with this fragment's view, so events arrive only
        // while it is there.
        viewModel.events.observe(viewLifecycleOwner, Observer{
            when (it) {
                Event.CheckupCompleted -> {
                    // Completion does not navigate here; it passes Event.Next back to the view
                    // model.
                    viewModel.setNext(Event.Next)
                }

                Event.CheckupIncomplete, Event.CheckupUnavailable -> {
                    Logger.d()
                    // Every such event adds a new item, so repeated events add the same texts
                    // again.
                    adapter!!.add(viewModel.state.initializeMessage, viewModel.state.instruction)
                }
                else -> {
                }
            }
        })
    }

}
