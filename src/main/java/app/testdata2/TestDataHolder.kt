package app.testdata2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alratia.xpresso.databinding.ItemShowTestDataBinding

/** Row of the per-question test data list (item_show_test_data). */
class TestDataHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * This must be assigned before the holder's views are read; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var itemShowTestDataBinding: ItemShowTestDataBinding
}
