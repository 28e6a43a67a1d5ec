package filter

import android.view.View

/** Told which row of a filter pop-up (AppUtils.createFilterPopup, FilterPopUpWindow) was picked. */
interface FilterCallbacks<T> {
    /**
     * FilterPopUpWindow passes on the row view and item it was given, unchanged.
     */
    fun onItemClick(view: View, item: T)
}
