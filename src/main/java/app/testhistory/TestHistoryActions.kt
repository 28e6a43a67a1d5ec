package app.testhistory

import android.view.View
import app.adapter.LandingListAdapter
import com.alratia.xpresso.data.model.Resource
import com.alratia.xpresso.ui.testhistory.TestHistoryFragment

/**
 * Posted by TestHistoryObserver when the first history page arrives (kind 6): the list gets its
 * adapter and the progress bar is hidden.
 */
class FragmentAction(private val fragment: TestHistoryFragment, private val kind: Int) : Runnable {
    override fun run() {
        // Every kind other than 6 is ignored. A screen whose view is already gone is also skipped,
        // so the binding is never touched after the view is destroyed.
        if (kind != 6 || fragment.view == null) return
        val binding = fragment.testHistoryFragmentBinding
        // The adapter is created only for the first page; later pages reuse it.
        if (fragment.adapter == null) {
            fragment.adapter = LandingListAdapter(fragment.requireContext(), fragment.viewModel.languageResponse, fragment)
            binding.rvTestHistory.adapter = fragment.adapter
        }
        binding.pbDataLoading.visibility = View.GONE
    }
}

/**
 * Posted by TestHistoryObserver for a history page result; TestHistoryResponseHandler applies it.
 * 0: the page's rows are stored and added to the list. 1: the server refused the request; its
 * message is shown. 2: the call failed; the offline message is shown for -1010, else the error
 * message.
 */
class ResourceAction(
    private val fragment: TestHistoryFragment,
    private val resource: Resource<*>,
    private val kind: Int,
) : Runnable {
    override fun run() {
        // This is dropped once the view is gone, because the handler needs the fragment's views
        // and its activity.
        if (fragment.view == null) return
        TestHistoryResponseHandler(fragment, resource, kind).invoke(fragment.requireActivity())
    }
}
