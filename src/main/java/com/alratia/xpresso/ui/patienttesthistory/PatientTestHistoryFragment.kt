/*
 * Shows a list of patients. The view is inflated into an auto-cleared binding. onViewCreated then
 * wires a RecyclerView to a LandingListAdapter built from the view model's labels, shows a loading
 * dialog and starts the history load. Results reach the screen through a ResourceObserver tied to
 * the view's lifecycle, which reads the views through binding. showMessage opens an alert that
 * onResult closes.
 */
package com.alratia.xpresso.ui.patienttesthistory

import app.adapter.LandingListAdapter
import app.ui.alltestresult.ResourceObserver
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment
import app.common.autoCleared
import com.alratia.xpresso.data.model.patientdetailsrequest.PatientDetailsRequest
import com.alratia.xpresso.databinding.PatientTestHistoryFragmentBinding
import androidx.lifecycle.ViewModelProvider
import app.extensions.bindClick
import app.dialog.DialogCallback
import callbacks.PatientNavigationListener
import logging.Logger
import app.patienttesthistory.PatientHistoryViewModel
import app.common.AppUtils
import app.events.SwitchLambda

/**
 * This fragment hands itself to the alert dialog as its callback and to the adapter, so both
 * report back here.
 */
class PatientTestHistoryFragment : BaseFragment(), DialogCallback, PatientNavigationListener {

    /**
     * Assigned in onCreateView and tied to this fragment by autoCleared, so it is only used while
     * the view exists.
     */
    private var patientTestHistoryFragmentBinding: PatientTestHistoryFragmentBinding by autoCleared(this)
    lateinit var viewModel: PatientHistoryViewModel
    @JvmField var adapter: LandingListAdapter? = null
    @JvmField var loadingDialog: Dialog? = null
    private var alertDialog: Dialog? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        patientTestHistoryFragmentBinding =
            PatientTestHistoryFragmentBinding.inflate(inflater, container, false)
        return patientTestHistoryFragmentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // Must be assigned before the adapter and the header texts below read its labels. Because
        // it is scoped to this fragment, it survives configuration changes.
        viewModel = ViewModelProvider(this).get(PatientHistoryViewModel::class.java)

        // Initialize RecyclerView
        patientTestHistoryFragmentBinding.rvTestHistory?.layoutManager = LinearLayoutManager(context)
        // Null when the fragment has no context, in which case the RecyclerView gets a null
        // adapter and shows nothing.
        adapter = context?.let {
            LandingListAdapter(
                it,
                viewModel.labels,
                this@PatientTestHistoryFragment
            )
        }
        patientTestHistoryFragmentBinding.rvTestHistory?.adapter = adapter


        patientTestHistoryFragmentBinding.tvDateTime.text = viewModel.labels.msg_date_time
        patientTestHistoryFragmentBinding.tvMemory.text = "Patient Id"
        patientTestHistoryFragmentBinding.tvInstructions?.text = "Patients"

        patientTestHistoryFragmentBinding.rvTestHistory.visibility = View.VISIBLE

        patientTestHistoryFragmentBinding.btnRestart.bindClick {
            SwitchLambda(this, 9).handleClick(it)
        }

        val userId: Int? = AppUtils.userId

        // Shown before the load starts and kept in a public field, so code outside this fragment
        // can reach it.
        loadingDialog = AppUtils.showLoadingDialog(requireActivity())

        // A missing user id falls back to 0, so a request is still sent, for example
        // PatientDetailsRequest(0) when AppUtils.userId is null.
        val value = PatientDetailsRequest(userId ?: 0)

        Logger.logger.d()

        // Runs in the view model's own scope
        viewModel.loadTestHistory(value)

        // Observing with the view as owner ends this observer with the fragment's view.
        viewModel.results.observe(viewLifecycleOwner, ResourceObserver(this, 2))
    }

    private fun showAlertDialog(title: String) {
        alertDialog = AppUtils.showAlertDialog(
            requireActivity(), title,
            viewModel.labels.buttonOk,
            viewModel.labels.buttonNo,
            false,
            null, this, null
        )
    }

    /**
     * Both arguments are ignored, so any button result simply dismisses the alert if it is still
     * showing.
     */
    override fun onResult(positive: Boolean, twoButtons: Boolean) {
        alertDialog?.let {
            if (alertDialog?.isShowing!!) alertDialog?.dismiss()
        }
    }



    /** The screen's views under the name the patient-list observer (ResourceObserver kind 2) reads. */
    val binding: PatientTestHistoryFragmentBinding
        get() = patientTestHistoryFragmentBinding

    /**
     * Each call replaces alertDialog with the new alert, so onResult only dismisses the most
     * recent one.
     */
    fun showMessage(message: String) = showAlertDialog(message)
}
