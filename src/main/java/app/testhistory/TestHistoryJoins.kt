package app.testhistory

import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.alratia.xpresso.databinding.TestHistoryFragmentBinding

/** The history list's progress bar (pbDataLoading) under the name the response handler reads. */
internal val TestHistoryFragmentBinding.progressBar: ProgressBar get() = pbDataLoading

/** The adapter as the observer of its own rows. */
internal val RecyclerView.Adapter<*>.itemObserver: RecyclerView.Adapter<*> get() = this

/**
 * This notifies only the removed row, so only that row is animated out instead of the whole list
 * being rebound.
 */
internal fun RecyclerView.Adapter<*>.onItemRemoved(position: Int) = notifyItemRemoved(position)
