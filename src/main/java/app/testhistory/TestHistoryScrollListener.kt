package app.testhistory

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alratia.xpresso.data.model.testhistoryrequest.TestHistoryRequest
import com.alratia.xpresso.ui.testhistory.TestHistoryFragment
import history.FetchTestHistoryWithRequest
import kotlinx.coroutines.launch

/**
 * Loads the next history page when the list's last row comes into view, by scrolling down or by a
 * layout that leaves it shown (dy 0), unless a page is loading or the last page has come (a 204
 * reply).
 */
class TestHistoryScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val fragment: TestHistoryFragment,
    private val userId: Int?,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Upward scrolls never load. The two flags keep at most one request in flight and stop
        // loading after the last page.
        if (dy < 0 || fragment.isLoading || fragment.isLastPage) return
        // An empty list is still waiting for its first page.
        if (layoutManager.itemCount == 0 || layoutManager.findLastVisibleItemPosition() < layoutManager.itemCount - 1) return
        // This is set before the launch, so scroll events during the request return early.
        fragment.isLoading = true
        // The index advances before the request is built, so the request asks for the following
        // page.
        fragment.pageIndex++
        val request = TestHistoryRequest(userId ?: 0, fragment.pageIndex, fragment.pageSize)
        fragment.viewModel.viewModelScope.launch(block = FetchTestHistoryWithRequest(fragment.viewModel, request, null))
    }
}
