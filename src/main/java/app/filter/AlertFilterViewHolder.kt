/*
 * Each row looks up its title and icon views once. The click listener reads the row's position at
 * tap time, checks it against adapter.data, and hands that element to adapter.items cast as
 * FilterCallbacks.
 */
package app.filter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.testdata2.TestDataAdapter
import com.alratia.xpresso.global.R
import filter.FilterCallbacks

/**
 * Row of a filter pop-up (alert_filter_item). A tap reports the row's item to the adapter's
 * FilterCallbacks.
 */
class AlertFilterViewHolder(private val adapter: TestDataAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val titleView: AppCompatTextView = view.findViewById(R.id.tvFilterTitle)
    val iconView: AppCompatImageView = view.findViewById(R.id.imgFilterIcon)

    init {
        view.setOnClickListener { clicked ->
            val position = bindingAdapterPosition
            val items = adapter.data as List<*>
            // Drops taps while the row has no position, or when the list shrank after binding.
            if (position == RecyclerView.NO_POSITION || position >= items.size) return@setOnClickListener
            // When adapter.items is null the tap does nothing.
            @Suppress("UNCHECKED_CAST")
            (adapter.items as FilterCallbacks<Any?>?)?.onItemClick(clicked, items[position])
        }
    }
}
