/*
 * Handles a click on one row of a RecyclerView adapter, holding the row position and an action
 * code that decides how the adapter is cast and what follows. Some actions update the adapter's
 * selected row and redraw, others report a language code through NavigationCallbacks, and others
 * navigate to a patient detail or test result screen from the fragment the adapter holds. Every
 * cast assumes the adapter and row item types match the action, so a mismatch throws
 * ClassCastException.
 */
package app.ui.listeners

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.adapter.LandingListAdapter
import app.questionset.NavigationCallbacks
import app.testhistory.ActionTestHistoryFragmentToTestResultFragment
import callbacks.PatientNavigationListener
import com.alratia.xpresso.data.model.languagesetresponse.LanguageSetData
import com.alratia.xpresso.data.model.patientdetailsresponse.PatientDetailsData
import com.alratia.xpresso.data.model.testhistoryresponse.TestHistoryData
import com.alratia.xpresso.ui.patienttesthistory.PatientTestHistoryFragment
import com.alratia.xpresso.ui.testhistory.TestHistoryFragment
import app.filter.FilterItem
import ui.languageselect.LanguageAdapter
import bottomsheet.OptionListAdapter
import patient.PatientDetailsAction

class ItemClickListener(
    private val target: RecyclerView.Adapter<*>,
    private val position: Int,
    private val action: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Action selects the target type: 0 option list, 1 filter list, 2 language list, 3
        // patient list, anything else test history.
        when (this.action) {
            0 -> {
                val selection = this.target as OptionListAdapter
                // The clicked position is stored before updateSelection so the refresh sees the
                // new index.
                selection.selectedIndex = this.position
                selection.updateSelection()
            }

            1 -> {
                val adapter = this.target as LandingListAdapter
                // items is indexed directly, so a position past the end throws; a null code sends
                // nothing.
                val code = (adapter.items[this.position] as FilterItem).code
                if (code != null) {
                    (adapter.source as NavigationCallbacks).onLanguageSelected(code)
                }
            }

            2 -> {
                val languages = this.target as LanguageAdapter
                val callbacks = languages.callback
                val item = languages.languages[position]
                // A null row item fails on !! before any callback runs.
                val shortcode = (item as LanguageSetData?)!!.shortcode
                (callbacks as NavigationCallbacks).onLanguageSelected(shortcode)
                // The selected position changes only after the callback, and notifyDataSetChanged
                // redraws every row to show it.
                languages.selectedPosition = position
                languages.notifyDataSetChanged()
            }

            3 -> {
                val adapter = this.target as LandingListAdapter
                val items = adapter.items
                if (items != null) {
                    val item = items[position] as PatientDetailsData?
                    item?.let {
                        // Navigation needs a non-null patient_id, but the directions carry the
                        // row's id with page index 0.
                        it.patient_id?.let {
                            val fragment = adapter.binding as PatientNavigationListener as PatientTestHistoryFragment
                            val directions =
                                PatientDetailsAction(
                                    item.id,
                                    0,
                                )
                            NavHostFragment.findNavController(fragment).navigate(directions)
                        }
                    }
                }
            }

            else -> {
                val adapter = this.target as LandingListAdapter
                val items = adapter.items
                if (items != null) {
                    val item = items[position] as TestHistoryData?
                    val testIdText = item?.testId
                    if (testIdText != null) {
                        // parseInt throws NumberFormatException for non-numeric text, e.g. "12"
                        // gives 12 while "12a" fails.
                        val testId = Integer.parseInt(testIdText)
                        val fragment = adapter.binding as TestHistoryFragment
                        // The history fragment's current pageIndex goes into the directions along
                        // with the parsed test id.
                        val pageIndex = fragment.pageIndex
                        val directions =
                            ActionTestHistoryFragmentToTestResultFragment(
                                testId,
                                pageIndex,
                            )
                        NavHostFragment.findNavController(fragment).navigate(directions)
                    }
                }
            }
        }
    }
}
